/*
 * Hosts the teacher class management web page. The base activity inflates the layout, and
 * initFragment shows the content and puts a PersonGradeTeacherClassManagerFragment into the
 * weblayout container.
 */
package com.king.sysclearning.platform.person.ui.grade;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.support.PlatformBaseBarNoFragmentActivity;

public class PersonGradeTeacherClassManagerActivity extends PlatformBaseBarNoFragmentActivity {
    @Override
    public int getUserLayoutId() {
        return R.layout.person_grade_activity_teacher_class_manager;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public int getFragmentContentId() {
        // Container that switchFragment fills with the web fragment.
        return R.id.weblayout;
    }

    @Override
    public void initFragment() {
        showContentView();

        // 进入一开始打开的fragment init
        PersonGradeTeacherClassManagerFragment fragment = new PersonGradeTeacherClassManagerFragment();
        switchFragment(fragment);
    }
}
