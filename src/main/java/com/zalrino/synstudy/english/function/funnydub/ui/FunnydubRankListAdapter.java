/*
 * Binds FunnydubRankBean rows into a RecyclerView. Each row shows an avatar, name, time, like
 * count, score text and a star image picked from the score. In rank-list mode each row also shows
 * a placement badge: a medal image for sorts 1 to 3 and a numbered bubble for higher sorts.
 * Position 0 is styled apart and shows a text message instead when its bean is null or its video
 * id is "-1". Clicks reach the registered OnItemClickListener through the position stored in each
 * item view's tag during binding.
 */
package com.zalrino.synstudy.english.function.funnydub.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubRankBean;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubImageUtils;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;

import java.util.List;

public class FunnydubRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder >
                                            implements View.OnClickListener {

    private Context context;
    private List<FunnydubRankBean> datas;
    /**
     * When false, every row hides both badge views. This is set only through the constructor.
     */
    private boolean isRankList=true;
    /**
     * Medal backgrounds indexed by sort minus one, so only sorts 1, 2 and 3 have an entry.
     */
    private int [] topThreeImg=new int []{R.drawable.funnydub_dub_rank_list_first,R.drawable.funnydub_dub_rank_list_second,R.drawable.funnydub_dub_rank_list_third};

    /**
     * The list is kept by reference, not copied. setDatas and addDatas change it in place, so the
     * caller's list changes with it.
     */
    public FunnydubRankListAdapter(Context context, List<FunnydubRankBean> datas,boolean isRankList) {
        super();
        this.context = context;
        this.datas = datas;
        this.isRankList=isRankList;
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Empties the held list, refills it from the argument, then rebinds every row.
     */
    public void setDatas(List<FunnydubRankBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<FunnydubRankBean> getDatas() {
        return datas;
    }

    /**
     * Appends a page and rebinds every row rather than only the new range.
     */
    public void addDatas(List<FunnydubRankBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.funnydub_item_dub_rank_list, null);
        DubRankListHolder vh = new DubRankListHolder(mView);
        // This adapter is the one click listener for every row; onClick tells rows apart by the
        // position tag set in onBindViewHolder.
        mView.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DubRankListHolder dubRankListHolder = (DubRankListHolder) holder;
        FunnydubRankBean data=datas.get(position);
        if(isRankList){
            if(position==0){
                // A null bean or a video id of "-1" in the first row means there is no ranked
                // entry, so the message view replaces the rank layout.
                if(data!=null&&!"-1".equals(data.getVideoId())){
                    dubRankListHolder.rankOut.setVisibility(View.INVISIBLE);
                    dubRankListHolder.rankLayout.setVisibility(View.VISIBLE);
                    // Sorts up to 3 show a medal, e.g. sort 2 loads topThreeImg[1]. A sort of 0 or
                    // less shows the image view without choosing a new background.
                    if(data.getSort()<=3){
                        if(data.getSort()>0){
                            dubRankListHolder.rankIV.setBackgroundResource(topThreeImg[data.getSort()-1]);
                        }
                        dubRankListHolder.rankIV.setVisibility(View.VISIBLE);
                        dubRankListHolder.rankTV.setVisibility(View.INVISIBLE);
                    }else{
                        // In the first row, sorts above 3 are printed as a number in white on its
                        // own bubble background.
                        dubRankListHolder.rankTV.setText(""+data.getSort());
                        dubRankListHolder.rankTV.setTextColor(Color.WHITE);
                        dubRankListHolder.rankTV.setBackgroundResource(R.drawable.funnydub_shape_dub_rank_self);
                        dubRankListHolder.rankIV.setVisibility(View.INVISIBLE);
                        dubRankListHolder.rankTV.setVisibility(View.VISIBLE);
                    }
                }else{
                    dubRankListHolder.rankOut.setVisibility(View.VISIBLE);
                    dubRankListHolder.rankLayout.setVisibility(View.INVISIBLE);
                    // The message depends on the user type from the module service: "12" gets the
                    // text saying teachers are not ranked, and any other type gets the text saying
                    // the user is not yet on the list.
                    String userType = FunnydubModuleService.getInstance().iUser().getUserType();
                    if ("12".equals(userType)){
                        dubRankListHolder.rankOut.setText("老师不参与排名");
                    }else {
                        dubRankListHolder.rankOut.setText("暂未进入榜单");
                    }
                }
                // The first row uses the thick divider and later rows the thin one. Both are set
                // each time because holders are recycled between positions.
                dubRankListHolder.bigLine.setVisibility(View.VISIBLE);
                dubRankListHolder.line.setVisibility(View.INVISIBLE);
            }else{
                dubRankListHolder.rankOut.setVisibility(View.INVISIBLE);
                dubRankListHolder.rankLayout.setVisibility(View.VISIBLE);
                dubRankListHolder.bigLine.setVisibility(View.INVISIBLE);
                dubRankListHolder.line.setVisibility(View.VISIBLE);
                // Both badge views get an explicit visibility in each branch, so a recycled holder
                // never keeps the previous row's badge.
                if(data.getSort()<=3){
                    if(data.getSort()>0){
                        dubRankListHolder.rankIV.setBackgroundResource(topThreeImg[data.getSort()-1]);
                    }
                    dubRankListHolder.rankIV.setVisibility(View.VISIBLE);
                    dubRankListHolder.rankTV.setVisibility(View.INVISIBLE);
                }else{
                    dubRankListHolder.rankIV.setVisibility(View.INVISIBLE);
                    dubRankListHolder.rankTV.setText(""+data.getSort());
                    // Rows after the first print sorts above 3 in grey on the list bubble
                    // background.
                    dubRankListHolder.rankTV.setTextColor(Color.parseColor("#787a7b"));
                    dubRankListHolder.rankTV.setBackgroundResource(R.drawable.funnydub_shape_dub_rank_list);
                    dubRankListHolder.rankIV.setVisibility(View.INVISIBLE);
                    dubRankListHolder.rankTV.setVisibility(View.VISIBLE);
                }
            }
        }else{
            dubRankListHolder.rankIV.setVisibility(View.INVISIBLE);
            dubRankListHolder.rankTV.setVisibility(View.INVISIBLE);
        }

        // These fields are filled in every mode and position, so data must be non-null here.
        setImageByUri(data.getUserImage(),dubRankListHolder.head);
        dubRankListHolder.name.setText(data.getTrueName());
        dubRankListHolder.time.setText(data.getCreateTime());
        dubRankListHolder.zanTV.setText(""+data.getNumberOfOraise());
        dubRankListHolder.scoreTV.setText(data.getTotalScore());
        // Stars come from the score text, which must parse as a float: 90 and up gives four stars,
        // 80 to under 90 three, 60 to under 80 two, lower one. For example, "85" gives three. An
        // empty score leaves the star image unchanged.
        if(!TextUtils.isEmpty(data.getTotalScore())){
            int imgId=R.drawable.funnydub_dub_rank_list_one_star;
            float score=Float.parseFloat(data.getTotalScore());
            if(score>=90){
                imgId=R.drawable.funnydub_dub_rank_list_four_star;
            }else if(score>=80){
                imgId=R.drawable.funnydub_dub_rank_list_three_star;
            }else if(score>=60){
                imgId=R.drawable.funnydub_dub_rank_list_two_star;
            }
            dubRankListHolder.scoreIV.setBackgroundResource(imgId);
        }
        // Stores the bound position on the item view so onClick can report it.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return datas == null ? 0 : datas.size();
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer stored during binding, unboxed by the cast.
            mOnItemClickListener.onItemClick(v,(int) v.getTag());
        }
    }

    /**
     * Holds the row's views, looked up once from funnydub_item_dub_rank_list. zanIV is looked up
     * but not changed by the adapter.
     */
    public  class DubRankListHolder extends RecyclerView.ViewHolder{
        TextView rankOut;
        PercentRelativeLayout rankLayout;
        ImageView rankIV;
        TextView rankTV;
        SimpleDraweeView head;
        TextView name;
        TextView time;
        ImageView zanIV;
        TextView zanTV;
        TextView scoreTV;
        ImageView scoreIV;
        View line;//底部的横分割线
        /**
         * Thicker divider shown only under the first row of a rank list.
         */
        View bigLine;

        public DubRankListHolder(View itemView) {
            super(itemView);
            rankOut=itemView.findViewById(R.id.tv_rank_out);
            rankLayout=itemView.findViewById(R.id.prl_rank);
            rankIV=itemView.findViewById(R.id.iv_rank);
            rankTV=itemView.findViewById(R.id.tv_rank);
            head=itemView.findViewById(R.id.img_photo);
            name=itemView.findViewById(R.id.tv_name);
            time=itemView.findViewById(R.id.tv_time);
            zanIV=itemView.findViewById(R.id.iv_diandan);
            zanTV=itemView.findViewById(R.id.tv_dianzan);
            scoreTV=itemView.findViewById(R.id.tv_resut);
            scoreIV=itemView.findViewById(R.id.iv_resut);
            line=itemView.findViewById(R.id.v_bottom_line);
            bigLine=itemView.findViewById(R.id.v_bottom_big_line);
        }
    }


    /**
     * item点击事件的回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * @param userImage 文件路径
     * @param head  图片控件
     */
    public void setImageByUri(String userImage, SimpleDraweeView head){
        // Loads the image at 200 by 200 only for a non-empty path that differs from the String in
        // the view's tag. Otherwise the view is left as it is. This method does not write the tag
        // itself.
        if (head != null) {
            String oldPath = null;
            if (head.getTag() != null)
                oldPath = (String) head.getTag();
            if (userImage != null && !userImage.equals("") && !userImage.equals(oldPath)) {
                Uri imageUri = Uri.parse(userImage);
                FunnydubImageUtils.load(imageUri,head,200,200);
            }
        }
    }

}
