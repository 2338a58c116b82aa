/*
 * Feeds a two-level catalog into an ExpandableListView: each Assign53Catalog is a group, and the
 * entries of its second-level catalog list are that group's children. Group rows show the catalog
 * name, and child rows show the name plus a page number. Row views are recycled with view holders
 * stored in each view's tag. The two holder fields are overwritten on every bind, so they only
 * refer to the holder of the row bound most recently.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.king.sysclearning.english.sunnytask.assign53.entity.Assign53Catalog;
import com.sz.syslearning.R;

import java.util.ArrayList;

public class Assign53CatalogAdapter extends BaseExpandableListAdapter {
    Context mContext;
    ArrayList<Assign53Catalog> mCatalogs;
    LayoutInflater mInflater;
    ParentViewHolder parentViewHolder;
    ChildViewHolder childViewHolder;

    /**
     * Keeps a reference to the caller's list rather than a copy, so any change the caller makes
     * shows up the next time the list redraws.
     */
    public Assign53CatalogAdapter(Context context, ArrayList<Assign53Catalog> catalogs) {
        mContext = context;
        mCatalogs = catalogs;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mCatalogs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mCatalogs.get(groupPosition).getSecondCatalogList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCatalogs.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mCatalogs.get(groupPosition).getSecondCatalogList().get(childPosition);
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so the list does not rely on ids to
     * follow rows across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A row is inflated and given a new holder only when there is no view to recycle;
        // otherwise the holder is read back from the recycled view's tag, which skips the
        // findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lv_cata_parent, parent, false);
            parentViewHolder = new ParentViewHolder();
            parentViewHolder.parentTextView = (TextView) convertView.findViewById(R.id.tv_unit_name);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }
        parentViewHolder.parentTextView.setText(mCatalogs.get(groupPosition).getCatalogName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lv_cata_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.childTextView = (TextView) convertView.findViewById(R.id.tv_part_name);
            childViewHolder.pageTextView = (TextView) convertView.findViewById(R.id.tv_part_page);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.childTextView.setText(mCatalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getCatalogName());
        // The page number is joined with a page suffix character; for example, a getPageNo of 12
        // shows as 12页.
        childViewHolder.pageTextView.setText(mCatalogs.get(groupPosition).getSecondCatalogList().get(childPosition).getPageNo() + "页");
        return convertView;
    }

    /**
     * Children must be selectable for the fragment's child click listener to receive clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ParentViewHolder {
        TextView parentTextView;
    }

    class ChildViewHolder {
        TextView childTextView;
        TextView pageTextView;
    }
}
