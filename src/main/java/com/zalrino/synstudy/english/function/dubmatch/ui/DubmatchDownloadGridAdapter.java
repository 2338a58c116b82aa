/*
 * Fills the grid inside one download group with a cell per child video of the group bean, showing
 * its title and a finished mark. Clicking a cell opens the result screen for a finished video or
 * the video info screen otherwise. Either way it passes the group's video, audio and cover fields
 * and the local resource path.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.DubmatchDownloadActivity;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchDownloadListDataBean;
import com.zalrino.synstudy.english.function.dubmatch.ui.box.DubmatchResultActivity;

import java.util.ArrayList;

public class DubmatchDownloadGridAdapter extends BaseAdapter {
    ArrayList<DubmatchDownloadListDataBean.ChildrenBean> datas;
    LayoutInflater mInflater;
    DubmatchDownloadActivity mContext;
    DubmatchDownloadListDataBean mParentDataBean;
    String resourceUrl;
    int groupItem;

    /**
     * The context must be a DubmatchDownloadActivity and the children an ArrayList; both casts
     * throw ClassCastException otherwise.
     */
    public DubmatchDownloadGridAdapter(Context mContext, DubmatchDownloadListDataBean data, String resourceUrl, int groupItem) {
        this.mContext = (DubmatchDownloadActivity) mContext;
        this.datas = (ArrayList<DubmatchDownloadListDataBean.ChildrenBean>) data.getChildren();
        this.mParentDataBean=data;
        this.resourceUrl=resourceUrl;
        this.groupItem=groupItem;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A bean with no children list produces an empty grid instead of a NullPointerException.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dubmatch_download_child_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_child_finish = (ImageView) convertView.findViewById(R.id.iv_child_finish);
            viewHolder.tv_child_title = (TextView) convertView.findViewById(R.id.tv_child_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DubmatchDownloadListDataBean.ChildrenBean childrenBean = datas.get(position);
        // The same flag also picks the screen the click opens, so the mark and the target always
        // agree.
        if (childrenBean.isIsFlag()) {
            viewHolder.iv_child_finish.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_child_finish.setVisibility(View.INVISIBLE);
        }
        viewHolder.tv_child_title.setText(childrenBean.getVideoTitle());
        // The listener is replaced on every bind, so a recycled cell acts on its current
        // childrenBean.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set in both branches before either screen starts.
                mContext.rightPosition = groupItem;//记录点击所在的分组位置
                if (childrenBean.isIsFlag()) {
                    Intent intent = new Intent(mContext, DubmatchResultActivity.class);
                    // The result screen gets the video number as its raw type under "VideoID",
                    // while the info screen gets it as a String under "VideoNumber".
                    intent.putExtra("VideoID", childrenBean.getVideoNumber());
                    intent.putExtra("CompleteVidio",mParentDataBean.getCompleteVidio());
                    intent.putExtra("BackgroundAudio",mParentDataBean.getBackgroundAudio());
                    intent.putExtra("VideoCover",mParentDataBean.getVideoCover());
                    // This is the local path passed in by DubmatchDownloadAdapter; the result
                    // screen reads it as "SourcePath", the info screen as "resourceUrl".
                    intent.putExtra("SourcePath",resourceUrl);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, DubmatchVideoInfoActivity.class);
                    intent.putExtra("CompleteVidio",mParentDataBean.getCompleteVidio());
                    intent.putExtra("VideoCover",mParentDataBean.getVideoCover());
                    intent.putExtra("VideoTitle", childrenBean.getVideoTitle());
                    intent.putExtra("VideoNumber", childrenBean.getVideoNumber()+"");
                    intent.putExtra("BackgroundAudio",mParentDataBean.getBackgroundAudio());
                    intent.putExtra("resourceUrl",resourceUrl);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_child_finish;
        TextView tv_child_title;
    }
}
