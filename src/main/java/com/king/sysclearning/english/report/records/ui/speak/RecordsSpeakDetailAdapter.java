/*
 * Renders one row per student in a class's speaking-practice detail list, choosing between two row
 * layouts by the student's DubTimes value. A row whose DubTimes is "0" goes through doTypeZero,
 * which shows the name and a greyed picture, plus noLearFirst and a distinct background on the row
 * the fragment flagged isFirstNoLearn. Every other row, including one with a null DubTimes, goes
 * through doTypeOne, which shows a rank badge, name, avatar, study count, time and score. The list
 * is held by reference, so the owning fragment edits it in place and then calls
 * notifyDataSetChanged. One grayscale colour filter, built once in the constructor, is shared by
 * all rows.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakDetailEntity;
import com.king.sysclearning.english.report.records.net.RecordsAction;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecordsSpeakDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The same list instance the caller passed in, with no copy made, so edits made outside show
     * up after notifyDataSetChanged.
     */
    private List<RecordsSpeakDetailEntity.MGradeSpeakFunctionDetailStudentEntity> results;
    private Context context = null;
    ColorMatrixColorFilter filter;// 图片灰度设置

    public RecordsSpeakDetailAdapter(Context context, ArrayList<RecordsSpeakDetailEntity.MGradeSpeakFunctionDetailStudentEntity> results) {
        super();
        this.context = context;
        this.results = results;
        inflater = LayoutInflater.from(context);
        ColorMatrix cm = new ColorMatrix(); // 灰度
        // Saturation 0 removes all colour, so any view given this filter is drawn in grey.
        cm.setSaturation(0);
        filter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public int getViewTypeCount() {
        // There are two types, 0 and 1, matching getItemViewType, so ListView only hands a
        // recycled row to the method that inflated that same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null DubTimes counts as type 1, and only a value equal to "0" gives type 0. Example:
        // "0" gives 0, "3" gives 1, null gives 1.
        if ((results.get(position)).DubTimes == null) {
            return 1;
        } else {
            return "0".equalsIgnoreCase(results.get(position).DubTimes) ? 0 : 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemViewType(position) == 0 ? doTypeZero(position, convertView, parent) : doTypeOne(position, convertView, parent);
    }

    private View doTypeOne(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A non-null convertView comes from the same view type and already has this layout, so
            // every view below is reset explicitly rather than assumed fresh.
            convertView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_1, null);
        }

        final RecordsSpeakDetailEntity.MGradeSpeakFunctionDetailStudentEntity oneDayEntity = (results.get(position));
        ImageView left = ViewHolder.findViewById(convertView, R.id.left);
        ImageView rankText = ViewHolder.findViewById(convertView, R.id.rankText);
        TextView rankTextSort = ViewHolder.findViewById(convertView, R.id.rankTextSort);
        FrameLayout rankLayout = ViewHolder.findViewById(convertView, R.id.rankLayout);
        FrameLayout clickLayout = ViewHolder.findViewById(convertView, R.id.clickLayout);
        // The rank is the 1-based position, so the list order must already be the ranking order.
        // Example: position 2 gives sort 3 and the third-place images, while position 10 and above
        // give 11 or more and hide the badge.
        int sort = position + 1;
        HelperUtil.initSetText(rankTextSort, sort + "");
        if (sort >= 11) {
            rankLayout.setVisibility(View.INVISIBLE);
        } else {
            rankLayout.setVisibility(View.VISIBLE);
            // The string comparison is equivalent to sort == 1, and ranks 4 to 10 fall through to
            // the generic images.
            if (("1").equals(sort + "")) {
                left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank1);
                rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg1);
            } else if (("2").equals(sort + "")) {
                left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank2);
                rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg2);
            } else if (("3").equals(sort + "")) {
                left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank3);
                rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg3);
            } else {
                left.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank);
                rankText.setImageResource(R.drawable.records_activity_fuction_grade_m_question_rank_bg);
            }
        }


        SimpleDraweeView head = ViewHolder.findViewById(convertView, R.id.head);
        TextView name = ViewHolder.findViewById(convertView, R.id.name);
        HelperUtil.initSetText(name, oneDayEntity.UserName);
        // Any exception from parsing falls back to a fixed URI, so the avatar view is always given
        // some image request.
        try {
            Uri imageUri = Uri.parse(oneDayEntity.UserImg);
            head.setImageURI(imageUri);
        } catch (Exception e) {
            head.setImageURI("http://abc");
        }

        TextView desc = ViewHolder.findViewById(convertView, R.id.desc);
        TextView score = ViewHolder.findViewById(convertView, R.id.score);

        ImageView paly = ViewHolder.findViewById(convertView, R.id.paly);

        // Both branches set every filter and the click listener, because a recycled row keeps the
        // previous student's grey filters and listener unless they are overwritten.
        if ("0".equals(oneDayEntity.DubTimes)) {
            left.setColorFilter(filter);
            head.setColorFilter(filter);
            paly.setColorFilter(filter);
            rankText.setColorFilter(filter);
            clickLayout.setOnClickListener(null);

            HelperUtil.initSetText(desc, " ");
            HelperUtil.initSetText(score, " ");
        } else {
            left.setColorFilter(null);
            head.setColorFilter(null);
            paly.setColorFilter(null);
            rankText.setColorFilter(null);
            // The adapter's context must be an Activity, since it is cast here when a row is
            // clicked; the student's LinkURL selects the detail to open.
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecordsAction.goToSpeakFunctionDetail((Activity) context, oneDayEntity.LinkURL);
                }
            });
            // Example: DubTimes "3" and CreateTime T give "学习次数 ：3   T".
            HelperUtil.initSetText(desc, "学习次数 ：" + oneDayEntity.DubTimes + "   " + oneDayEntity.CreateTime);

            // The raw Score is passed through RecordsAction.getFiveDataScore before "分" is
            // appended.
            HelperUtil.initSetText(score, RecordsAction.getFiveDataScore(oneDayEntity.Score) + "分");
        }
        return convertView;

    }

    private View doTypeZero(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.records_activity_fuction_grade_m_booket_detail_adapter_i_0, null);
        }

        final RecordsSpeakDetailEntity.MGradeSpeakFunctionDetailStudentEntity oneDayEntity = (results.get(position));

        TextView tips = ViewHolder.findViewById(convertView, R.id.tips);


        TextView noLearFirst = ViewHolder.findViewById(convertView, R.id.ddddd);
        SimpleDraweeView bottom_dolphin = ViewHolder.findViewById(convertView, R.id.bottom_dolphin);

        RelativeLayout bgLayout = ViewHolder.findViewById(convertView, R.id.bgLayout);

        HelperUtil.initSetText(tips, oneDayEntity.UserName);

        try {

            Uri imageUri = Uri.parse(oneDayEntity.UserImg);
            bottom_dolphin.setImageURI(imageUri);
        } catch (Exception e) {
            bottom_dolphin.setImageURI("http://abc");
        }

        // Always greyed, since this layout is used only for students whose DubTimes is "0".
        bottom_dolphin.setColorFilter(filter);

        // The flag is checked first, so the flagged row gets the top drawable and shows
        // noLearFirst even if it is also the last row. Otherwise the last row of the whole list
        // gets the bottom drawable and any other row gets plain white. Visibility and background
        // are set on every path so a recycled row carries nothing over.
        if (oneDayEntity.isFirstNoLearn) {
            noLearFirst.setVisibility(View.VISIBLE);
            bgLayout.setBackgroundResource(R.drawable.records_fuction_grade_m_booket_i1_sub_top);
        } else {
            noLearFirst.setVisibility(View.GONE);
            if (position == (getCount() - 1)) {
                bgLayout.setBackgroundResource(R.drawable.records_fuction_grade_m_booket_i1_sub_bottom);
            } else {
                bgLayout.setBackgroundColor(0xFFFFFFFF);
            }
        }

        return convertView;

    }
}
