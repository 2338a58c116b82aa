/*
 * Placeholder fragment for the course module: it reports the module name "course", returns layout
 * id 0, and leaves view setup and click handling empty.
 */
package com.king.sysclearning.platform.course;

import android.view.View;

import com.king.sysclearning.platform.support.PlatformBaseFragment;

public class CourseMainFragment extends PlatformBaseFragment implements View.OnClickListener{

    @Override
    public int getUserLayoutId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    public String getModuleName() {
        return "course";
    }

    @Override
    public void onClick(View view) {

    }
}
