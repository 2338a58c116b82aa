/*
 * Renders one version row in the version popup list and sends taps on it to the popup window. The
 * styling follows the entity's select flag, which
 * CourseVersionPopupWindow.selectRenderCategoryEntity sets by ID before it refreshes the list.
 */
package com.king.sysclearning.platform.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.course.entity.CourseCategoryEntity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

public class CourseVersionPopupHolder extends ViewHolder {
    PercentFrameLayout versionLayout;
    TextView versionName;
    View versionLine;
    CourseModuleService courseModuleService;
    CourseVersionPopupWindow courseVersionPopupWindow;
    public CourseVersionPopupHolder(CourseVersionPopupWindow courseVersionPopupWindow,ViewGroup parent) {
        super(parent, R.id.class, R.layout.course_main_activity_version_item);
        this.courseVersionPopupWindow = courseVersionPopupWindow;
        courseModuleService = CourseModuleService.getInstance();
    }

    public void onBindViewHolder(CourseCategoryEntity exampleSubEntity,int position){
        HelperUtil.initSetText(versionName, exampleSubEntity.VersionName);

        // A selected row gets the highlight background, white text and a hidden separator. An
        // unselected row gets a plain white background, gray text and a visible separator. Every
        // branch resets all three properties because holders are reused for other entries.
        if (exampleSubEntity.select) {
            versionName.setBackground(courseModuleService.iResource().getDrawable("course_main_activity_version_item_select_bg"));
            versionName.setTextColor(courseModuleService.iResource().getColor("course_theme_white"));
            versionLine.setVisibility(View.INVISIBLE);

        } else {
            versionName.setBackgroundColor(courseModuleService.iResource().getColor("course_theme_white"));
            versionName.setTextColor(courseModuleService.iResource().getColor("course_6b6868"));
            versionLine.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, so a recycled row reports the entity it shows now
        // and not an older one. The window then asks the activity to refresh the subject category
        // with it.
        versionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseVersionPopupWindow.selectTempSubjectCategoryEntity(exampleSubEntity);
            }
        });
    }

}
