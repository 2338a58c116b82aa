/*
 * Binds a list of dubbing dialogue entries to rows, each showing the line's text, a one-to-five
 * fish count derived from its score, its one-based position out of the total, and a divider line.
 * The adapter keeps the list passed to its constructor and reads it again on every bind, so the
 * size shown in each row is the list's size at bind time.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui.box;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoDialogInfo;

import java.util.List;

public class DubmatchDialogDetailAdapter extends RecyclerView.Adapter {

    private List<DubmatchVideoDialogInfo> datas;
    private Context context;

    public DubmatchDialogDetailAdapter(Context context, List<DubmatchVideoDialogInfo> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dubmatch_item_dub_dialog_detail, null);
        DubDialogHolder vh = new DubDialogHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DubDialogHolder dubRankListHolder = (DubDialogHolder) holder;

        DubmatchVideoDialogInfo data = datas.get(position);

        dubRankListHolder.text.setText(data.getDialogueText());


        // Score bands map to fish from the highest down: 90 or more gives 5, 80 gives 4, 60 gives
        // 3, 40 gives 2, and anything lower keeps the default 1, so a score of 85 shows "×4" and
        // 39 shows "×1".
        int fishNum = 1;
        if (data.getDialogueScore() >= 90) {
            fishNum = 5;
        } else if (data.getDialogueScore() >= 80) {
            fishNum = 4;
        } else if (data.getDialogueScore() >= 60) {
            fishNum = 3;
        } else if (data.getDialogueScore() >= 40) {
            fishNum = 2;
        }

        dubRankListHolder.fishNum.setText("×" + fishNum);
        // Evaluation runs left to right, so position + 1 is added as numbers before joining the
        // string; position 0 in a list of 3 reads "1/3".
        dubRankListHolder.index.setText(position + 1 + "/" + datas.size());
        // Both branches are needed because rows are recycled: a holder last used for the final row
        // would otherwise keep its divider hidden.
        if (position == datas.size() - 1) {
            dubRankListHolder.line.setVisibility(View.GONE);
        } else {
            dubRankListHolder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }


    /**
     * Looks up the four child views once per inflated row so binding only sets their values.
     */
    public class DubDialogHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView fishNum;
        TextView index;
        View line;

        public DubDialogHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_dialog);
            index = (TextView) itemView.findViewById(R.id.tv_index);
            fishNum = (TextView) itemView.findViewById(R.id.tv_fish_num);
            line = itemView.findViewById(R.id.v_bottom_line);
        }
    }

}
