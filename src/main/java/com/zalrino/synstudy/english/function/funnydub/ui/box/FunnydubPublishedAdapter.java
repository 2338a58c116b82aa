/*
 * Lists a user's published dubbing videos in a RecyclerView, with a batch-delete mode. Each row
 * shows the date, the cover, the title and a star image chosen from the score. The owning view
 * switches the mode with setDelete. In delete mode, tapping a row toggles that item's select flag,
 * and each toggle reports the selected and total counts back to the owning view. getSelectIdArray
 * and deleteDatas then read the same flags to build the ID string and to drop the chosen rows.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubPublishedVideo;

import java.util.List;

public class FunnydubPublishedAdapter extends RecyclerView.Adapter implements FunnydubOwnDubInterface {
    private FunnydubOwnDubSubView funnydubOwnDubSubView;
    private Context context;
    private List<FunnydubPublishedVideo> datas;
    /**
     * Shared by every bound row: at bind time it decides which controls show and whether a row tap
     * selects the item or opens its detail page; only setDelete changes it.
     */
    private boolean isDelete = false;  //判断是否可以删除

    public FunnydubPublishedAdapter(FunnydubOwnDubSubView funnydubOwnDubSubView, List<FunnydubPublishedVideo> datas) {
        this.funnydubOwnDubSubView = funnydubOwnDubSubView;
        // The view passed in must be a FunnydubOwnDubSubFragment, or this cast throws
        // ClassCastException.
        this.context = ((FunnydubOwnDubSubFragment) funnydubOwnDubSubView).getContext();
        this.datas = datas;
    }

    public void setDatas(List<FunnydubPublishedVideo> datas) {
        // Keeps the given list object itself, so addDatas and deleteDatas later edit that same
        // list.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public String getSelectIdArray() {
        String idArray = "";
        // Walks from the last item to the first and puts a comma before each selected ID, so the
        // result starts with a comma and lists IDs from last to first: selected IDs 3 then 7 in
        // list order give ",7,3", and with nothing selected it returns an empty string.
        for (int i = datas.size() - 1; i >= 0; i--) {
            FunnydubPublishedVideo data = datas.get(i);
            if (data.isSelect()) {
                idArray += "," + data.getID();
            }
        }
        return idArray;
    }

    public void deleteDatas() {
        // Runs backwards so that removing item i only shifts items already visited; a forward loop
        // with remove(i) would skip the element after each removal.
        for (int i = datas.size() - 1; i >= 0; i--) {
            FunnydubPublishedVideo data = datas.get(i);
            if (data.isSelect()) {
                datas.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<FunnydubPublishedVideo> datas) {
        // Appends to the held list, so the constructor or setDatas must have supplied a non-null
        // list first.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setDelete(boolean isDelete) {
        // With a null list the call does nothing at all, and the mode stays unchanged.
        if (datas != null) {
            this.isDelete = isDelete;
            // Leaving delete mode clears every select flag, so the next delete session starts with
            // nothing chosen; entering it reports the current counts at once.
            if (!isDelete) {
                for (FunnydubPublishedVideo data : datas) {
                    data.setSelect(false);
                }
            } else {
                funnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunnydubOwnDubViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FunnydubOwnDubViewHolder viewHolder = (FunnydubOwnDubViewHolder) holder;
        final FunnydubPublishedVideo data = datas.get(position);

        // Only the first row shows the top spacer.
        if (position == 0) {
            viewHolder.space.setVisibility(View.VISIBLE);
        } else {
            viewHolder.space.setVisibility(View.GONE);
        }
        // Any exception while binding is printed and swallowed, so the row keeps whatever was set
        // before the failure.
        try {
            viewHolder.tv_day.setText(data.getDay());
            viewHolder.tv_month.setText(data.getMonth() + "月");
            String imageAddress = data.getVideoImageAddress();
            viewHolder.sdv_video_img.setImageURI(imageAddress == null ? null : Uri.parse(imageAddress));
            viewHolder.tv_title.setText(data.getVideoTitle());
            viewHolder.ib_check.setSelected(data.isSelect());

            // Maps the total score to a star image: 90 and up gives four stars, 80 up to 90 three,
            // 60 up to 80 two, and anything lower one; a score of 85 fails the first test and
            // passes the second, giving three stars.
            int id = R.drawable.funnydub_item_owndub_onestar;
            if (data.getTotalScore() >= 90) {
                id = R.drawable.funnydub_item_owndub_fourstar;
            } else if (data.getTotalScore() >= 80) {
                id = R.drawable.funnydub_item_owndub_threestar;
            } else if (data.getTotalScore() >= 60) {
                id = R.drawable.funnydub_item_owndub_twostar;
            }
            viewHolder.iv_score.setBackgroundResource(id);

            // Listeners are set again on each bind because holders are recycled and must act on
            // the item now at this position.
            viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    funnydubOwnDubSubView.shareOut(data);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In delete mode a tap anywhere on the row goes through the check button's
                    // listener, so both kinds of tap toggle the same way.
                    if (isDelete) {
                        viewHolder.ib_check.performClick();
                    } else {
                        funnydubOwnDubSubView.toPublishedVideoDetail(data);
                    }
                }
            });

            if (isDelete) {
                viewHolder.line_left.setVisibility(View.GONE);
                viewHolder.line_right.setVisibility(View.GONE);
                viewHolder.tv_share.setVisibility(View.GONE);
                viewHolder.ib_check.setVisibility(View.VISIBLE);
                viewHolder.prl_down.setBackgroundResource(R.drawable.funnydub_item_owndub_down_bg_secleted);
                viewHolder.ib_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the item's flag and the button's selected state together, then
                        // reports the new selected count and the total to the owning view.
                        if (!data.isSelect()) {
                            v.setSelected(true);
                            data.setSelect(true);
                        } else {
                            v.setSelected(false);
                            data.setSelect(false);
                        }
                        funnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
                    }
                });
            } else {
                viewHolder.line_left.setVisibility(View.VISIBLE);
                viewHolder.line_right.setVisibility(View.VISIBLE);
                viewHolder.tv_share.setVisibility(View.VISIBLE);
                viewHolder.ib_check.setVisibility(View.GONE);
                viewHolder.prl_down.setBackgroundResource(R.drawable.funnydub_item_owndub_down_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Counts the items whose select flag is set; a null list counts as zero.
     */
    private int getSelectNum() {
        int num = 0;
        if (datas == null) {
            num = 0;
        } else {
            for (FunnydubPublishedVideo info : datas) {
                if (info.isSelect()) {
                    num++;
                }
            }
        }
        return num;
    }

}
