/*
 * Shows a two-level book catalogue in an ExpandableListView. Each group is a
 * PointreadCatalogueInfor showing its first title. Its children are the entries of its configlist,
 * each showing a second title and its starting page followed by "页", with a divider line under
 * every child but the last. Nothing appears until setDate supplies a non-empty list, and getGroup
 * and getChild return null, so every view reads straight from the stored list.
 */
package com.zalrino.synstudy.english.function.pointread.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadCatalogueInfor;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadSecondCatalogueInfor;

import java.util.List;

public class PointreadCatalogueListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<PointreadCatalogueInfor> list;

    public PointreadCatalogueListAdapter(Context nContext) {
        this.mContext = nContext;
    }

    /**
     * A null or empty list is ignored: the previous data stays and no refresh fires, so this
     * method cannot clear the catalogue.
     */
    public void setDate(List<PointreadCatalogueInfor> catalogueInforList) {
            if(catalogueInforList != null && catalogueInforList.size() > 0) {
                this.list = catalogueInforList;
                notifyDataSetChanged();
            }
    }

    @Override
    public int getGroupCount() {
        // Before the first useful setDate the list is null, so there are zero groups and no views
        // are requested.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int childCount = 0;
        // A null group or a group without a configlist counts as having no children, so it expands
        // to nothing.
        if (list != null && list.size() > 0) {
            PointreadCatalogueInfor centerOrderBean = list.get(groupPosition);
            if (centerOrderBean != null && centerOrderBean.getConfiglist() != null) {
                childCount = centerOrderBean.getConfiglist().size();
            }
        }
        return childCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Always returns null, like getChild; data for a position must come from the list passed
        // to setDate, not from these methods.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // All ids are 0, so they cannot be stable; the list view must not rely on ids to match
        // rows.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder = null;
        // Group and child rows use different holder classes, so a holder is only ever read back
        // from a view of its own kind.
        if(convertView == null){
            holder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pointread_diandu_father,null);
            holder.tv_FartherContent = (TextView)convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        }else{
            holder = (GroupHolder) convertView.getTag();
        }

        PointreadCatalogueInfor bean = list.get(groupPosition);
        if(bean != null){
            // Joining with "" turns the title into text whatever its type.
            holder.tv_FartherContent.setText(""+bean.getFirstTitle());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        Holder holder = null;
        if(convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pointread_diandu_child,null);
            holder.tv_ChildContent = (TextView)convertView.findViewById(R.id.tv_content);
            holder.tv_ChildNum = (TextView)convertView.findViewById(R.id.tv_num);
            holder.viewLine = (ImageView)convertView.findViewById(R.id.img_line);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        PointreadCatalogueInfor bean = list.get(groupPosition);
        if(bean != null && bean.getConfiglist() != null) {
            List<PointreadSecondCatalogueInfor> secondCatalogueInfors = bean.getConfiglist();
            // childPosition stays within range because getChildrenCount reports this same
            // configlist's size.
            PointreadSecondCatalogueInfor secondBean = secondCatalogueInfors.get(childPosition);
            if(secondBean != null) {
                holder.tv_ChildContent.setText("" + secondBean.getSecondTitle());
                // A starting page of 12 displays as "12页".
                holder.tv_ChildNum.setText(secondBean.getStartingPage() + "页");
            }

            // Visibility is set both ways because a recycled row may still carry GONE from an
            // earlier last child; only the final child of a group hides its divider.
            if(childPosition == secondCatalogueInfors.size() - 1){
                holder.viewLine.setVisibility(View.GONE);
            }else{
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child click listeners receive clicks on any catalogue
        // entry.
        return true;
    }

    private class GroupHolder{
        TextView tv_FartherContent;
    }

    private class Holder{
        TextView tv_ChildContent;
        TextView tv_ChildNum;
        ImageView viewLine;
    }
}
