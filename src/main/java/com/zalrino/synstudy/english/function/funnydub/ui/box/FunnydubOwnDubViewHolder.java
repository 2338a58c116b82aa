/*
 * Holds the views of one row in the user's dubbing list, built from the funnydub_item_owndub_list
 * layout and read directly by the adapters.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.visualing.kinsun.core.holder.ViewHolder;

public class FunnydubOwnDubViewHolder extends ViewHolder {

    /**
     * The fields are public: the adapters of this package and the youxue dubbing's read them
     * directly from the holder.
     */
    public ImageButton ib_check;
    /**
     * The constructor sets no field itself; it hands the parent, the R.id class and the row layout
     * to the base ViewHolder.
     */
    public FunnydubOwnDubViewHolder(ViewGroup parent) {
        super(parent, R.id.class, R.layout.funnydub_item_owndub_list);
    }

    public SimpleDraweeView sdv_video_img;
    public TextView tv_month;
    public TextView tv_day;
    public TextView tv_title;
    public ImageView iv_score;
    public PercentRelativeLayout prl_down;
    public TextView tv_share;
    public View space;
    public View line_left;
    public View line_right;
}
