/*
 * Password recovery across two fragments. The first fragment calls showFragment with a bundle,
 * which hides it and shows the second fragment; the second fragment calls resetPsw with the new
 * password. The back icon returns from the second fragment to the first and clears its code, or
 * finishes when the first is showing. resetPsw sends the bundle's username with the new password.
 * On success it clears the stored password and opens AppLoginActivity with the same bundle. The
 * first fragment reference and the bundle are saved in onSaveInstanceState for recreation.
 */
package com.king.sysclearning.platform.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.net.AppActionDo;
import com.king.sysclearning.platform.app.support.AppBaseBarNoActivity;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;

/**
 * 这是找回密码的activity
 */
public class AppPasswordActivity extends AppBaseBarNoActivity implements View.OnClickListener, AppPasswordFirstFragment.ShowNextFragment, AppPasswordSecondFragment.ResetPswEvent {


    private FragmentManager fragMag;
    private AppPasswordFirstFragment first;
    private ImageView iv_back;
    private AppPasswordSecondFragment second;
    /**
     * Tracks which fragment is visible; setBack uses it to choose between finishing and going back
     * to the first fragment.
     */
    private boolean isFirstShowing = true;
    /**
     * Data handed over by the first fragment. resetPsw reads "username" from it and passes the
     * whole bundle on to the login screen.
     */
    private Bundle bundle;

    @Override
    public int getUserLayoutId() {
        return R.layout.app_activity_login_password;
    }

    @Override
    public String getModuleName() {
        return "app";
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        showContentView();

        iv_back = (ImageView) findViewById(R.id.iv_back_getBackPsw);
        fragMag = getSupportFragmentManager();

        // On a fresh start the first fragment is added. After recreation the fragment manager
        // restores it, so only the reference and the bundle are fetched back.
        if (savedInstanceState == null) {
            //先显示第一个Fragment
            first = new AppPasswordFirstFragment();
            FragmentTransaction fragTrans = fragMag.beginTransaction();
            fragTrans.add(R.id.parent_layout, first, "currentFragment");
            fragTrans.commit();
        } else {
            first = (AppPasswordFirstFragment) fragMag.getFragment(savedInstanceState, "first");
            bundle = savedInstanceState.getBundle("bundle");
        }
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (first != null) {
            // Stores the fragment reference so it can be looked up again with getFragment after
            // recreation.
            fragMag.putFragment(outState, "first", first);
        }
        outState.putBundle("bundle", bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_getBackPsw:
                setBack();
                break;
        }
    }

    private void setBack() {
        if (isFirstShowing) {
            finish();
        } else {
            FragmentTransaction fragTrans = fragMag.beginTransaction();
            // Hides the second fragment; the first is then shown, or added again if no reference
            // was restored.
            fragTrans.hide(second);
            // first can be null if it was not restored after recreation, so it is then added
            // anew.
            if (first == null) {
                first = new AppPasswordFirstFragment();
                fragTrans.add(R.id.parent_layout, first, "currentFragment");
            } else {
                fragTrans.show(first);
            }
            fragTrans.commit();
            isFirstShowing = true;
            //界面重置
            first.clearVerfyCode();
        }
    }

    @Override
    public void showFragment(Bundle data) {
        // The bundle must be set here before resetPsw runs, since resetPsw reads the username from
        // it.
        bundle = data;
        isFirstShowing = false;
        FragmentTransaction fragTrans = fragMag.beginTransaction();
        fragTrans.hide(first);
        // The second fragment is created and added on the first call only, and shown again on
        // later calls.
        if (second == null) {
            second = new AppPasswordSecondFragment();
            fragTrans.add(R.id.parent_layout, second, "currentFragment");
        } else {
            fragTrans.show(second);
        }
        fragTrans.commit();
    }

    @Override
    public void resetPsw(String str_psw) throws Exception {
        new AppActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                Toast.makeText(getApplicationContext(), R.string.app_str_toast_resetSucc, Toast.LENGTH_SHORT).show();
                iUser().clearPassword();
                Intent i = new Intent(AppPasswordActivity.this, AppLoginActivity.class);
                // The login screen receives the same data the first fragment supplied, including
                // the username.
                i.putExtras(bundle);
                startActivity(i);
                finish();
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
            }
        }).doAppResetPassWord(bundle.getString("username"), str_psw);
    }
}
