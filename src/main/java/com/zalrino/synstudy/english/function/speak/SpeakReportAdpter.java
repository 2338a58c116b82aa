/*
 * Adapter that turns a list of SpeakReadEntity rows into item views, using one of two row layouts
 * chosen by the type fixed at construction. setDate swaps in a new list and tells attached views
 * to redraw, and getCount and getItem treat a missing list as empty. getView reuses rows through a
 * holder kept in each view's tag. For type 2 it shows an error or score icon and starts or stops a
 * frame animation. For any other type it hides both icons and highlights the text of the playing
 * row.
 */
package com.zalrino.synstudy.english.function.speak;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.speak.entity.SpeakReadEntity;

import java.util.ArrayList;

public class SpeakReportAdpter extends BaseAdapter {
   private Context context;
   /**
    * Built once from the constructor's context and used by getView to inflate rows.
    */
   private LayoutInflater listContainer;//视图容器

    /**
     * type has no setter, so every row of one adapter uses the same layout and recycled views
     * never need a layout check.
     */
    public SpeakReportAdpter(Context tcontext,int type){
           context = tcontext;
           this.type = type;
        listContainer = LayoutInflater.from(context);
    }

    private ArrayList<SpeakReadEntity> beans;
    private int type;
    /**
     * A null argument keeps the previous list and only re-notifies. A non-null list is held by
     * reference, so later edits to it by the caller appear on the next redraw.
     */
    public void setDate(ArrayList<SpeakReadEntity>  tbean){
        if(tbean != null) {
            beans = tbean;
            notifyDataSetChanged();
        }else {
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so views can attach before setDate is first called.
        return beans!=null?beans.size():0;
    }

    @Override
    public Object getItem(int position) {
        return  beans!=null?beans.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when rows are inserted or removed.
        return  position;
    }

    /**
     * View holder stored as the row's tag, so findViewById runs once per inflated row rather than
     * on every bind.
     */
    public class KingSoftInfo{
        private  TextView tvContent;
        private ImageView img;
        private ImageView img1;
        private ImageView img2;
        private PercentRelativeLayout layout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

           KingSoftInfo info;
           if(convertView == null){
               info = new KingSoftInfo();
               if(type == 2){
                   convertView =  listContainer.inflate(R.layout.speak_read_listen_item, null);
               }else {
                   convertView =  listContainer.inflate(R.layout.speak_read_listen_item2, null);
               }
               info.img = (ImageView) convertView.findViewById(R.id.img);
               info.img2 = (ImageView) convertView.findViewById(R.id.img2);
               info.img1 = (ImageView) convertView.findViewById(R.id.img1);
               info.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
               info.layout = (PercentRelativeLayout) convertView.findViewById(R.id.prant_layout);
               convertView.setTag(info);
           }else {
               info = (KingSoftInfo) convertView.getTag();
           }

           // beans is non-null here, because getCount returns 0 while it is null and no row is
           // then requested.
           SpeakReadEntity bean = beans.get(position);
           if(bean != null){
               // String concatenation turns a null content into the text "null" instead of
               // throwing.
               info.tvContent.setText(""+bean.getContent());
               if(type == 2){
                   // A negative entity type shows the speak_net_err icon in img1 and hides the
                   // score icon.
                   if(bean.getType() < 0){
                       info.img1.setBackgroundResource(R.drawable.speak_net_err);
                       info.img2.setVisibility(View.INVISIBLE);
                       info.img1.setVisibility(View.VISIBLE);
                   }else {
                       // Types 1 to 5 pick speak_yu1 to speak_yu5. Any other non-negative value,
                       // such as 0 or 7, falls back to speak_yu1.
                       int typeRid = R.drawable.speak_yu1;

                       if (bean.getType() == 5) {
                           typeRid = R.drawable.speak_yu5;
                       } else if (bean.getType() == 4) {
                           typeRid = R.drawable.speak_yu4;
                       } else if (bean.getType() == 3) {
                           typeRid = R.drawable.speak_yu3;
                       } else if (bean.getType() == 2) {
                           typeRid = R.drawable.speak_yu2;
                       } else if (bean.getType() == 1) {
                           typeRid = R.drawable.speak_yu1;
                       }

                       info.img2.setBackgroundResource(typeRid);
                       info.img1.setVisibility(View.GONE);
                       info.img2.setVisibility(View.VISIBLE);
                   }

                   if(bean.isPlay()){
                       // The background is set first and then read back, and it is only started if
                       // the resource really produced an AnimationDrawable.
                       info.img.setBackgroundResource(R.drawable.speak_frame);
                       Drawable drawable = info.img.getBackground();
                       AnimationDrawable animationDrawable = null;
                       if (drawable instanceof AnimationDrawable) {
                           animationDrawable = (AnimationDrawable) drawable;
                       }
                       if (animationDrawable != null)
                           animationDrawable.start();
                   }else {
                       // The current background is read before it is replaced, so a recycled row
                       // that was animating has that animation stopped before speak_ting3 is
                       // drawn.
                       Drawable drawable = info.img.getBackground();
                       AnimationDrawable animationDrawable = null;
                       if (drawable instanceof AnimationDrawable) {
                           animationDrawable = (AnimationDrawable) drawable;
                       }
                       if (animationDrawable != null)
                           animationDrawable.stop();
                       info.img.setBackgroundResource(R.drawable.speak_ting3);
                   }
               }else {
                   // Non-type-2 rows show no icons. Only the playing row gets the speak_white
                   // background, and the transparent branch clears it from recycled rows.
                   info.img1.setVisibility(View.GONE);
                   info.img2.setVisibility(View.GONE);
                   if(bean.isPlay())
                       info.tvContent.setBackgroundColor(context.getResources().getColor(R.color.speak_white));
                   else
                       info.tvContent.setBackgroundColor(Color.TRANSPARENT);
               }
           }
        return convertView;
    }

}
