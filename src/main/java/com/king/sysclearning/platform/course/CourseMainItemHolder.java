/*
 * Binds one course book to a list row. The row shows the grade and textbook name, the cover image,
 * a highlighted or gray label chosen by the entity's select flag, and a buy marker driven by the
 * app's permission check for the book ID. The holder keeps the last bound entity and position, and
 * a tap hands that entity back to CourseMainActivity.selectCourseEntity.
 */
package com.king.sysclearning.platform.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.course.entity.CourseEntity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.holder.ViewHolder;
import com.visualing.kinsun.net.core.AccessPermissionEntity;

public class CourseMainItemHolder extends ViewHolder implements View.OnClickListener {

    TextView course_main_activity_item_name;
    @Onclick
    SimpleDraweeView course_main_activity_item_default;
    SimpleDraweeView course_main_activity_item_buy;
    View line;

    CourseEntity courseEntity;
    int position;
    CourseMainActivity courseMainActivity;

    public CourseMainItemHolder(CourseMainActivity courseMainActivity, ViewGroup parent) {
        // The base class gets R.id.class along with the item layout, and the view fields are
        // matched against that class.
        super(parent, R.id.class, R.layout.course_main_activity_item_books);
        this.courseMainActivity = courseMainActivity;
    }

    /**
     * This must run before any tap is handled, because onClick reads the courseEntity stored here.
     * Setting gone to true hides the separator with INVISIBLE, so the row keeps its height.
     */
    public void onBindViewHolder(CourseEntity courseEntity, int position, boolean gone) {
        CourseModuleService service = CourseModuleService.getInstance();
        this.courseEntity = courseEntity;
        this.position = position;

        // The two strings are joined with no separator: a grade "A" and books "B" give the label
        // "AB".
        HelperUtil.initSetText(course_main_activity_item_name, courseEntity.getJuniorGrade()+  courseEntity.getTeachingBooks());

        course_main_activity_item_default.setImageURI(service.iResource().getResourceUri(courseEntity.getCourseCover()));

        // Resources are looked up by name through the module's resource service. Selected rows get
        // the highlight drawable with white text, and other rows get the gray drawable with dark
        // text. Both branches set both properties because rows are recycled.
        if (courseEntity.select) {
            course_main_activity_item_name.setBackground(service.iResource().getDrawable("course_main_activity_item_select"));
            course_main_activity_item_name.setTextColor(service.iResource().getColor("course_theme_white"));
        } else {
            course_main_activity_item_name.setBackground(service.iResource().getDrawable("course_main_activity_item_select_gray"));
            course_main_activity_item_name.setTextColor(service.iResource().getColor("course_3d3838"));
        }
        if (courseEntity.select) {
            course_main_activity_item_name.setBackground(service.iResource().getDrawable("course_main_activity_item_select"));
            course_main_activity_item_name.setTextColor(service.iResource().getColor("course_theme_white"));
        } else {
            course_main_activity_item_name.setBackground(service.iResource().getDrawable("course_main_activity_item_select_gray"));
            course_main_activity_item_name.setTextColor(service.iResource().getColor("course_3d3838"));
        }
        // When there is no app action hook, the buy marker's visibility is left as it was, so a
        // recycled row keeps the state from its previous binding.
        if(service.iAppAction()!=null){
            if (CourseModuleService.getInstance().iAppAction().hasPermissionsAccess(new AccessPermissionEntity(courseEntity.getBookID()))) {
                course_main_activity_item_buy.setVisibility(View.VISIBLE);
            } else {
                course_main_activity_item_buy.setVisibility(View.GONE);
            }
        }

        if(gone){
            line.setVisibility(View.INVISIBLE);
        }else{
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The activity decides what selecting this entity means.
        courseMainActivity.selectCourseEntity(courseEntity);
    }
}
