/*
 * Binds a Huawei account to a phone number. The Huawei profile arrives as an intent extra; the
 * user types a phone number, requests an SMS code, and then submits phone, code and profile to
 * AppLoginAutoService. Text watchers send every edit through setBtnState, which keeps the login
 * button enabled only while both fields pass their format checks, and ties the code button to the
 * phone's validity. beforeNum remembers which number the code was requested for, and login is
 * refused if the field no longer matches it. After a successful code request, a self-reposting
 * Runnable counts the timer button down once a second.
 */
package com.king.sysclearning.platform.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.logic.AppCountDownTimer;
import com.king.sysclearning.platform.app.logic.AppLoginAutoService;
import com.king.sysclearning.platform.app.logic.AppModuleUtils;
import com.king.sysclearning.platform.app.net.AppActionDo;
import com.king.sysclearning.platform.app.support.AppBaseBarActivity;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;

public  class AppLoginPhoneNextActivity extends AppBaseBarActivity implements View.OnClickListener,  InputFilter {

    /**
     * Read from the intent extra keyed by the class's canonical name. doLogin passes its openId,
     * displayName and photoUrl to the auto-login call.
     */
    HwLoginEntity mHwLoginEntity;
    private boolean isFormatRight_username = false;
    private boolean isFormatRight_verifyCode = false;
    /**
     * Number the last code request was sent for. It is set before the request runs, so it changes
     * even if that request then fails.
     */
    private String beforeNum = "";
    private Handler handler = new Handler();
    /**
     * Seconds shown by AgainSendCode. It counts from 60 down to 0, which is 61 ticks, and is reset
     * to 60 when the countdown ends.
     */
    private int time = 60;
    private EditText et_username, et_psw;
    private Button tv_timer,btn_login;
    private SimpleDraweeView topImg;

    @Override
    public String getModuleName() {
        return "app";
    }


    @Override
    public int getUserLayoutId() {
        return R.layout.app_activity_login_phone_next;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        setTitle("绑定华为账号");
        // 初始化
        mHwLoginEntity = (HwLoginEntity) getIntent().getSerializableExtra(HwLoginEntity.class.getCanonicalName());
        et_username = (EditText) findViewById(R.id.et_username);
        // et_psw holds the verification-code field (R.id.et_verifyCode), and watcher_psw validates
        // it.
        et_psw = (EditText) findViewById(R.id.et_verifyCode);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        tv_timer = (Button) findViewById(R.id.tv_timer);
        tv_timer.setOnClickListener(this);
        et_username.addTextChangedListener(watcher_username);
        et_psw.addTextChangedListener(watcher_psw);
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves the phone field and the number has not passed the format
                // check, a toast warns the user.
                if (!hasFocus) {
                    if (et_username.getText() != null) {
                        if (!isFormatRight_username) {
                            Toast.makeText(getApplicationContext(), R.string.app_wrong_username, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.app_null_username, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    //    给edittext添加监听
    TextWatcher watcher_username = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Flag 0 selects the phone case in setBtnState; the code watcher below uses 3.
            setBtnState(s, 0);
        }
    };
    TextWatcher watcher_psw = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setBtnState(s, 3);
        }
    };


    @Override
    public void onClick(View v) {
        // Exceptions thrown while requesting a code or logging in are printed rather than
        // propagated.
        try {
            switch (v.getId()) {
                case R.id.btn_login:
                    doLogin();
                    break;
                case R.id.tv_timer:
                    doGetCode();
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*请求验证码*/
    private void doGetCode() {
        if (isFormatRight_username) {
            beforeNum = et_username.getText().toString();
            new AppActionDo().setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {

                    Toast.makeText(rootActivity, "获取验证码成功", Toast.LENGTH_SHORT).show();
                    // The countdown starts only after the server reports that the code was sent.
                    AgainSendCode();
                }

                @Override
                public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                    Toast.makeText(rootActivity, "" + msg, Toast.LENGTH_SHORT).show();

                }
            }).doSendShortMessages(beforeNum);


        } else {
            Toast.makeText(rootActivity, R.string.app_wrong_username, Toast.LENGTH_SHORT).show();
        }
    }

    /*登录*/
    private void doLogin() {
        // Taps are ignored while AppModuleUtils.isFastClick() returns true.
        if (!AppModuleUtils.isFastClick()) {
            // Example: a code is sent to number A, then the field is edited to B; login shows this
            // toast until the field reads A again.
            if (et_username.getText().toString().equals(beforeNum)) {
                String Phone = et_username.getText().toString();
                String MessageCode = et_psw.getText().toString();
                new AppLoginAutoService(rootActivity, Phone, MessageCode, mHwLoginEntity.openId, mHwLoginEntity.displayName, mHwLoginEntity.photoUrl).setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                        // On success this sets the routing result, opens the main screen, closes
                        // the login pages and finishes this activity, in that order.
                        aRouterResultOk();
                        goToMainActivity();
                        AppLoginAutoService.exitLoginPage();
                        finish();
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                        Toast.makeText(rootActivity, "" + msg, Toast.LENGTH_SHORT).show();
                    }
                }).setShouldShowDialog(true).doAutoLogin();
            } else {
                Toast.makeText(rootActivity, "请输入刚才获取验证码的手机号码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*跳转到首页*/
    private void goToMainActivity() {
        Intent intent = new Intent(this, AppMainActivity.class);
        startActivity(intent);
    }


    //    格式全部正确 btn可用 否则不可用
    private void setBtnState(Editable s, int flag) {
        switch (flag) {
            case 0:
                // A new timer is built on each phone edit, with timerHandler, whose what-0 message
                // calls back into this method.
                timer = new AppCountDownTimer(tv_timer, 1000 * 60, 1000, timerHandler);
                if (timer == null) {
                    isCounting = false;
                }
                isFormatRight_username = AppModuleUtils.checkFormatting(s.toString(), flag);
                // While isCounting is false, the code button's enabled state simply follows
                // whether the phone number passes the check.
                if (!isCounting) {
                    if (!isFormatRight_username) {
                        tv_timer.setEnabled(false);
                    } else {
                        tv_timer.setEnabled(true);
                    }
                }
                break;
            case 3:
                isFormatRight_verifyCode = AppModuleUtils.checkFormatting(s.toString(), flag);
                break;
        }
        // Each flag keeps its last value, so editing one field re-checks it and combines the
        // result with the other field's stored result.
        if (isFormatRight_username && isFormatRight_verifyCode) {
            btn_login.setEnabled(true);
        } else {
            btn_login.setEnabled(false);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rejects an inserted single space or newline by returning an empty replacement.
        if (source.equals(" ") || source.toString().contentEquals("\n")) {
            return "";
        }
        // Rejects any edit whose replaced range ends past index 17. Appending to 17 characters
        // (dend 17) is allowed and gives 18; appending to 18 (dend 18) is refused, which caps the
        // text at 18 characters.
        if (dend > 17) {
            return "";
        }
        return null;
    }
    private boolean isCounting;
    private AppCountDownTimer timer;
    /*倒计时结束后恢复按钮状态*/
    Handler timerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A what-0 message clears isCounting and re-evaluates the code button from the current
            // phone text. Returning false leaves the message unconsumed.
            if (msg.what == 0) {
                isCounting = false;
                setBtnState(et_username.getText(), 0);
            }
            return false;
        }
    });


    /*倒计时60秒*/
    private void AgainSendCode() {
        // The first tick runs immediately and each tick reposts itself after 1000 ms: "60 S" shows
        // at once and "0 S" after 60 s, then the next tick (time -1) restores the button.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (time >= 0) {
                    // Taps are blocked by clearing clickable and focusable rather than enabled, so
                    // setBtnState's enable calls do not reopen the button during the countdown.
                    tv_timer.setFocusable(false);
                    tv_timer.setFocusableInTouchMode(false);
                    tv_timer.setClickable(false);
                    tv_timer.setText(time + " S");
                    handler.postDelayed(this, 1000);
                    time--;
                } else {
                    tv_timer.setFocusable(true);
                    tv_timer.setFocusableInTouchMode(true);
                    tv_timer.setClickable(true);
                    tv_timer.setText(R.string.app_str_getCode_imm);
                    // Reset so the next code request counts down from 60 again.
                    time = 60;
                }
            }
        });
    }
}
