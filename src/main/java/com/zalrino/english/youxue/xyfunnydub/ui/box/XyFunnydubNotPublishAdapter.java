/*
 * Backs a RecyclerView of locally kept dub records for two lists, chosen by type. Type 1 shows
 * scored works with a publish action, and other types open the dub screen again when tapped. A
 * delete mode, switched by setDelete, replaces the row actions with a check box. Selections live
 * on each record's select flag and are reported to the owning view as selected/total. deleteDatas
 * then drops the selected records and rewrites the list as JSON to the file for its type. Cover
 * paths pass through XyFunnydubAppCipher.getDecryptedPath with the digital-book secret key before
 * being loaded as file URIs.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubAppCipher;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;

import java.io.File;
import java.util.List;

//未发布

public class XyFunnydubNotPublishAdapter extends RecyclerView.Adapter implements XyFunnydubOwnDubInterface {

    private Context context;
    private XyFunnydubOwnDubSubView xyFunnydubOwnDubSubView;
    private List<XyFunnydubVideoInfo> datas;
    /**
     * 1 for the not-published list, 2 for the other list. It picks both the row rules in
     * onBindViewHolder and the file that deleteDatas writes.
     */
    private int type = 1;
    private String secretKey;
    /**
     * True while the rows show check boxes instead of their normal actions.
     */
    private boolean isDelete;

    public XyFunnydubNotPublishAdapter(XyFunnydubOwnDubSubView xyFunnydubOwnDubSubView, List<XyFunnydubVideoInfo> datas, int type) {
        this.xyFunnydubOwnDubSubView = xyFunnydubOwnDubSubView;
        // The view passed in must be an XyFunnydubOwnDubSubFragment, since the Context is taken
        // through that cast.
        this.context = ((XyFunnydubOwnDubSubFragment) xyFunnydubOwnDubSubView).getContext();
        this.datas = datas;
        this.type = type;
        // Fetched once per adapter and reused for every cover lookup in onBindViewHolder.
        secretKey= XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
    }

    public List<XyFunnydubVideoInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<XyFunnydubVideoInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void deleteDatas() {
        // Walks from the end so that removing an index never shifts a record not yet visited. With
        // [A*, B, C*] it removes C, then A, leaving [B].
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (datas.get(i).isSelect()) {
                datas.remove(i);
            }
        }

        VisualingCoreStorageSpace iStorage = XyFunnydubModuleService.getInstance().iStorage();
        // The file name is a separator, the book app id and a per-list suffix. For any type other
        // than 1 or 2, the removal happens in memory only and nothing is saved.
        if (type == 1) {
            iStorage.saveStringtoPath(new Gson().toJson(datas), File.separator + XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "yx_file_not_publish_video_info.txt");
        } else if (type == 2) {
            iStorage.saveStringtoPath(new Gson().toJson(datas), File.separator + XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "yx_file_not_compose_video_info.txt");
        }
        notifyDataSetChanged();
    }

    public void setDelete(boolean delete) {
        if (datas == null) {
            return;
        }
        isDelete = delete;
        // Leaving delete mode clears every selection, so nothing carries into the next edit.
        // Entering it reports the current count to the view, for example "0/4".
        if (!delete) {
            for (XyFunnydubVideoInfo info : datas) {
                info.setSelect(false);
            }
        } else {
            xyFunnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XyFunnydubOwnDubViewHolder viewHolder = new XyFunnydubOwnDubViewHolder(parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XyFunnydubOwnDubViewHolder viewHolder = (XyFunnydubOwnDubViewHolder) holder;
        XyFunnydubVideoInfo data = datas.get(position);
        // Only the first row shows the top spacer. The else branch resets recycled holders.
        if (position == 0) {
            viewHolder.space.setVisibility(View.VISIBLE);
        } else {
            viewHolder.space.setVisibility(View.GONE);
        }
        try {
            viewHolder.tv_day.setText(data.getDay());
            viewHolder.tv_month.setText(data.getMonth() + "月");
            // Same folder + video number + separator + cover name join as the detail screen, with
            // the folder taken from the record itself.
            String imgPath = data.getResourcePath()+ data.getVideoNumber() + File.separator + data.getVideoCover();
            String newImgPath= XyFunnydubAppCipher.getDecryptedPath(context,"xyfunnydub",imgPath,secretKey);
            viewHolder.sdv_video_img.setImageURI(Uri.parse("file://" + newImgPath));
            viewHolder.tv_title.setText(data.getVideoTitle());

            //选择 未选择
            viewHolder.ib_check.setSelected(data.isSelect());

            if (type == 1) {

                //星星
                int id = R.drawable.xyfunnydub_item_owndub_onestar;
                // Star art bands: 90 and above use the four-star image, 80–89 three stars, 60–79
                // two stars, and below 60 one star. A score of 85 shows three stars.
                if (data.getScore() >= 90) {
                    id = R.drawable.xyfunnydub_item_owndub_fourstar;
                } else if (data.getScore() >= 80) {
                    id = R.drawable.xyfunnydub_item_owndub_threestar;
                } else if (data.getScore() >= 60) {
                    id = R.drawable.xyfunnydub_item_owndub_twostar;
                }
                viewHolder.iv_score.setBackgroundResource(id);

                //发布
                viewHolder.tv_share.setVisibility(View.VISIBLE);
                viewHolder.tv_share.setText("发布");
                // A new listener is set on every bind and captures the record bound now, so a
                // recycled holder never publishes its previous record.
                viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xyFunnydubOwnDubSubView.doPublish(data);
                    }
                });

                // In delete mode the divider lines and the publish action give way to the check
                // box and a selected-style background.
                if (isDelete) {
                    viewHolder.line_left.setVisibility(View.GONE);
                    viewHolder.line_right.setVisibility(View.GONE);
                    viewHolder.tv_share.setVisibility(View.GONE);
                    viewHolder.ib_check.setVisibility(View.VISIBLE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg_secleted);

                    // Toggles the view and the record flag together, then reports the new
                    // selected/total count, such as "3/4", to the owning view.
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
                            xyFunnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
                        }
                    });
                } else {
                    viewHolder.line_left.setVisibility(View.VISIBLE);
                    viewHolder.line_right.setVisibility(View.VISIBLE);
                    viewHolder.tv_share.setVisibility(View.VISIBLE);
                    viewHolder.ib_check.setVisibility(View.GONE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg);
                }
            } else {
                // Rows outside type 1 never show a score, publish action or divider lines. Only
                // the check box depends on delete mode.
                viewHolder.tv_share.setVisibility(View.GONE);
                viewHolder.iv_score.setVisibility(View.INVISIBLE);
                viewHolder.line_left.setVisibility(View.GONE);
                viewHolder.line_right.setVisibility(View.GONE);

                if (isDelete) {
                    viewHolder.ib_check.setVisibility(View.VISIBLE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg_secleted);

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
                            xyFunnydubOwnDubSubView.setDeleteNum(getSelectNum(), getItemCount());
                        }
                    });
                } else {
                    viewHolder.ib_check.setVisibility(View.GONE);
                    viewHolder.prl_down.setBackgroundResource(R.drawable.xyfunnydub_item_owndub_down_bg);
                }
            }

            // In delete mode a tap anywhere on the row acts as a tap on its check box. Otherwise
            // type 1 opens the preview and other types open dubbing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDelete) {
                        viewHolder.ib_check.performClick();
                    } else {
                        if (type == 1) {
                            //跳转未发布作品预览页
                            xyFunnydubOwnDubSubView.toNotPublishedVideoDetail(data);
                        } else {
                            //跳转配音页
                            xyFunnydubOwnDubSubView.toDub(data);
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Any exception from a getter or the path lookup is printed, and the row keeps
            // whatever was set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Counts the records whose select flag is set. Returns 0 when there is no list.
     */
    private int getSelectNum() {
        int num = 0;
        if (datas != null) {
            for (XyFunnydubVideoInfo info : datas) {
                if (info.isSelect()) {
                    num++;
                }
            }
        }
        return num;
    }

}
