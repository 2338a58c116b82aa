/*
 * Binds every cell through CourseMainItemHolder and passes it the activity. For each position it
 * also works out whether that cell hides its divider.
 */
package com.king.sysclearning.platform.course;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.king.sysclearning.platform.course.entity.CourseEntity;

import java.util.ArrayList;

/**
 * 课本网格的适配器，每行 SPAN_COUNT 本；行末与最后一本不显示右侧分隔线。
 * 列表与 CourseMainActivity 共用同一个对象，数据换好后由活动调用 notifyDataSetChanged。
 */
public class CourseMainListAdapter extends RecyclerView.Adapter {

    /**
     * CourseMainActivity also uses this value for its GridLayoutManager, so changing it changes
     * both the column count and the divider rule.
     */
    static final int SPAN_COUNT = 3;

    ArrayList<CourseEntity> courseData;
    CourseMainActivity courseMainActivity;

    public CourseMainListAdapter(CourseMainActivity courseMainActivity, ArrayList<CourseEntity> courseData) {
        this.courseMainActivity = courseMainActivity;
        this.courseData = courseData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseMainItemHolder(courseMainActivity, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 3 columns and 7 courses, positions 2 and 5 end their rows and 6 is the last, so
        // those three hide the divider; positions 0, 1, 3 and 4 keep it.
        boolean gone = position % SPAN_COUNT == SPAN_COUNT - 1 || position == getItemCount() - 1;
        ((CourseMainItemHolder) holder).onBindViewHolder(courseData.get(position), position, gone);
    }

    @Override
    public int getItemCount() {
        return courseData.size();
    }
}
