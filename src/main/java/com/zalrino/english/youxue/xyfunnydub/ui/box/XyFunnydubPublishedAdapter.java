/*
 * Binds published dubbing videos to rows and keeps the delete-mode state for that list. The list
 * object is held by reference: setDatas swaps it, while addDatas and deleteDatas change it in
 * place, and each change ends with notifyDataSetChanged. Selection is stored on each item through
 * setSelect, so getSelectIdArray, getSelectNum and deleteDatas all read the same flags. Clicks and
 * selection counts go back through the view given to the constructor, which must be an
 * XyFunnydubOwnDubSubFragment.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideo;

import java.util.List;

/**
 * 描述：【我的配音】已发布列表适配器 <br/>
 */

public class XyFunnydubPublishedAdapter extends RecyclerView.Adapter implements XyFunnydubOwnDubInterface {

    private XyFunnydubOwnDubSubView xyFunnydubOwnDubSubView;
    private Context context;

    private List<XyFunnydubPublishedVideo> datas;
    private boolean isDelete = false;// 是否为删除状态

    public XyFunnydubPublishedAdapter(XyFunnydubOwnDubSubView xyFunnydubOwnDubSubView, List<XyFunnydubPublishedVideo> datas) {
        this.xyFunnydubOwnDubSubView = xyFunnydubOwnDubSubView;
        this.context = ((XyFunnydubOwnDubSubFragment) xyFunnydubOwnDubSubView).getContext();
        this.datas = datas;
    }

    public void setDatas(List<XyFunnydubPublishedVideo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Walks from the last item to the first, so IDs come out in reverse list order, each followed
     * by a comma. Example: items A, B, C with A and C selected give "C,A,"; with nothing selected
     * the result is an empty string.
     */
    public String getSelectIdArray() {
        String idArray = "";

        for (int i = datas.size() - 1; i >= 0; i--) {
            if (datas.get(i).isSelect()) {
                idArray += datas.get(i).getID() + ",";
            }
        }
        return idArray;
    }

    public void deleteDatas() {
        // Iterates backwards, so removing index i does not shift the items that are still to be
        // checked.
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (datas.get(i).isSelect()) {
                datas.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<XyFunnydubPublishedVideo> datas) {
        // Appends into the current list object rather than replacing it.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Ignored while no list is set. Leaving delete mode clears every item's selection; entering it
     * reports the current count at once, for example 0 of 12.
     */
    public void setDelete(boolean delete) {
        if (datas != null) {
            isDelete = delete;

            if (!delete) {
                for (XyFunnydubPublishedVideo info : datas) {
                    info.setSelect(false);
                }
            } else {
                xyFunnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new XyFunnydubOwnDubViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final XyFunnydubOwnDubViewHolder viewHolder = (XyFunnydubOwnDubViewHolder) holder;
        final XyFunnydubPublishedVideo data = datas.get(position);
        // The top spacer shows only above the first row.
        if (position == 0) {
            viewHolder.space.setVisibility(View.VISIBLE);
        } else {
            viewHolder.space.setVisibility(View.GONE);
        }
        // Any exception while binding is printed, and the row keeps whatever had already been set
        // before the failure.
        try {
            viewHolder.tv_day.setText(data.getDay());
            viewHolder.tv_month.setText(data.getMonth() + "月");
            String imageAddress = data.getVideoImageAddress();
            viewHolder.sdv_video_img.setImageURI(imageAddress == null ? null : Uri.parse(imageAddress));
            viewHolder.tv_title.setText(data.getVideoTitle());
            viewHolder.ib_check.setSelected(data.isSelect());

            // The score picks the star image: below 60 gives one star, 60 to 79 two, 80 to 89
            // three, and 90 or more four. For example, a score of 85 shows three stars.
            int id = R.drawable.xyfunnydub_item_owndub_onestar;
            if (data.getTotalScore() >= 90) {
                id = R.drawable.xyfunnydub_item_owndub_fourstar;
            } else if (data.getTotalScore() >= 80) {
                id = R.drawable.xyfunnydub_item_owndub_threestar;
            } else if (data.getTotalScore() >= 60) {
                id = R.drawable.xyfunnydub_item_owndub_twostar;
            }
            viewHolder.iv_score.setBackgroundResource(id);

            viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    xyFunnydubOwnDubSubView.shareOut(data);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDelete) {
                        // In delete mode, tapping the row acts like tapping the check box, so it
                        // toggles the selection.
                        viewHolder.ib_check.performClick();
                    } else {
                        xyFunnydubOwnDubSubView.toPublishedVideoDetail(data);
                    }
                }
            });
            if (isDelete) {
                viewHolder.line_left.setVisibility(View.GONE);
                viewHolder.line_right.setVisibility(View.GONE);
                viewHolder.tv_share.setVisibility(View.GONE);
                viewHolder.ib_check.setVisibility(View.VISIBLE);
                viewHolder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg_secleted);
                // This listener is attached only in delete mode. It toggles the item's flag and
                // the view's selected state together, then reports the new selected count.
                viewHolder.ib_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!data.isSelect()) {
                            view.setSelected(true);
                            data.setSelect(true);
                        } else {
                            view.setSelected(false);
                            data.setSelect(false);
                        }
                        xyFunnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
                    }
                });
            } else {
                viewHolder.line_left.setVisibility(View.VISIBLE);
                viewHolder.line_right.setVisibility(View.VISIBLE);
                viewHolder.tv_share.setVisibility(View.VISIBLE);
                viewHolder.ib_check.setVisibility(View.GONE);
                viewHolder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas != null ? datas.size() : 0;
    }

    private int getSelectNum() {
        if (datas == null) {
            return 0;
        }
        int num = 0;
        for (XyFunnydubPublishedVideo info : datas) {
            if (info.isSelect()) {
                num++;
            }
        }
        return num;
    }

}
