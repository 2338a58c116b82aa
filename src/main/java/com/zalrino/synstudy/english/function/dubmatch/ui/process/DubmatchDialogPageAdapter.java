/*
 * A ViewPager adapter that builds one page per dialogue line, showing its position, text and
 * duration, plus either a recording progress bar or a score icon with a playback button. It also
 * receives recording callbacks from the dubbing fragment and updates the page for that line. Pages
 * are added to dialogViewHolders when they are instantiated and removed when they are destroyed,
 * so a callback only reaches a page that is currently live. Because getItemPosition returns
 * POSITION_NONE, every page is rebuilt from the data list after setDatas.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui.process;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoDialogInfo;
import com.visualing.zalrino.media.evalvoice.EvaluateUtils;
import com.visualing.zalrino.media.support.MediaPlayerUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DubmatchDialogPageAdapter extends PagerAdapter implements
        DubmatchDubbingFragment.DubbingCallback {

    private Context context;
    //当前页面的item布局填充器
    private LayoutInflater inflater;
    private List<DubmatchVideoDialogInfo> datas = new ArrayList<>();
    /**
     * Holders of the pages currently attached to the pager; each callback searches this list by
     * position, so a callback for a destroyed page finds nothing and changes nothing.
     */
    private List<DialogViewHolder> dialogViewHolders = new ArrayList<>();
    private DubmatchDubbingView mDubmatchDubbingView;

    public DubmatchDialogPageAdapter(Context context, DubmatchDubbingView dubmatchDubbingView, List<DubmatchVideoDialogInfo> datas) {
        this.context = context;
        this.mDubmatchDubbingView = dubmatchDubbingView;
        this.datas = datas;
        //获得系统服务,可以填充Layout
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Paired with POSITION_NONE, notifyDataSetChanged rebuilds every page, so the "n/total" labels
     * and recorded states match the new list.
     */
    public void setDatas(List<DubmatchVideoDialogInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //从父布局从删除自己
        DialogViewHolder viewHolder = (DialogViewHolder) ((View) object).getTag();
        if (viewHolder != null) {
            dialogViewHolders.remove(viewHolder);
        }
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes ViewPager destroy and re-create all pages
        // on notifyDataSetChanged, rather than keep views built from old data.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DialogViewHolder viewHolder = new DialogViewHolder();
        //将当前item布局填充到父布局中
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dubmatch_item_dubbing_dialogs, null);
        viewHolder.position = position;
        viewHolder.count = (TextView) root.findViewById(R.id.tv_count);
        viewHolder.title = (TextView) root.findViewById(R.id.tv_text);
        viewHolder.progressBar = (ProgressBar) root.findViewById(R.id.pb_progress);
        viewHolder.tips = (TextView) root.findViewById(R.id.tv_tips);
        viewHolder.time = (TextView) root.findViewById(R.id.tv_time);
        viewHolder.result = (ImageView) root.findViewById(R.id.iv_result);
        viewHolder.playback = (ImageView) root.findViewById(R.id.iv_palyback);
        final DubmatchVideoDialogInfo bean = datas.get(position);
        // The label is 1-based: position 2 of a 5-item list shows "3/5".
        viewHolder.count.setText((position + 1) + "/" + getCount());
        viewHolder.title.setText(bean.getDialogueText());
        viewHolder.title.setTextColor(-6842978);
        // The duration is rounded half-up to two decimals, e.g. start 1.2 and end 3.456 give
        // 2.256, then 2.26, shown as "2.26S".
        float floattime = bean.getEndTime() - bean.getStartTime();
        BigDecimal b = new BigDecimal(floattime);
        floattime = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        viewHolder.time.setText(floattime + "S");
        // The line's record flag decides whether the page opens in its scored state or its
        // unrecorded state.
        if (bean.isRecord()) {
            isDubed(bean, viewHolder);
        } else {
            notDub(viewHolder);
        }
        //添加到父控件
        container.addView(root);
        root.setTag(viewHolder);
        root.setId(position);
        dialogViewHolders.add(viewHolder);
        return root;
    }

    /**
     * Switches a page to its recorded state by hiding the progress, tips and time views, showing
     * the score icon and playback button, and colouring the title from the line's word results.
     */
    private void isDubed(final DubmatchVideoDialogInfo bean, DialogViewHolder viewHolder) {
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

                // Plays this line's saved recording, then calls the dubbing view's
                // controllVideoRangeSilence.
                MediaPlayerUtil.playFromSdCard(context, bean.getLocalRecordPath());
                mDubmatchDubbingView.controllVideoRangeSilence();
            }
        });
    }

    /**
     * Switches a page back to its unrecorded state and clears the progress bar to 0.
     */
    private void notDub(DialogViewHolder viewHolder) {
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.tips.setVisibility(View.VISIBLE);
        viewHolder.time.setVisibility(View.VISIBLE);
        viewHolder.result.setVisibility(View.GONE);
        viewHolder.playback.setVisibility(View.GONE);
        viewHolder.progressBar.setProgress(0);
    }

    /**
     * Score bands are 90 and up for fish_5, 80–89 for fish_4, 60–79 for fish_3, 40–59 for fish_2,
     * and anything lower keeps fish_1; a score of 75 shows fish_3.
     */
    private void setResult(ImageView imageView, DubmatchVideoDialogInfo bean) {
        int resid = R.drawable.dubmatch_fuction_speak_action_fish_1;
        if (bean.getDialogueScore() >= 90) {
            resid = R.drawable.dubmatch_fuction_speak_action_fish_5;
        } else if (bean.getDialogueScore() >= 80) {
            resid = R.drawable.dubmatch_fuction_speak_action_fish_4;
        } else if (bean.getDialogueScore() >= 60) {
            resid = R.drawable.dubmatch_fuction_speak_action_fish_3;
        } else if (bean.getDialogueScore() >= 40) {
            resid = R.drawable.dubmatch_fuction_speak_action_fish_2;
        }
        imageView.setBackgroundResource(resid);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void start(int position, int second) {
        for (DialogViewHolder viewHolder : dialogViewHolders) {
            if (position == viewHolder.position) {
                viewHolder.progressBar.setMax(second);
                notDub(viewHolder);
                break;
            }
        }
    }

    @Override
    public void recording(int position, int time) {
        for (DialogViewHolder viewHolder : dialogViewHolders) {
            if (position == viewHolder.position) {
                viewHolder.progressBar.setProgress(time);
                break;
            }
        }
    }

    @Override
    public void success(int position) {
        DubmatchVideoDialogInfo bean = datas.get(position);
        for (DialogViewHolder viewHolder : dialogViewHolders) {
            if (position == viewHolder.position) {
                isDubed(bean, viewHolder);
                break;
            }
        }
    }

    @Override
    public void error(int position) {
        DubmatchVideoDialogInfo bean = datas.get(position);
        for (DialogViewHolder viewHolder : dialogViewHolders) {
            if (position == viewHolder.position) {
                if (bean.isRecord()) {
                    isDubed(bean, viewHolder);
                } else {
                    notDub(viewHolder);
                }
                break;
            }
        }
    }


    public class DialogViewHolder {
        /**
         * The data index of the page, which start, recording, success and error use to find it.
         */
        int position;
        TextView count;
        TextView title;
        ProgressBar progressBar;
        TextView tips;
        TextView time;
        ImageView result;
        ImageView playback;
    }
}
