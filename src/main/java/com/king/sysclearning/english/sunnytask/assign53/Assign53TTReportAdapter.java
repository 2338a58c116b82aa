/*
 * Adapts the report's question list into ListView rows, each showing a question title and a rating
 * image picked from its score. getView reuses rows through a ViewHolder kept in the shared
 * viewHolder field, and setStar writes through that field. For that reason setStar is called only
 * right after getView has bound the field to the current row.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.king.sysclearning.english.sunnytask.assign53.entity.Assign53RPQuesInfo;
import com.zalrino.sunnytask.bean.QuestionTypes;
import com.sz.syslearning.R;

import java.util.ArrayList;

public class Assign53TTReportAdapter extends BaseAdapter implements ListAdapter {

    Context mContext;//上下文
    LayoutInflater mInflater;
    ArrayList<Assign53RPQuesInfo> mQuestionList;
    ViewHolder viewHolder;

    public Assign53TTReportAdapter(Context context, ArrayList<Assign53RPQuesInfo> mQuestionList) {
        this.mQuestionList = mQuestionList;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mQuestionList.size();
    }

    public Object getItem(int position) {
        return mQuestionList.get(position);
    }

    /**
     * The row position doubles as its id.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tt_item_report, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.iv_rating = (ImageView) convertView.findViewById(R.id.rb_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(mQuestionList.get(position).getQuestionTitle());

        // getScore must be an integer string, because Integer.parseInt throws otherwise; a
        // negative score hides the image.
        int score = Integer.parseInt(mQuestionList.get(position).getScore());


        Assign53RPQuesInfo task = mQuestionList.get(position);
        QuestionTypes questionTypes = QuestionTypes.getType(task.getQuestionModel().trim());

        if (score >= 0) {
            viewHolder.iv_rating.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_rating.setVisibility(View.INVISIBLE);
        }
        // M30 and M31 rows never show an image, while other types recompute visibility from the
        // score, so this switch has the final say over the check above.
        switch (questionTypes) {
            case M30:
            case M31:
                viewHolder.iv_rating.setVisibility(View.INVISIBLE);
                break;
            default:
                viewHolder.iv_rating.setVisibility(score >= 0 ? View.VISIBLE : View.INVISIBLE);
                setStar(score);
                break;
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView iv_rating;
    }

    /**
     * 设置评分
     */
    private void setStar(int score) {
        // Bands are 0–39 yu1, 40–59 yu2, 60–79 yu3, 80–89 yu4 and 90–100 yu5, so a score of 72
        // gets yu3; scores above 100 match no band and set no image.
        if (score >= 0 && score <= 39) {
            viewHolder.iv_rating.setImageResource(R.drawable.yu1);
        }
        if (score >= 40 && score <= 59) {
            viewHolder.iv_rating.setImageResource(R.drawable.yu2);
        }
        if (score >= 60 && score <= 79) {
            viewHolder.iv_rating.setImageResource(R.drawable.yu3);
        }
        if (score >= 80 && score <= 89) {
            viewHolder.iv_rating.setImageResource(R.drawable.yu4);
        }
        if (score >= 90 && score <= 100) {
            viewHolder.iv_rating.setImageResource(R.drawable.yu5);
        }
    }
}
