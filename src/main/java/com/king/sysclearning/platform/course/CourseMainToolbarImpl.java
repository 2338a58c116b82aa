/*
 * Supplies the toolbar layout for the course main screen. When init runs, it binds the menu icon
 * and title views into this object, and it forwards taps on the menu icon to the activity's
 * toggleMenu. The constructor casts the definer's activity to CourseMainActivity, so it only works
 * with that activity. init must run before setTitle or controlToolMenuHidden, since both touch the
 * bound views.
 */
package com.king.sysclearning.platform.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.ui.core.VisualingCoreActivityDefiner;
import com.visualing.kinsun.ui.core.support.VisualingCoreUiToolbarSupport;

public class CourseMainToolbarImpl implements VisualingCoreUiToolbarSupport,View.OnClickListener {

    @Onclick
    SimpleDraweeView toolMenu;
    TextView toolTitle;
    CourseMainActivity coreDefiner;

    public CourseMainToolbarImpl(VisualingCoreActivityDefiner coreDefiner){
        this.coreDefiner = (CourseMainActivity)coreDefiner.getVisualingCoreActivity();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.course_main_activity_toolbar;
    }

    @Override
    public void init(ViewGroup toolbar) {
        coreDefiner.iThirdParty().injectView(this,toolbar,R.id.class);
    }

    @Override
    public void setTitle(CharSequence title) {
        HelperUtil.initSetText(toolTitle,"" + title);
    }

    public void controlToolMenuHidden(){
        // INVISIBLE keeps the icon's space in the layout, so the title does not shift.
        toolMenu.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if(v==toolMenu){
            coreDefiner.toggleMenu();
        }
    }
}
