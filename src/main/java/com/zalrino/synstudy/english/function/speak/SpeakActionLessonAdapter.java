/*
 * List adapter that shows one row per lesson entry: the entry's content text and, when the entry
 * has AdditionInfo, a label before it. Rows are reused through convertView, and their child views
 * are looked up with ViewHolder.findViewById.
 */
package com.zalrino.synstudy.english.function.speak;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.king.percent.support.PercentFrameLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.speak.entity.SpeakListEntity;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.holder.ViewHolder;

import java.util.ArrayList;

public class SpeakActionLessonAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> list;
    public SpeakActionLessonAdapter(Activity activity,ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> list) {
        this.activity=activity;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SpeakListEntity.GetListenSpeakListEntityDataList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A non-empty AdditionInfo shows the label as that text plus a colon, so "A" becomes "A:";
     * null or empty hides the label with GONE so it takes no space. Because rows are reused, both
     * branches set the visibility.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView ==null){
            convertView = activity.getLayoutInflater().inflate(R.layout.speak_action_fragment_view_lesson_item,parent,false);
        }
        TextView text = (TextView) ViewHolder.findViewById(convertView, R.id.text);
        TextView textName = (TextView) ViewHolder.findViewById(convertView, R.id.textName);
        PercentFrameLayout textNameLayout = (PercentFrameLayout) ViewHolder.findViewById(convertView, R.id.textNameLayout);
        SpeakListEntity.GetListenSpeakListEntityDataList entityData = list.get(position);
        if(entityData.AdditionInfo ==null ||"".equals(entityData.AdditionInfo)){
            textNameLayout.setVisibility(View.GONE);
        }else{
            textNameLayout.setVisibility(View.VISIBLE);
            textName.setTextColor(activity.getResources().getColor(R.color.listen_865555));
            HelperUtil.initSetText(textName, entityData.AdditionInfo+":");
        }
        String content = entityData.Content;
        text.setTextColor(activity.getResources().getColor(R.color.listen_865555));
        text.setText(content);
        // The row's id is set to its position, so a caller can get a row's place from its view;
        // every row also gets the same tag under R.id.tagid.
        convertView.setId(position);

        convertView.setTag(R.id.tagid, "tag");
        return convertView;
    }

    /**
     * Returns the backing list itself, so changes made to it show in the list after
     * notifyDataSetChanged.
     */
    public ArrayList<SpeakListEntity.GetListenSpeakListEntityDataList> getList() {
        return list;
    }
}
