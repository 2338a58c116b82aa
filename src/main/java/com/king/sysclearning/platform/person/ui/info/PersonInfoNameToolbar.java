/*
 * Toolbar for the name-editing screen. init injects toolTitle and toolConfirm from the toolbar
 * layout by R.id through the host's third-party injector. onClick reacts only to toolConfirm and
 * passes the save request on to PersonInfoNameActivity.saveUserInfo.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.king.sysclearning.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.ui.core.VisualingCoreActivityDefiner;
import com.visualing.kinsun.ui.core.support.VisualingCoreUiToolbarSupport;

public class PersonInfoNameToolbar implements VisualingCoreUiToolbarSupport,View.OnClickListener {
    PersonInfoNameActivity coreDefiner;

    @Onclick
    TextView toolConfirm;

    TextView toolTitle;

    public PersonInfoNameToolbar(VisualingCoreActivityDefiner coreDefiner) {
        // The cast means this toolbar works only when the hosting activity is a
        // PersonInfoNameActivity.
        this.coreDefiner = (PersonInfoNameActivity)coreDefiner.getVisualingCoreActivity();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.person_main_activity_info_name_toolbar;
    }

    @Override
    public void init(ViewGroup toolbarView) {
        coreDefiner.iThirdParty().injectView(this,toolbarView, R.id.class);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is concatenated with "", so a null title is shown as the text "null".
        HelperUtil.initSetText(toolTitle, ""+title);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any view other than the confirm button are ignored.
        if(v == toolConfirm){
            coreDefiner.saveUserInfo();
        }
    }
}
