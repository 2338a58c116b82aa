/*
 * RecyclerView adapter for the version popup that shows each entry of a list it shares with
 * CourseVersionPopupWindow. It keeps the window's own list object by reference, so the window
 * changes contents by clearing and refilling that list and then calling notifyDataSetChanged.
 */
package com.king.sysclearning.platform.course;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.king.sysclearning.platform.course.entity.CourseCategoryEntity;

import java.util.ArrayList;

public class CourseVersionPopupListAdapter extends RecyclerView.Adapter {

    ArrayList<CourseCategoryEntity> categoryData;
    CourseVersionPopupWindow courseVersionPopupWindow;

    public CourseVersionPopupListAdapter(CourseVersionPopupWindow courseVersionPopupWindow,ArrayList<CourseCategoryEntity> categoryData) {
        this.courseVersionPopupWindow = courseVersionPopupWindow;
        this.categoryData = categoryData;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses type 0, which onCreateViewHolder maps to CourseVersionPopupHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CourseVersionPopupHolder(courseVersionPopupWindow,parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseVersionPopupHolder) {
            CourseVersionPopupHolder courseVersionPopupHolder = (CourseVersionPopupHolder) holder;
            courseVersionPopupHolder.onBindViewHolder(categoryData.get(position),position);
        }

    }

    @Override
    public int getItemCount() {
        return categoryData.size();
    }
}
