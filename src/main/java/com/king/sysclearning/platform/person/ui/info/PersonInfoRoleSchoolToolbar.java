/*
 * Toolbar for the school selection screen. It supplies its layout, binds its views into these
 * fields through the activity's injector, sets the title text, and forwards taps on the right icon
 * to the activity's help request.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.king.sysclearning.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.ui.core.VisualingCoreActivityDefiner;
import com.visualing.kinsun.ui.core.support.VisualingCoreUiToolbarSupport;

public class PersonInfoRoleSchoolToolbar implements VisualingCoreUiToolbarSupport, View.OnClickListener{
    TextView toolTitle;
    @Onclick
    ImageButton icon_right;
    PersonInfoRoleSchoolActivity coreDefiner;
    public PersonInfoRoleSchoolToolbar(VisualingCoreActivityDefiner visualingCoreActivityDefiner) {
        // The hosting activity must be a PersonInfoRoleSchoolActivity; any other activity makes
        // this cast throw ClassCastException.
        coreDefiner =(PersonInfoRoleSchoolActivity) visualingCoreActivityDefiner.getVisualingCoreActivity();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.person_main_activity_info_school_toolbar;
    }

    @Override
    public void init(ViewGroup parent) {
        coreDefiner.iThirdParty().injectView(this, parent,R.id.class);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Appending "" turns a null title into the text "null".
        HelperUtil.initSetText(toolTitle, title+"");
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, so init must have bound icon_right first; taps on any
        // other view are ignored.
        if(v==icon_right){
            coreDefiner.requetHelp();
        }
    }
}
