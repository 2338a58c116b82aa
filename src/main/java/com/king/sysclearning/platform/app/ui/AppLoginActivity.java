/*
 * Login screen: text watchers keep the login button enabled only while both the account and the
 * password pass AppModuleUtils format checks, and a click hands them to AppLoginAutoService. A
 * one-shot "loginNeedToMain" flag is read from shared preferences and cleared on creation; a
 * successful login opens the main activity when it was "true", and the forgot-password path saves
 * it again. Back navigation, including the title-bar back button and the register link, goes
 * through onBackPressed, which finishes only when the "notAllowReturn" extra is false.
 */
package com.king.sysclearning.platform.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.logic.AppLoginAutoService;
import com.king.sysclearning.platform.app.logic.AppModuleUtils;
import com.king.sysclearning.platform.app.support.AppBaseBarNoActivity;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.util.Statistics;

/**
 * Desc  登录界面
 **/
@Route(path = "/SyscLearning/AppLogin")
public class AppLoginActivity extends AppBaseBarNoActivity implements View.OnClickListener, InputFilter {
    private EditText et_username;
    private EditText et_psw;
    private Button btn_login;
    private TextView tv_getBack_psw;
    private TextView tv_register;
    private SimpleDraweeView topImg;
    /**
     * Both flags start false, so the login button stays disabled until each watcher has seen
     * accepted text; the two watchers are the only writers.
     */
    private boolean isFormatRight_username = false;
    private boolean isFormatRight_psw = false;
    /**
     * Holds the "loginNeedToMain" preference value; only the exact string "true" triggers the jump
     * to the main screen or the re-saving of the flag.
     */
    String toMain;

    @Override
    public int getUserLayoutId() {
        return R.layout.app_activity_login;
    }

    @Override
    public String getModuleName() {
        return "app";
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {

        showContentView();
        //读取并清除登录后是否直接跳转到首页的参数
        toMain = iStorage().sharePreGet("loginNeedToMain");
        // Removing the key right after reading makes the flag one-shot: opening this screen again
        // sees null unless forgot-password stored it again.
        iStorage().sharePreRemo("loginNeedToMain");

        et_username = (EditText) findViewById(R.id.et_username);
        et_psw = (EditText) findViewById(R.id.et_psw);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_getBack_psw = (TextView) findViewById(R.id.tv_getBack_psw);
        tv_register = (TextView) findViewById(R.id.tv_register);
        topImg = (SimpleDraweeView) findViewById(R.id.iv_login_img);
        findViewById(R.id.ib_select_course_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(rootActivity, "btn_login_account_back");
                onBackPressed();
            }
        });



        topImg.setImageURI(Uri.parse("res://drawable/2131230900"));
        // Watchers are attached before the username is prefilled below, so setText fires
        // watcher_username and sets isFormatRight_username for the saved account.
        et_username.addTextChangedListener(watcher_username);
        et_psw.addTextChangedListener(watcher_psw);
        // This activity is itself the password filter; see filter() for what it drops.
        et_psw.setFilters(new InputFilter[]{this});
        // When the username field loses focus, a toast warns if the current text failed the format
        // checks.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_username.getText() != null) {
                        //用户名格式不对时提示
                        if (!isFormatRight_username)
                            Toast.makeText(getApplicationContext(),
                                    R.string.app_wrong_username,
                                    Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                R.string.app_null_username, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        String userName = iUser().getRecentLoginAcctount();
        if (userName != null) {
            et_username.setText(userName);
            et_username.requestFocus();
        }

        btn_login.setOnClickListener(this);
        tv_getBack_psw.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        // Runs after the recent-login prefill, so a non-null current account replaces that text,
        // while focus stays where the earlier branch put it.
        String username = iUser().getAccount();
        if (username != null) {
            et_username.setText(username);
        }
    }
    @Override
    protected void onCreateLoad(Bundle savedInstanceState) {
        super.onCreateLoad(savedInstanceState);
        // A caller can pass an "errorMsg" extra, which is shown as a toast when the screen opens.
        if (getIntent().getStringExtra("errorMsg") != null) {
            Toast.makeText(this.getApplicationContext(), getIntent().getStringExtra("errorMsg"), Toast.LENGTH_SHORT).show();
        }
    }

    TextWatcher watcher_username = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Accepted when any one of the three checks (modes 0, 5 or 6) passes; the button needs
            // both flags, so a valid username with a password not yet accepted keeps it disabled.
            isFormatRight_username = AppModuleUtils.checkFormatting(s.toString(), 0) ||
                    AppModuleUtils.checkFormatting(s.toString(), 5) ||
                    AppModuleUtils.checkFormatting(s.toString(), 6);
            btn_login.setEnabled(isFormatRight_psw && isFormatRight_username);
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
            //检验密码格式是否对
            isFormatRight_psw = AppModuleUtils.checkFormatting(s.toString(), 4);
            btn_login.setEnabled(isFormatRight_psw && isFormatRight_username);
        }
    };

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // 登录
                case R.id.btn_login:
                    Statistics.onEvent(rootActivity, "btn_login_account");
                    // Returns early when AppModuleUtils reports a fast repeat click, so quick
                    // double taps start only one login request.
                    if (AppModuleUtils.isFastClick()) {
                        return;
                    }
                    JsonObject jso = new JsonObject();
                    String UserName;
                    String PassWord;
                    UserName = et_username.getText().toString();
                    PassWord = et_psw.getText().toString();
                    // The service runs the login with a progress dialog; on success the router
                    // result is set to OK, the main activity opens only when toMain is "true", and
                    // the login page is then exited.
                    new AppLoginAutoService(UserName, PassWord, this)
                        .setListener(new NetSuccessFailedListener() {
                            @Override
                            public void onSuccess(AbstractNetRecevier entity, String url, String msg) {
                                aRouterResultOk();
                                if ("true".equals(toMain)) {
                                    goToMainActivity();
                                }
                                AppLoginAutoService.exitLoginPage();
                            }

                            @Override
                            public void onFailed(AbstractNetRecevier entity, String url, String msg) {
                                // String concatenation turns a null msg into the text "null", so
                                // the toast never receives null.
                                Toast.makeText(AppLoginActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setShouldShowDialog(true)
                        .doAutoLogin();
                    break;
                // 忘记密码点击事件
                case R.id.tv_getBack_psw:
                    Statistics.onEvent(rootActivity, "btn_retrieve_password");
                    if ("true".equals(toMain)) {
                        // Stores the flag again, since onViewCreated removed it, so it is still in
                        // preferences after this screen hands over to password recovery.
                        iStorage().sharePreSave("loginNeedToMain", "true");
                    }
                    Intent intent = new Intent(getApplicationContext(),
                            AppPasswordActivity.class);
                    // The username is forwarded only when it passes the mode-0 check; otherwise
                    // the password screen opens without it.
                    if (AppModuleUtils.checkFormatting(et_username.getText().toString(), 0)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("username", et_username.getText().toString());
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                    break;
                // 去验证码登录（新号码由此注册）
                case R.id.tv_register:
                    // Leaves through onBackPressed, so the "notAllowReturn" rule also applies to
                    // this link.
                    onBackPressed();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToMainActivity() {
        // 跳转去首页
        Intent intent = new Intent(this, AppMainActivity.class);
        startActivity(intent);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Drops input whose source is exactly one space or one newline by returning an empty
        // replacement; returning null keeps the typed text unchanged.
        if (source.equals(" ") || source.toString().contentEquals("\n"))
            return "";
        // Drops input whose replaced range ends past index 17: typing at the end of a 17-character
        // text gives dend 17 and is kept, making 18 characters, while at 18 characters dend is 18
        // and the input is dropped.
        if (dend > 17)
            return "";
        return null;
    }
    @Override
    public void onBackPressed() {
        // Defaults to false, so back finishes the screen unless the caller set this extra; with
        // true, super is not called either, and back does nothing.
        boolean notAllowReturn = getIntent().getBooleanExtra("notAllowReturn",false);
        if(!notAllowReturn){
            finish();
        }
    }
}
