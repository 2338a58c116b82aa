/*
 * A ViewPager adapter that shows one page for each dialogue line to be dubbed. instantiateItem
 * inflates a page, fills it from the matching FunnydubVideoDialogInfo and keeps its
 * DialogViewHolder in dialogViewHolders until destroyItem removes it. As the DubbingCallback, the
 * adapter receives start, recording, success and error for a position and updates only the holder
 * with that position, so a page that is not attached gets no update. getItemPosition returns
 * POSITION_NONE, so every notifyDataSetChanged, including the one in setDatas, rebuilds all pages
 * from the current list.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.process;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoDialogInfo;
import com.visualing.zalrino.media.evalvoice.EvaluateUtils;
import com.visualing.zalrino.media.support.MediaPlayerUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FunnydubDialogPageAdapter extends PagerAdapter implements FunnydubFunnydubDubbingFragment.DubbingCallback {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference from the constructor or setDatas; getCount treats a null list as zero
     * pages.
     */
    private List<FunnydubVideoDialogInfo> datas=new ArrayList<>();//数据
    /**
     * Holds only the pages currently attached to the pager, and the callbacks search it by
     * position.
     */
    private List<DialogViewHolder> dialogViewHolders = new ArrayList<>();
    private FunnydubDubbingView funnydubDubbingView;

    public void setDatas(List<FunnydubVideoDialogInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    /**
     * 所有配音对话都添加了这个布局
     */
    public class DialogViewHolder {
        /**
         * The page index that the callback methods match on.
         */
        int position;
        TextView count;
        TextView title;
        ProgressBar progressBar;
        TextView tips;
        ImageView playback;
        TextView time;
        ImageView result;
    }

    public FunnydubDialogPageAdapter(Context context, FunnydubDubbingView funnydubDubbingView, List<FunnydubVideoDialogInfo> datas) {
        this.context = context;
        this.funnydubDubbingView =  funnydubDubbingView;
        this.datas =  datas;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**根据position从维护的View集合中移除并销毁 */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The holder comes back from the view tag set in instantiateItem, so it leaves the
        // callback list together with its page.
        DialogViewHolder viewHolder = (DialogViewHolder) ((View) object).getTag();
        if (viewHolder != null) {
            dialogViewHolders.remove(viewHolder);
        }
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so new data always reaches the screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DialogViewHolder viewHolder = new DialogViewHolder();

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.funnydub_item_dubbing_dialogs, null);
        viewHolder.position = position;
        viewHolder.count = (TextView) layout.findViewById(R.id.tv_count);
        viewHolder.title = (TextView) layout.findViewById(R.id.tv_text);
        viewHolder.progressBar = (ProgressBar) layout.findViewById(R.id.pb_progress);
        viewHolder.tips = (TextView) layout.findViewById(R.id.tv_tips);
        viewHolder.time = (TextView) layout.findViewById(R.id.tv_time);
        viewHolder.result = (ImageView) layout.findViewById(R.id.iv_result);
        viewHolder.playback = (ImageView) layout.findViewById(R.id.iv_palyback);

        final FunnydubVideoDialogInfo bean = datas.get(position);

        // Shows the 1-based index over the total, for example "3/10" on the third of ten pages.
        viewHolder.count.setText((position + 1) + "/" + getCount());
        viewHolder.title.setText(bean.getDialogueText());
        viewHolder.title.setTextColor(0xFF97959E);
        // Line duration is end minus start, rounded half up to two decimals; start 1.2 and end
        // 3.456 give about 2.256, shown as "2.26S".
        float time = bean.getEndTime() - bean.getStartTime();
        BigDecimal b = new BigDecimal(time);
        time = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
        viewHolder.time.setText(time + "S");

        // A line already recorded opens in its scored state; otherwise it shows the empty progress
        // bar.
        if (bean.isRecord()) {
            isDubed(bean, viewHolder);
        } else {
            notDub(viewHolder);
        }

        //将布局添加到ViewPager中
        container.addView(layout);
        layout.setTag(viewHolder);
        layout.setId(position);

        dialogViewHolders.add(viewHolder);

        return layout;
    }

    /**
     * The scored state hides the progress bar, tips and time, and shows the score fish and a
     * playback button. Playback plays the local recording and asks the dubbing view to handle the
     * video with controllVideoRangeSilence.
     */
    private void isDubed(final FunnydubVideoDialogInfo bean, DialogViewHolder viewHolder) {
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.tips.setVisibility(View.GONE);
        viewHolder.time.setVisibility(View.GONE);
        viewHolder.result.setVisibility(View.VISIBLE);
        viewHolder.playback.setVisibility(View.VISIBLE);

        setResult(viewHolder.result, bean);
        EvaluateUtils.setViewTextColor(viewHolder.title, bean.getWords());
        viewHolder.playback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerUtil.playFromSdCard(context, bean.getLocalRecordPath());
                funnydubDubbingView.controllVideoRangeSilence();
            }
        });
    }

    private void notDub(DialogViewHolder viewHolder) {
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.tips.setVisibility(View.VISIBLE);
        viewHolder.time.setVisibility(View.VISIBLE);
        viewHolder.result.setVisibility(View.GONE);
        viewHolder.playback.setVisibility(View.GONE);
        // Resets the bar to zero so a new recording starts from empty.
        viewHolder.progressBar.setProgress(0);
    }

    private void setResult(ImageView imageView, FunnydubVideoDialogInfo bean) {
        // The score picks one of five fish images, with cut-offs at 90, 80, 60 and 40; a score of
        // 45 gives fish_2 and 30 gives fish_1.
        int img = R.drawable.funnydub_fuction_speak_action_fish_1;

        if (bean.getScore() >= 90) {
            img = R.drawable.funnydub_fuction_speak_action_fish_5;
        } else if (bean.getScore() >= 80) {
            img = R.drawable.funnydub_fuction_speak_action_fish_4;
        } else if (bean.getScore() >= 60) {
            img = R.drawable.funnydub_fuction_speak_action_fish_3;
        } else if (bean.getScore() >= 40) {
            img = R.drawable.funnydub_fuction_speak_action_fish_2;
        }
        imageView.setBackgroundResource(img);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the inflated layout itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void start(int position, int max) {
        for (DialogViewHolder dialogViewHolder : dialogViewHolders) {
            if (position == dialogViewHolder.position) {
                // The maximum is set before the reset so the later recording progress values fit
                // the new range.
                dialogViewHolder.progressBar.setMax(max);
                notDub(dialogViewHolder);
                break;
            }
        }
    }

    @Override
    public void recording(int position, int progress) {
        for (DialogViewHolder dialogViewHolder : dialogViewHolders) {
            if (position == dialogViewHolder.position) {
                dialogViewHolder.progressBar.setProgress(progress);
                break;
            }
        }
    }

    @Override
    public void success(int position) {
        // The bean is read from the list even when no attached page matches, in which case nothing
        // on screen changes.
        FunnydubVideoDialogInfo bean = datas.get(position);
        for (DialogViewHolder dialogViewHolder : dialogViewHolders) {
            if (position == dialogViewHolder.position) {
                isDubed(bean, dialogViewHolder);
                break;
            }
        }
    }

    @Override
    public void error(int position) {
        FunnydubVideoDialogInfo bean = datas.get(position);
        for (DialogViewHolder dialogViewHolder : dialogViewHolders) {
            if (position == dialogViewHolder.position) {
                // On failure the page returns to whatever state its bean records: scored if an
                // earlier recording exists, empty otherwise.
                if (bean.isRecord()) {
                    isDubed(bean, dialogViewHolder);
                } else {
                    notDub(dialogViewHolder);
                }
                break;
            }
        }
    }

}
