/*
 * A list of locally saved dubs, either not yet published (type 1) or not yet composed (type 2). In
 * delete mode each row shows a check button. Selection is kept in each FunnydubVideoInfo's select
 * flag, and the selected and total counts are reported through setDeleteNum. deleteDatas removes
 * the selected entries and saves the remaining list as JSON to a file that depends on the type.
 * Outside delete mode, a row click opens the unpublished-video detail for type 1 or the dub flow
 * for type 2.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;

import java.io.File;
import java.util.List;

public class FunnydubNotPublishAdapter extends RecyclerView.Adapter implements FunnydubOwnDubInterface {
    private Context context;
    private List<FunnydubVideoInfo> datas;
    private boolean isDelete;
    private FunnydubOwnDubSubView funnydubOwnDubSubView;
    /**
     * 1未发布视频显示，2未合成视频显示
     */
    private int type = 1;

    public FunnydubNotPublishAdapter(FunnydubOwnDubSubView funnydubOwnDubSubView, List<FunnydubVideoInfo> datas, int type) {
        this.funnydubOwnDubSubView = funnydubOwnDubSubView;
        // The view must be a FunnydubOwnDubSubFragment, or this cast fails.
        this.context = ((FunnydubOwnDubSubFragment) funnydubOwnDubSubView).getContext();
        this.datas = datas;
        this.type = type;
    }

    public List<FunnydubVideoInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<FunnydubVideoInfo> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public void deleteDatas() {
        // Walking backwards keeps the indices not yet visited valid after each removal.
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (datas.get(i).isSelect()) {
                datas.remove(i);
            }
        }
        VisualingCoreStorageSpace iStorage = FunnydubModuleService.getInstance().iStorage();
        if (type == 1) {
            // The file name is a separator + the digital-book app id + a fixed suffix, so each app
            // id has its own stored list.
            iStorage.saveStringtoPath(new Gson().toJson(datas), File.separator + FunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "file_not_publish_video_info.txt");
        } else if (type == 2) {
            iStorage.saveStringtoPath(new Gson().toJson(datas), File.separator + FunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "file_not_compose_video_info.txt");
        }
        this.notifyDataSetChanged();
    }

    public void setDelete(boolean delete) {
        // With a null list nothing changes, not even the delete flag.
        if (datas != null) {
            isDelete = delete;
            // Leaving delete mode clears every selection, so the next delete session starts with
            // nothing chosen.
            if (!delete) {
                for (FunnydubVideoInfo info : datas) {
                    info.setSelect(false);
                }
            } else {
                // Entering delete mode reports the current counts right away so the view can show
                // them.
                funnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunnydubOwnDubViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FunnydubOwnDubViewHolder viewHolder = (FunnydubOwnDubViewHolder) holder;
        final FunnydubVideoInfo data = datas.get(position);
        // Only the first row shows the top spacer. Both branches are set because holders are
        // reused.
        if (position == 0) {
            viewHolder.space.setVisibility(View.VISIBLE);
        } else {
            viewHolder.space.setVisibility(View.GONE);
        }
        try {
            viewHolder.tv_day.setText(data.getDay());
            viewHolder.tv_month.setText(data.getMonth() + "月");
            viewHolder.sdv_video_img.setImageURI(Uri.parse("file://" + data.getResourcePath() + data.getVideoNumber() + File.separator + data.getVideoCover()));
            viewHolder.tv_title.setText(data.getVideoTitle());
            viewHolder.ib_check.setSelected(data.isSelect());
            if (type == 1) {
                int id = R.drawable.funnydub_item_owndub_onestar;
                // Thresholds: 90 or more gives four stars, 80 three, 60 two, anything lower one. A
                // score of 85 shows three stars.
                if (data.getScore() >= 90) {
                    id = R.drawable.funnydub_item_owndub_fourstar;
                } else if (data.getScore() >= 80) {
                    id = R.drawable.funnydub_item_owndub_threestar;
                } else if (data.getScore() >= 60) {
                    id = R.drawable.funnydub_item_owndub_twostar;
                }
                viewHolder.iv_score.setBackgroundResource(id);
                viewHolder.tv_share.setVisibility(View.VISIBLE);
                viewHolder.tv_share.setText("发布");
                viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        funnydubOwnDubSubView.doPublish(data);
                    }
                });
                if (isDelete) {
                    viewHolder.line_left.setVisibility(View.GONE);
                    viewHolder.line_right.setVisibility(View.GONE);
                    viewHolder.tv_share.setVisibility(View.GONE);
                    viewHolder.ib_check.setVisibility(View.VISIBLE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.funnydub_item_owndub_down_bg_secleted);
                    // The click flips both the button's selected state and the data flag, then
                    // reports the new selected count and the total.
                    viewHolder.ib_check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!data.isSelect()) {
                                view.setSelected(true);
                                data.setSelect(true);
                            } else {
                                view.setSelected(false);
                                data.setSelect(false);
                            }
                            funnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
                        }
                    });
                } else {
                    viewHolder.line_left.setVisibility(View.VISIBLE);
                    viewHolder.line_right.setVisibility(View.VISIBLE);
                    viewHolder.tv_share.setVisibility(View.VISIBLE);
                    viewHolder.ib_check.setVisibility(View.GONE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.funnydub_item_owndub_down_bg);
                }
            } else {
                // Not-composed rows have no publish button, score or side lines.
                viewHolder.tv_share.setVisibility(View.GONE);
                viewHolder.iv_score.setVisibility(View.INVISIBLE);
                viewHolder.line_left.setVisibility(View.GONE);
                viewHolder.line_right.setVisibility(View.GONE);
                if (isDelete) {
                    viewHolder.ib_check.setVisibility(View.VISIBLE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.funnydub_item_owndub_down_bg_secleted);
                    viewHolder.ib_check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!data.isSelect()) {
                                view.setSelected(true);
                                data.setSelect(true);
                            } else {
                                view.setSelected(false);
                                data.setSelect(false);
                            }
                            funnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
                        }
                    });
                } else {
                    viewHolder.ib_check.setVisibility(View.GONE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.funnydub_item_owndub_down_bg);
                }
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDelete) {
                        // In delete mode, clicking the row reuses the check button's listener, so
                        // both paths toggle selection the same way.
                        viewHolder.ib_check.performClick();
                    } else {
                        if (type == 1) {
                            funnydubOwnDubSubView.toNotPublishedVideoDetail(data);
                        } else {
                            funnydubOwnDubSubView.toDub(data);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // If binding throws, the exception is only printed. The row keeps whatever was set
            // before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Counts the entries whose select flag is set. A null list counts as 0.
     */
    private int getSelectNum() {
        int num = 0;
        if (datas == null) {
            return num;
        }
        for (FunnydubVideoInfo info : datas) {
            if (info.isSelect()) {
                num++;
            }
        }
        return num;
    }
}
