/*
 * Splash base activity that gives itself, this module's R.id class and the created bindings to
 * iThirdParty().injectView, and casts iUser() to PersonUserEntity, throwing ClassCastException for
 * another user type.
 */
package com.king.sysclearning.platform.app.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.visualing.kinsun.ui.core.VisualingCoreSplashActivity;

public abstract class AppBaseSplashActivity extends VisualingCoreSplashActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        iThirdParty().injectView(this, R.id.class, bindingView);
    }

    @Override
    public PersonUserEntity iUser() {
        return (PersonUserEntity) super.iUser();
    }
}
