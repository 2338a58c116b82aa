/*
 * Shows one expandable group per download bean, with a title and download state, and a single
 * child per group that holds a grid of that group's videos. Each bound group holder is recorded in
 * mGroupViewHolders. When DubmatchDownloadManager reports a state change for a bean,
 * onDownloadStateChanged finds the holders bound to that bean and refreshes their progress on the
 * main thread. Group 0 uses its own layout.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.DubmatchDownloadActivity;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchDownloadListDataBean;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchDownloadManager;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchModuleService;

import java.util.ArrayList;
import java.util.List;

public class DubmatchDownloadAdapter extends BaseExpandableListAdapter  implements DubmatchDownloadManager.DubmatchDownloadObserver{

    /**
     * Held by reference, not copied, so changes the caller makes to the list show up here.
     */
    ArrayList<DubmatchDownloadListDataBean> downloadListDataBeans;
    LayoutInflater mInflater;
    Context mContext;
    /**
     * getGroupView appends a holder on every call, including recycled ones, so the same holder can
     * occur more than once.
     */
    public ArrayList<DubmatchDownloadGroupViewHolder> mGroupViewHolders;
    String resourceUrl;
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;


    /**
     * The list is cast to ArrayList, so passing any other List implementation throws
     * ClassCastException.
     */
    public DubmatchDownloadAdapter(List<DubmatchDownloadListDataBean> list, DubmatchDownloadActivity mContext, String resourceUrl) {
        this.downloadListDataBeans = (ArrayList<DubmatchDownloadListDataBean>) list;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mGroupViewHolders=new ArrayList<>();
        this.resourceUrl=resourceUrl;
    }

    /**
     * Matches by reference (==), not equals, and returns the first holder currently bound to that
     * exact bean, or null.
     */
    public DubmatchDownloadGroupViewHolder getHolder(DubmatchDownloadListDataBean data) {

        DubmatchDownloadGroupViewHolder result;
        for (DubmatchDownloadGroupViewHolder holder : mGroupViewHolders) {
            if (holder.getData() == data) {
                result = holder;
                return result;
            }
        }

        return null;
    }

    @Override
    public int getGroupCount() {
        return downloadListDataBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The one child is the grid row, which holds every video of the group.
        return 1;//只有一个孩子
    }

    @Override
    public Object getGroup(int groupPosition) {
        return downloadListDataBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return downloadListDataBeans.get(childPosition);
    }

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

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Position 0 gets TYPE1 and every other position gets TYPE2; e.g. positions 0, 1, 2 map to
        // 0, 1, 1.
        return groupPosition == 0 ? TYPE1 : TYPE2;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        int type = getGroupType(groupPosition);
        DubmatchDownloadGroupViewHolder groupViewHolder;
        // Subviews are looked up once and cached in the tag, so later recycled binds skip
        // findViewById.
        if (convertView == null) {
            if (type == TYPE1) {
                convertView = mInflater.inflate(R.layout.dubmatch_download_group_item_first, parent, false);
            } else {
                convertView = mInflater.inflate(R.layout.dubmatch_download_group_item, parent, false);
            }
            groupViewHolder = new DubmatchDownloadGroupViewHolder();
            groupViewHolder.tv_group_title = (TextView) convertView.findViewById(R.id.tv_group_title);
            groupViewHolder.iv_group_down = (ImageView) convertView.findViewById(R.id.iv_group_down);
            groupViewHolder.iv_download = (ImageView) convertView.findViewById(R.id.iv_download);
            groupViewHolder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            groupViewHolder.progressBar = (DubmatchProgress) convertView.findViewById(R.id.progressBar);
            groupViewHolder.iv_complete = (ImageView) convertView.findViewById(R.id.iv_complete);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (DubmatchDownloadGroupViewHolder) convertView.getTag();
        }
        mGroupViewHolders.add(groupViewHolder);

        final DubmatchDownloadListDataBean downloadListDataBean = downloadListDataBeans.get(groupPosition);
        // The title is the service's unit title for the first title, a slash, and the second
        // title; e.g. "U1" and "Part A" give "U1/Part A".
        String unitTitle = DubmatchModuleService.getInstance().getUnitTitle(downloadListDataBean.getFirstTitle());
        String Title = unitTitle + "/" + downloadListDataBean.getSecondTitle();
        groupViewHolder.tv_group_title.setText(Title);

        // A finished group shows the complete icon in place of the arrow; otherwise the arrow
        // drawable follows isExpanded.
        if (downloadListDataBean.isComplete()) {
            groupViewHolder.iv_group_down.setVisibility(View.INVISIBLE);
            groupViewHolder.iv_complete.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.iv_group_down.setVisibility(View.VISIBLE);
            groupViewHolder.iv_complete.setVisibility(View.INVISIBLE);
            if (isExpanded) {
                groupViewHolder.iv_group_down.setBackgroundResource(R.drawable.dubmatch_down_parent_open);
            } else {
                groupViewHolder.iv_group_down.setBackgroundResource(R.drawable.dubmatch_down_parent_close);
            }
        }
        // Binding the bean here is what getHolder and onDownloadStateChanged compare against, so a
        // recycled holder follows its newest bean.
        groupViewHolder.setData(downloadListDataBean, mContext);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dubmatch_download_child_gridview, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.mGridView = (DubmatchDownloadGridView) convertView.findViewById(R.id.mGridView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // A new grid adapter is built on every bind, and the service's local download path is
        // passed as its resourceUrl.
        String localPath = DubmatchModuleService.getInstance().getDownloadedLocalPath(downloadListDataBeans.get(groupPosition));
        DubmatchDownloadGridAdapter adapter = new DubmatchDownloadGridAdapter(mContext, downloadListDataBeans.get(groupPosition), localPath, groupPosition);
        childViewHolder.mGridView.setAdapter(adapter);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; clicks are handled by the listeners the grid adapter sets
        // on each cell.
        return false;
    }

    class ChildViewHolder {
        DubmatchDownloadGridView mGridView;
    }

    @Override
    public void onDownloadStateChanged(DubmatchDownloadListDataBean data) {

        for (int i = 0; i <mGroupViewHolders.size() ; i++) {
            DubmatchDownloadGroupViewHolder holder=mGroupViewHolders.get(i);
            // Compares by reference against the holder's current bean; a holder recycled to
            // another bean is skipped.
            if (data==holder.getData()){
                final DubmatchDownloadGroupViewHolder finalHolder = holder;
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finalHolder.setProgress();
                    }
                });
            }
        }
    }
}
