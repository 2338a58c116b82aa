/*
 * A RecyclerView adapter with one row per dialogue line of a dub. Each row shows the line text,
 * coloured through EvaluateUtils from the line's word data. It also shows a 1–5 count derived from
 * the line score, a "position/total" index, and a bottom divider that is hidden on the last row.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoDialogInfo;
import com.visualing.zalrino.media.evalvoice.EvaluateUtils;

import java.util.List;

public class FunnydubDialogDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FunnydubVideoDialogInfo> datas;

    public FunnydubDialogDetailAdapter(Context context, List<FunnydubVideoDialogInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row layout's root layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.funnydub_item_dub_dialog_detail, null);
        DubDialogHolder vh = new DubDialogHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DubDialogHolder dubRankListHolder = (DubDialogHolder) holder;
        FunnydubVideoDialogInfo data = datas.get(position);
        dubRankListHolder.text.setText(data.getDialogueText());
        EvaluateUtils.setViewTextColor(dubRankListHolder.text, data.getWords());
        int fishNum = 1;
        // Score thresholds: 90 or more gives 5, 80 gives 4, 60 gives 3, 40 gives 2, anything lower
        // stays at 1. A score of 75 shows "×3".
        if (data.getScore() >= 90) {
            fishNum = 5;
        } else if (data.getScore() >= 80) {
            fishNum = 4;
        } else if (data.getScore() >= 60) {
            fishNum = 3;
        } else if (data.getScore() >= 40) {
            fishNum = 2;
        }
        dubRankListHolder.fishNum.setText("×" + fishNum);
        // The index is 1-based. Position 0 in a list of 5 shows "1/5".
        dubRankListHolder.index.setText((position + 1) + "/" + datas.size());
        // Visibility is set in both branches because holders are reused, and a recycled last-row
        // holder would otherwise keep its divider hidden.
        if (position == datas.size() - 1) {
            dubRankListHolder.line.setVisibility(View.GONE);
        } else {
            dubRankListHolder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class DubDialogHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView index;
        TextView fishNum;
        View line;

        public DubDialogHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_dialog);
            index = (TextView) itemView.findViewById(R.id.tv_index);
            fishNum = (TextView) itemView.findViewById(R.id.tv_fish_num);
            line = (View) itemView.findViewById(R.id.v_bottom_line);
        }
    }
}
