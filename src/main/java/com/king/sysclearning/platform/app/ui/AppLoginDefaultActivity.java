/*
 * Phone-number login screen: the user types a phone number, requests an SMS code, enters it and
 * logs in through AppLoginAutoService. The two text watchers and the agreement toggle all call
 * setBtnState. It keeps the format flags for the number and the code, and enables the login button
 * only when both are valid and the agreement is accepted. The code button is enabled only for a
 * valid number while no countdown is active, and a successful code request starts a 60-second
 * countdown on that button. Login is refused unless the current number equals the one the code was
 * sent to, kept in beforeNum.
 */
package com.king.sysclearning.platform.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.logic.AppCountDownTimer;
import com.king.sysclearning.platform.app.logic.AppLoginAutoService;
import com.king.sysclearning.platform.app.logic.AppModuleUtils;
import com.king.sysclearning.platform.app.net.AppActionDo;
import com.king.sysclearning.platform.app.support.AppBaseBarNoActivity;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.util.Statistics;

/**
 * 登录界面的Activity
 */
public class AppLoginDefaultActivity extends AppBaseBarNoActivity implements View.OnClickListener,
        InputFilter {
    // 顶层图片的控件
    private SimpleDraweeView topImg;

    // 手机号的控件
    private EditText et_username;
    // 验证码的控件
    private EditText et_psw;
    // "同意用户协议"的控件
    private TextView tv_use_agreement;
    // "立即登录"的控件
    private Button btn_login;
    // "忘记"的控件
    private TextView tv_getBack_psw;

    /**
     * Results of AppModuleUtils.checkFormatting for the phone number (flag 0) and the code (flag
     * 3). Both start false, so the login button stays disabled until each field has been typed
     * into and passes its check.
     */
    private boolean isFormatRight_username = false;
    private boolean isFormatRight_verifyCode = false;
    //获取验证码时使用的手机号
    private String beforeNum = "";
    /**
     * Main-thread handler that drives the once-per-second countdown in AgainSendCode.
     */
    private Handler handler = new Handler();
    //是否同意用户协议
    private boolean isAgree = true;
    /**
     * Seconds left in the resend countdown. AgainSendCode shows 60 down to 0, which is 61 ticks,
     * then sets it back to 60.
     */
    private int time = 60;
    TextWatcher watcher_username = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Flag 0 rechecks the phone number and the code button, then recomputes the login
            // button.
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
            // Flag 3 rechecks the verification code format, then recomputes the login button.
            setBtnState(s, 3);
        }
    };

    private ImageView iv_agreement;
    private Button tv_timer;
    // 登录成功之后是否需要跳转到主页
    String toMain;
    TextView jumpToMain;
    // 倒计时计时器
    private AppCountDownTimer timer;
    /**
     * True while the countdown runs; while it is true, setBtnState leaves the code button's
     * enabled state unchanged.
     */
    private boolean isCounting;
    private TextView tv_register;
    /**
     * Receives messages from AppCountDownTimer. Message 0 ends the countdown and rechecks the
     * current number, so the code button becomes usable again if the number is valid.
     */
    Handler timerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                isCounting = false;
                setBtnState(et_username.getText(), 0);
            }
            // Returning false means the Handler's own handleMessage is still called after this
            // callback.
            return false;
        }
    });


    @Override
    public int getUserLayoutId() {
        return R.layout.app_activity_login_phone;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();
        // The flag is read once and removed at once, so a later opening of this screen does not
        // inherit the request to go to the main screen after login.
        toMain = iStorage().sharePreGet("loginPhoneNeedToMain");
        // 读取后去掉数据
        iStorage().sharePreRemo("loginPhoneNeedToMain");

        // 下面是控件的初始化操作
        et_username = (EditText) findViewById(R.id.et_username);// 手机号
        et_psw = (EditText) findViewById(R.id.et_verifyCode);// 验证码
        btn_login = (Button) findViewById(R.id.btn_login); // 登录
        tv_getBack_psw = (TextView) findViewById(R.id.tv_getBack_psw);
        tv_getBack_psw.setOnClickListener(this);
        // 服务协议
        iv_agreement = (ImageView) findViewById(R.id.iv_agreement);
        tv_use_agreement = (TextView) findViewById(R.id.tv_use_agreement);
        iv_agreement.setOnClickListener(this);
        tv_use_agreement.setOnClickListener(this);
        // The agreement string resource holds HTML, so it is parsed into styled text before
        // display.
        Spanned s = Html.fromHtml(getResources().getString(R.string.app_str_anthoer_login));
        tv_use_agreement.setText(s);
        // 注册用户
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_register.setOnClickListener(this);

        jumpToMain = (TextView) findViewById(R.id.jumpToMain);
        jumpToMain.setOnClickListener(this);
        // 需要跳转主页时显示跳过按钮
        if ("true".equals(toMain)) {
            jumpToMain.setVisibility(View.VISIBLE);
        }

        tv_timer = (Button) findViewById(R.id.tv_timer);
        tv_timer.setOnClickListener(this);

        // 顶层的图片，图标
        topImg = (SimpleDraweeView) findViewById(R.id.iv_login_img);
        topImg.setImageURI(Uri.parse("res://drawable/2131230900"));

        // 初始化EditText的监听
        et_username.addTextChangedListener(watcher_username);
        et_psw.addTextChangedListener(watcher_psw);

        //如果焦点消失判断手机号是否输入正确
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs only when the field loses focus; an invalid number shows a format
                // warning, and a null text shows the empty-number message.
                if (hasFocus == false) {
                    if (et_username.getText() != null) {
                        if (isFormatRight_username == false) {
                            Toast.makeText(getApplicationContext(), R.string.app_wrong_username, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.app_null_username, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //显示最近的登录的账号
        String userName = iUser().getRecentLoginAcctount();
        // Prefills the most recent account when it passes check flag 1. setText fires
        // watcher_username, so the format flag and both buttons are updated as well.
        if ((userName != null) && AppModuleUtils.checkFormatting(userName, 1)) {
            et_username.setText(userName);
            et_username.requestFocus();
        }

        //登陆
        btn_login.setOnClickListener(this);
        // 忘记密码？
        tv_getBack_psw.setOnClickListener(this);

        // The current account, if it passes the same check, replaces the recent account prefilled
        // above.
        String username = iUser().getAccount();
        if ((username != null) && AppModuleUtils.checkFormatting(username, 1)) {
            et_username.setText(username);
        }
    }

    @Override
    public String getModuleName() {
        return "app";
    }

    @Override
    public void onClick(View v) {
        // An exception from any click action is printed and swallowed, so a failing action does
        // not end the screen.
        try {
            switch (v.getId()) {
                case R.id.btn_login://立即登陆
                    Statistics.onEvent(rootActivity,"btn_login");
                    doLogin();
                    break;
                case R.id.iv_agreement://点击协议按钮区域
                    doAgreementUser();
                    break;
                case R.id.jumpToMain://跳过登录去主页
                    Statistics.onEvent(rootActivity,"btn_login_jump");
                    goToMainActivity();
                    AppLoginAutoService.exitLoginPage();
                    break;
                case R.id.tv_register:
                    //去到密码登陆
                    Statistics.onEvent(rootActivity,"btn_login_to_account");
                    doRegister();
                    break;
                case R.id.tv_timer://获取短信
                    Statistics.onEvent(rootActivity,"btn_login_get_code");
                    doGetCode();
                    break;
                case R.id.tv_use_agreement:
                    startActivity(new Intent(this, AppAgreementActivity.class));
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取短信
     */
    private void doGetCode() {
        // A code is sent only for a valid number. The number is saved in beforeNum before the
        // request, so doLogin can later demand the same number.
        if (isFormatRight_username) {
            beforeNum = et_username.getText().toString();
            new AppActionDo().setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {

                    Toast.makeText(rootActivity, "获取验证码成功", Toast.LENGTH_SHORT).show();
                    // The countdown starts only after the server reports that the message was
                    // sent.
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

    /**
     * 登录
     */
    private void doLogin() {
        // Taps that isFastClick reports as too quick are ignored.
        if (!AppModuleUtils.isFastClick()) {
            // Example: a code was requested for number A and the field was then changed to B; B
            // differs from beforeNum, so login is refused with a toast. With no code requested,
            // beforeNum is empty and no non-empty number matches.
            if (et_username.getText().toString().equals(beforeNum)) {
                //拿到手机号码
                String Phone = et_username.getText().toString();
                String MessageCode = et_psw.getText().toString();
                new AppLoginAutoService(this, Phone, MessageCode).setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                        // On success the router caller is told the result is OK, the main screen
                        // opens only if it was requested on entry, and the login page is closed.
                        aRouterResultOk();
                        if ("true".equals(toMain)) {
                            goToMainActivity();
                        }
                        AppLoginAutoService.exitLoginPage();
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

    /**
     * 同意协议
     */
    private void doAgreementUser() {
        // Toggles acceptance and swaps the icon. Flag 1 checks no field and only recomputes the
        // login button against the new isAgree.
        if (isAgree) {
            isAgree = false;
            iv_agreement.setImageResource(R.drawable.app_btn_unselected_use_agreement);
        } else {
            isAgree = true;
            iv_agreement.setImageResource(R.drawable.app_btn_selected_use_agreement);
        }
        setBtnState(et_username.getText(), 1);
    }

    /**
     * 立即注册
     */
    private void doRegister() {
        // Routes to the password login screen. If this screen was asked to go to main, that
        // request is saved under a separate key for the next screen. The number is passed along
        // only if it passes check flag 0. When that screen returns a result, this one reports OK
        // to its own caller.
        aRouter(new VisualingCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                if ("true".equals(toMain)) {
                    iStorage().sharePreSave("loginNeedToMain", "true");
                }
                Postcard postcard = ARouter.getInstance().build("/SyscLearning/AppLogin");
                if (AppModuleUtils.checkFormatting(et_username.getText().toString(), 0)) {
                    postcard = postcard.withString("username", et_username.getText().toString());
                }
                return postcard;
            }
        }, new VisualingCoreOnResult() {
            @Override
            public void onResult(String result) {
                aRouterResultOk();
            }
        });
    }

    /**
     * 跳转至主页
     */
    protected void goToMainActivity() {
        Intent intent = new Intent(this, AppMainActivity.class);
        startActivity(intent);
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        // When the launching intent sets notAllowReturn, back does nothing and the screen stays.
        // Otherwise the screen finishes without calling the superclass.
        boolean notAllowReturn = getIntent().getBooleanExtra("notAllowReturn", false);
        if (!notAllowReturn) {
            finish();
        }
    }

    /**
     * 设置按钮状态
     *
     * @param s
     * @param flag : 0:手机号码 1:协议状态 3:验证码
     */
    private void setBtnState(Editable s, int flag) {
        // Flag 0 is the phone number, 3 the verification code and 1 the agreement toggle. Each
        // flag updates only its own state before the shared login-button check at the end.
        switch (flag) {
            case 0:
                // Builds an AppCountDownTimer on tv_timer with a 60000 ms total and 1000 ms steps,
                // reporting to timerHandler.
                timer = new AppCountDownTimer(tv_timer, 60000, 1000, timerHandler);
                if (timer == null) {
                    isCounting = false;
                }
                isFormatRight_username = AppModuleUtils.checkFormatting(s.toString(), flag);//判断用户输入的手机号是不是正确
                // While a countdown is running, the code button is left as the countdown set it.
                if (isCounting == false) {//判断计时器
                    if (!isFormatRight_username) {
                        tv_timer.setEnabled(false);
                    } else {
                        tv_timer.setEnabled(true);
                    }
                }
                break;
            case 3:
                isFormatRight_verifyCode = AppModuleUtils.checkFormatting(s.toString(), flag);//判断用户输入的检验码是正确
                break;
            case 1:
                break;
        }
        // Example: a valid number, a valid code and the agreement unticked give true, true, false,
        // so the login button is disabled until the box is ticked again.
        if (isFormatRight_username && isFormatRight_verifyCode && isAgree) {
            btn_login.setEnabled(true);
        } else {
            btn_login.setEnabled(false);
        }
    }

    /**
     * 禁止输入的规则
     *
     * @param source 输入的字符
     * @param start
     * @param end
     * @param dest   源字符串
     * @param dstart 源起始的点
     * @param dend   源终点的点
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //禁止输入空格和换行，并限制长度
        if (source.equals(" ") || source.toString().contentEquals("\n") || dend > 17) {
            // Returning an empty string drops the inserted text. Spaces, newlines and any
            // insertion whose end position in the existing text is past 17 are rejected.
            return "";
        }
        // Null keeps the inserted text unchanged, per the InputFilter contract.
        return null;
    }

    /**
     * 启动倒计时
     */
    private void AgainSendCode() {
        // Posts a runnable that reschedules itself. Each run makes the button unclickable, shows
        // the remaining seconds and posts again after 1000 ms. Once time goes below 0, it restores
        // the button and its label and resets time to 60.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (time >= 0) {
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
                    time = 60;
                }
            }
        });
    }
}
