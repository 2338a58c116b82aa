/*
 * Feeds a two-level catalogue to an expandable list. Groups are MainlistCatalogueInfor items, and
 * each group's children are the entries of its getConfiglist, read as
 * MainlistSecondCatalogueInfor. The adapter keeps its own copy of the list together with a
 * selected group and child position. Those positions are loaded from stored preferences when the
 * adapter is built and on each setCatalogueInfors call, or are set directly through
 * refreshSelectItem. A group with children uses one layout, while a childless group uses a second
 * layout that can itself show as selected. A child shows as selected only when both stored
 * positions match it.
 */
package com.zalrino.synstudy.english.function.mainlist.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.MainlistStringUtil;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistCatalogueInfor;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistSecondCatalogueInfor;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.zalrino.synstudy.english.function.mainlist.net.MainlistConstant;

import java.util.ArrayList;
import java.util.List;

public class MainlistCatalogueAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to obtain the LayoutInflater.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * This is a copy of the caller's list, so later changes to that list show only after
     * setCatalogueInfors is called. A null list throws in the ArrayList copy constructor.
     */
    private List<MainlistCatalogueInfor> catalogueInfors;

    /**
     * Position of the selected group and of the selected child within that group, compared against
     * the positions passed to getGroupView and getChildView.
     */
    private int stairIndex = 0;
    private int secondaryIndex = 0;

    public MainlistCatalogueAdapter(Activity context, List<MainlistCatalogueInfor> list) {
        this.context = context;
        catalogueInfors = new ArrayList<>(list);
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The selection is read from stored strings, so the highlight survives a new adapter
        // instance.
        stairIndex = MainlistStringUtil.convertStringToInt(MainlistModuleService.getInstance()
                .iStorage().sharePreGet(MainlistConstant.currStairIndex));
        secondaryIndex = MainlistStringUtil.convertStringToInt(MainlistModuleService.getInstance()
                .iStorage().sharePreGet(MainlistConstant.currSecondaryIndex));
    }

    /**
     * Changes only the in-memory selection and writes nothing to storage. A later
     * setCatalogueInfors reloads both positions from storage and overwrites these values unless
     * the stored keys were updated too.
     */
    public void refreshSelectItem(int current, int secondary) {
        stairIndex = current;
        secondaryIndex = secondary;
        notifyDataSetChanged();
    }

    /**
     * Refills the same list object instead of replacing it, then rereads the stored selection so
     * it matches the new data.
     */
    public void setCatalogueInfors(List<MainlistCatalogueInfor> list) {
        catalogueInfors.clear();
        catalogueInfors.addAll(list);
        stairIndex = MainlistStringUtil.convertStringToInt(MainlistModuleService.getInstance()
                .iStorage().sharePreGet(MainlistConstant.currStairIndex));
        secondaryIndex = MainlistStringUtil.convertStringToInt(MainlistModuleService.getInstance()
                .iStorage().sharePreGet(MainlistConstant.currSecondaryIndex));
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return catalogueInfors == null ? 0 : catalogueInfors.size();
    }

    /**
     * A null or empty config list counts as zero children. Such a group is drawn with the
     * childless layout in getGroupView.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return catalogueInfors.get(groupPosition).getConfiglist() == null
                || catalogueInfors.get(groupPosition).getConfiglist().size() <= 0 ? 0 : catalogueInfors
                .get(groupPosition).getConfiglist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return catalogueInfors.get(groupPosition);
    }

    /**
     * Returns null for a group with no children rather than throwing.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return catalogueInfors.get(groupPosition).getConfiglist() == null
                || catalogueInfors.get(groupPosition).getConfiglist().size() <= 0 ? null
                : catalogueInfors.get(groupPosition).getConfiglist().get(childPosition);
    }

    /**
     * Ids are plain positions, so child ids repeat from one group to the next.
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
        return true;
    }

    /**
     * Both layouts are inflated in every group row, and visibility picks between them. Recycled
     * rows therefore need no reinflation when a group switches between having and lacking
     * children.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder = null;
        if (null == convertView) {
            holder = new GroupViewHolder();
            // With a null parent, the inflater does not apply the layout params of the row's root
            // view from the XML.
            convertView = inflater.inflate(R.layout.mainlist_item_catalogue_stair, null);
            holder.stairLayout = (PercentRelativeLayout) convertView.findViewById(R.id.prl_content);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.line = convertView.findViewById(R.id.view_line);

            holder.wSLayout = (PercentRelativeLayout) convertView
                    .findViewById(R.id.prl_without_secondary);
            holder.wSTitle = (TextView) convertView.findViewById(R.id.tv_title_without_secondary);
            holder.wSLine = convertView.findViewById(R.id.view_line_without_secondary);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (catalogueInfors.get(groupPosition).getConfiglist() != null
                && catalogueInfors.get(groupPosition).getConfiglist().size() > 0) {
            holder.stairLayout.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.wSLayout.setVisibility(View.GONE);
            holder.wSLine.setVisibility(View.GONE);
            holder.title.setText(catalogueInfors.get(groupPosition).getFirstTitle());
        } else {
            holder.stairLayout.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.wSLayout.setVisibility(View.VISIBLE);
            holder.wSLine.setVisibility(View.VISIBLE);
            holder.wSTitle.setText(catalogueInfors.get(groupPosition).getFirstTitle());
            // Hides the divider under the last group. For example, with five groups, a childless
            // group at position 4 shows no bottom line.
            if (groupPosition == catalogueInfors.size() - 1) {
                holder.wSLine.setVisibility(View.GONE);
            }
            // The selected state is set in both branches because recycled views keep the state
            // from their previous row. Groups that have children never get a selected state here.
            if (groupPosition == stairIndex) {// 被选中
                holder.wSTitle.setSelected(true);
            } else {
                holder.wSTitle.setSelected(false);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (null == convertView) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.mainlist_item_catalogue_secondary, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.line = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Both positions must match. With stairIndex 2 and secondaryIndex 1, only the second child
        // of the third group is selected, and child 1 of group 0 is not.
        if (groupPosition == stairIndex && childPosition == secondaryIndex) {// 被选中
            holder.title.setSelected(true);
        } else {
            holder.title.setSelected(false);
        }
        // Every config list entry must be a MainlistSecondCatalogueInfor; any other type throws
        // ClassCastException here.
        holder.title.setText(((MainlistSecondCatalogueInfor) catalogueInfors.get(groupPosition)
                .getConfiglist().get(childPosition)).getSecondTitle());
        // The child divider is shown on every row, including the last child of a group.
        holder.line.setVisibility(View.VISIBLE);

        return convertView;
    }

    /**
     * Returning true lets the list report clicks on child rows.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the views of both group layouts, so getGroupView switches layouts without calling
     * findViewById again.
     */
    private class GroupViewHolder {
        public PercentRelativeLayout stairLayout;
        public TextView title;
        public View line;

        public PercentRelativeLayout wSLayout;
        public TextView wSTitle;
        public View wSLine;
    }

    private class ChildViewHolder {
        public TextView title;
        public View line;
    }
}
