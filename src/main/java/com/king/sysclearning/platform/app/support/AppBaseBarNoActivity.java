/*
 * Base activity that forwards itself, this module's R.id class and the created bindings to
 * HelperUtil.injectView, and narrows iUser() to PersonUserEntity by a cast, which throws
 * ClassCastException if the inherited user is another type.
 */
package com.king.sysclearning.platform.app.support;

import android.databinding.ViewDataBinding;

import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.ui.core.VisualingCoreBarNoActivity;

public abstract class AppBaseBarNoActivity extends VisualingCoreBarNoActivity {

    @Override
    public void setContentViewCreated(ViewDataBinding... bindingView) {
        HelperUtil.injectView(this, R.id.class, bindingView);
    }

    @Override
    public PersonUserEntity iUser() {
        return (PersonUserEntity) super.iUser();
    }
}
