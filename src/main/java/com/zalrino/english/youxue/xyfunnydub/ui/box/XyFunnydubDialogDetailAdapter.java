/*
 * Binds the dialogue lines of a dub result into RecyclerView rows. Each row shows the line text in
 * a bold font bundled in the assets, with word colouring from EvaluateUtils. It also shows a fish
 * count from one to five derived from the line's score, a "k/n" position label, and a divider that
 * is hidden on the last row.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoDialogInfo;
import com.visualing.zalrino.media.evalvoice.EvaluateUtils;

import java.util.List;

public class XyFunnydubDialogDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<XyFunnydubVideoDialogInfo> datas;
    private Typeface typeface;

    public XyFunnydubDialogDetailAdapter(Context context, List<XyFunnydubVideoDialogInfo> datas) {
        this.context = context;
        this.datas = datas;
        // Loaded once per adapter from the app assets and shared by every bound row, rather than
        // loaded again on each bind.
        typeface=Typeface.createFromAsset(context.getAssets(),"youxue/xyfunnydub/fonts/SourceSansProBold.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.xyfunnydub_item_dub_dialog_detail, null);
        DubDialogHolder vh = new DubDialogHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DubDialogHolder dubRankListHolder = (DubDialogHolder) holder;
        XyFunnydubVideoDialogInfo data = datas.get(position);
        dubRankListHolder.text.setText(data.getDialogueText());
        dubRankListHolder.text.setTypeface(typeface);
        EvaluateUtils.setViewTextColor(dubRankListHolder.text,data.getWords());

        // Score bands: 90 and above give 5, 80–89 give 4, 60–79 give 3, 40–59 give 2, and anything
        // lower keeps 1. A score of 75 shows "×3".
        int fishNum = 1;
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
        // The position is zero-based, so the third row of five reads "3/5".
        dubRankListHolder.index.setText(position + 1 + "/" + datas.size());
        // Both branches set visibility because holders are recycled. A holder that last showed the
        // final row would otherwise keep its divider hidden.
        if (position == datas.size() - 1) {
            dubRankListHolder.line.setVisibility(View.GONE);
        } else {
            dubRankListHolder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return (datas == null) ? 0 : datas.size();
    }

    public class DubDialogHolder extends RecyclerView.ViewHolder {
        TextView text, index, fishNum;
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
