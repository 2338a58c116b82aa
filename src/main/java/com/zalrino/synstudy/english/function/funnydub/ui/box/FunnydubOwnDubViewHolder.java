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
     * The fields are package-private, so adapters in this package read them directly from the
     * holder.
     */
    ImageButton ib_check;
    public FunnydubOwnDubViewHolder(ViewGroup parent) {
        super(parent, R.id.class, R.layout.funnydub_item_owndub_list);
    }

    SimpleDraweeView sdv_video_img;
    TextView tv_month;
    TextView tv_day;
    TextView tv_title;
    ImageView iv_score;
    PercentRelativeLayout prl_down;
    TextView tv_share;
    View space;
    View line_left;
    View line_right;
}
