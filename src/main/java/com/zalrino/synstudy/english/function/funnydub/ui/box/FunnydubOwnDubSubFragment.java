/*
 * Shows one page of the user's dubbing works, with a type (0, 1 or 2) taken from the arguments.
 * Type 0 loads published videos page by page, while types 1 and 2 each load a whole list without
 * paging. Pull-to-refresh and load-more go to a FunnydubOwnDubPresenterImpl, which answers through
 * the refresh*List, loadFinished and loadFailed methods; the first answer creates the adapter, and
 * later ones replace or append its data. The host FunnydubOwnDubActivity drives delete mode
 * through showDeleteState and deleteItems, and the fragment reports back through setDeleteNum and
 * displayAfterDelete. The remaining methods open the detail, result, dubbing or share screen for a
 * given item.
 */
package com.zalrino.synstudy.english.function.funnydub.ui.box;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubPublishedVideo;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubOwnDubPresenter;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubOwnDubPresenterImpl;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubUtils;
import com.zalrino.synstudy.english.function.funnydub.net.FunnydubActionDo;
import com.zalrino.synstudy.english.function.funnydub.ui.process.FunnydubFunnydubDubProcessActivity;
import com.zalrino.synstudy.english.function.support.FunctionBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.util.Statistics;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 趣配音 我的配音秀 作品 fragment
 */
public class FunnydubOwnDubSubFragment extends FunctionBaseFragment implements FunnydubOwnDubSubView {

    /**
     * Bundle key under which newInstance stores the page type.
     */
    public static final String ARGUMENT = "Type";

    private RecyclerView rv_content;
    private SmartRefreshLayout refresh_layout;

    /**
     * 0 uses FunnydubPublishedAdapter; 1 and 2 both use FunnydubNotPublishAdapter, created with
     * mode 1 or 2 and filled from getNotPublishVideoList or getNotComposeVideoList respectively.
     */
    private int type = 0;
    private FunnydubOwnDubView funnydubOwnDubView;
    /**
     * Null until the first list arrives, which is why hasDatas, showDeleteState and deleteItems
     * check for null; it is cast to the concrete adapter that matches type.
     */
    private FunnydubOwnDubInterface adapter;
    /**
     * Zero-based page of the published list that was last requested; only type 0 changes it.
     */
    private int pageIndex = 0;
    private FunnydubOwnDubPresenter funnydubOwnDubPresenter;
    /**
     * One loading dialog, shown while a server delete is in flight and dismissed on both success
     * and failure.
     */
    private DefaultDialogLoading defaultDialogLoading = new DefaultDialogLoading();

    public static FunnydubOwnDubSubFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, type);
        FunnydubOwnDubSubFragment funnydubOwnDubFragment = new FunnydubOwnDubSubFragment();
        funnydubOwnDubFragment.setArguments(bundle);
        return funnydubOwnDubFragment;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.funnydub_owndub_fragment;
    }

    @Override
    public void onViewCreated(View contentView) {
        // Assumes the host is FunnydubOwnDubActivity; any other host fails here with a
        // ClassCastException.
        funnydubOwnDubView = ((FunnydubOwnDubActivity) getActivity());
        Bundle bundle = getArguments();
        // Without arguments, type stays 0 and the page behaves as the published list.
        if (bundle != null) {
            type = bundle.getInt(ARGUMENT);
        }
        funnydubOwnDubPresenter = new FunnydubOwnDubPresenterImpl(this);
        //上下拉设置
        refresh_layout.setDragRate(0.5f);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        refresh_layout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        refresh_layout.setRefreshFooter(classicsFooter);
        refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only the published list pages; the other types end the load-more at once through
                // loadFinished.
                if (type == 0) {
                    // The index is advanced before the request, and loadFinished and loadFailed
                    // roll it back. For example, after page 0 has loaded, a load-more asks for
                    // page 1, and a failure returns pageIndex to 0.
                    pageIndex++;
                    funnydubOwnDubPresenter.getPublishedVideoList(pageIndex);
                } else {
                    loadFinished();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (type == 0) {
                    // A refresh restarts at page 0, so refreshPublishedList replaces the list
                    // instead of appending to it.
                    pageIndex = 0;
                    funnydubOwnDubPresenter.getPublishedVideoList(pageIndex);
                } else if (type == 1) {
                    funnydubOwnDubPresenter.getNotPublishVideoList();
                } else if (type == 2) {
                    funnydubOwnDubPresenter.getNotComposeVideoList();
                }
            }
        });
        showContentView();
        // The view is made visible before autoRefresh(0), which triggers onRefresh with no delay,
        // so the first load goes through the same listener as a pull-down.
        doPullDownRefresh();
    }

    @Override
    public String getModuleName() {
        return "funnydub";
    }

    @Override
    public void refreshPublishedList(List<FunnydubPublishedVideo> datas, int pageIndex) {
        ClassicsFooter footer = (ClassicsFooter) refresh_layout.getRefreshFooter();
        // The success callbacks set -500 as the footer's finish duration, while loadFinished and
        // loadFailed set 500.
        footer.setFinishDuration(-500);
        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh();
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore();
        }
        // Page 0 means a refresh: the first one builds the adapter and layout manager, later ones
        // replace the data, and every other page is appended.
        if (pageIndex == 0) {
            if (adapter == null) {
                adapter = new FunnydubPublishedAdapter(FunnydubOwnDubSubFragment.this, datas);
                rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_content.setAdapter((FunnydubPublishedAdapter) adapter);
            } else {
                ((FunnydubPublishedAdapter) adapter).setDatas(datas);
            }
        } else {
            ((FunnydubPublishedAdapter) adapter).addDatas(datas);
        }
    }

    @Override
    public void refreshNotPublishList(List<FunnydubVideoInfo> datas) {
        ClassicsFooter footer = (ClassicsFooter) refresh_layout.getRefreshFooter();
        footer.setFinishDuration(-500);
        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh();
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore();
        }
        // This list has no paging, so each answer either builds the adapter or replaces all of its
        // data.
        if (adapter == null) {
            // The last argument is the mode: 1 here, and 2 in refreshNotComposeList for the same
            // adapter class.
            adapter = new FunnydubNotPublishAdapter(FunnydubOwnDubSubFragment.this, datas, 1);
            rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_content.setAdapter((FunnydubNotPublishAdapter) adapter);
        } else {
            ((FunnydubNotPublishAdapter) adapter).setDatas(datas);
        }
    }

    @Override
    public void refreshNotComposeList(List<FunnydubVideoInfo> datas) {
        ClassicsFooter footer = (ClassicsFooter) refresh_layout.getRefreshFooter();
        footer.setFinishDuration(-500);
        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh();
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore();
        }
        if (adapter == null) {
            adapter = new FunnydubNotPublishAdapter(FunnydubOwnDubSubFragment.this, datas, 2);
            rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_content.setAdapter((FunnydubNotPublishAdapter) adapter);
        } else {
            ((FunnydubNotPublishAdapter) adapter).setDatas(datas);
        }
    }

    @Override
    public void showDeleteState(boolean isShow) {
        if (adapter != null) {
            if (isShow) {
                // While items are being selected, pull and load-more are disabled so the list
                // cannot reload underneath the selection.
                refresh_layout.setEnableRefresh(false);
                refresh_layout.setEnableLoadmore(false);
            } else {
                refresh_layout.setEnableRefresh(true);
                refresh_layout.setEnableLoadmore(true);
            }
            // The cast follows how the adapter was created: FunnydubPublishedAdapter for type 0,
            // FunnydubNotPublishAdapter for any other type.
            if (type == 0) {
                ((FunnydubPublishedAdapter) adapter).setDelete(isShow);
            } else {
                ((FunnydubNotPublishAdapter) adapter).setDelete(isShow);
            }
        }
    }

    @Override
    public void setDeleteNum(int deleteNum, int count) {
        // Forwards the count to the host activity, which shows it as deleteNum/count.
        funnydubOwnDubView.setDeleteNum(deleteNum, count);
    }

    @Override
    public void deleteItems() {
        if (adapter != null) {
            if (type == 0) {
                // Published items are deleted on the server using the adapter's selected ids; rows
                // are removed locally only in onSuccess, and on failure a toast is shown and
                // delete mode stays on.
                String idArray = ((FunnydubPublishedAdapter) adapter).getSelectIdArray();
                defaultDialogLoading.showDialog(rootActivity, "");
                new FunnydubActionDo().setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                        defaultDialogLoading.dismissDialog();
                        ((FunnydubPublishedAdapter) adapter).deleteDatas();
                        funnydubOwnDubView.displayAfterDelete();
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                        defaultDialogLoading.dismissDialog();
                        ToastUtil.ToastString(rootActivity, "删除失败");
                    }
                }).DeletePublishedVideoInfo(idArray, true);
            } else {
                ((FunnydubNotPublishAdapter) adapter).deleteDatas();
                funnydubOwnDubView.displayAfterDelete();
            }
        }
    }

    @Override
    public void loadFinished() {
        ClassicsFooter footer = (ClassicsFooter) refresh_layout.getRefreshFooter();
        footer.setFinishDuration(500);
        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh(true);
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore(true);
        }
        // Undoes the load-more increment but never goes below 0 (pages start at 0). For example, a
        // failed request for page 3 leaves pageIndex at 2.
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    @Override
    public void loadFailed() {
        ClassicsFooter footer = (ClassicsFooter) refresh_layout.getRefreshFooter();
        footer.setFinishDuration(500);
        if (refresh_layout.isRefreshing()) {
            // Passing false marks the refresh or load as failed, while loadFinished passes true;
            // the pageIndex rollback below is the same.
            refresh_layout.finishRefresh(false);
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore(false);
        }
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    @Override
    public String getResourcePath() {
        // Delegates to the host activity, which returns its "SourcePath" intent extra.
        return funnydubOwnDubView.getResourcePath();
    }

    @Override
    public void shareOut(FunnydubPublishedVideo data) {
        Statistics.onEvent(rootActivity, "btn_dub_share");
        FunnydubModuleService service = FunnydubModuleService.getInstance();
        String imgUrl = service.iUser().getUserImage();
        String userID = service.iUser().getUserID();
        String trueName = service.iUser().getTrueName();
        // The share title combines the video title, a fixed label, the user's true name and the
        // video's total score.
        String title = FunnydubUtils.getDubShareText(data.getVideoTitle(), "课本剧", trueName, data.getTotalScore());
        // The link is the module address plus Share.aspx, with the user id, the release address as
        // VideoFileID, IsEnableOss=1, the app id and the book app id appended as they are.
        String vedioUrl = service.getModuleIpAddress() + "/Share.aspx?userID=" + userID + "&VideoFileID=" + data.getVideoReleaseAddress() + "&IsEnableOss=1&AppID=" + moduleService().getAppId() + "&BookAppID=" + iDigitalBooks().getDigitalBookAppId();
        String content = getResources().getString(R.string.function_share_info_str);
        //最终的调用方法
        aShare(title, content, vedioUrl, imgUrl);
    }

    @Override
    public void toPublishedVideoDetail(FunnydubPublishedVideo data) {
        Intent intent = new Intent(rootActivity, FunnydubVideoDetailActivity.class);
        intent.putExtra("VideoId", data.getID());
        startActivity(intent);
    }

    @Override
    public void doPublish(FunnydubVideoInfo data) {
        // Cover path is resourcePath + videoNumber + separator + cover name. For example, "/r/" +
        // "12" + "/" + "c.jpg" gives "/r/12/c.jpg", so resourcePath must already end with a
        // separator.
        funnydubOwnDubPresenter.uploadVideo(getContext(), data, data.getResourcePath() + data.getVideoNumber() + File.separator + data.getVideoCover());
    }

    @Override
    public void publishSuccess(FunnydubVideoInfo data) {
        // List.remove(Object) matches by equals, so nothing is removed if the item is not found;
        // setDatas then reloads the adapter with the list that is left.
        List<FunnydubVideoInfo> datas = ((FunnydubNotPublishAdapter) adapter).getDatas();
        datas.remove(data);
        ((FunnydubNotPublishAdapter) adapter).setDatas(datas);
    }

    @Override
    public void toNotPublishedVideoDetail(FunnydubVideoInfo data) {
        // Both this method and toDub pass the item as "Bean", its resource path as "SourcePath"
        // and the host's simple class name as "ComeInPath".
        Intent intent = new Intent(rootActivity, FunnydubResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", data);
        bundle.putString("SourcePath", data.getResourcePath());
        bundle.putString("ComeInPath", rootActivity.getClass().getSimpleName());
        intent.putExtras(bundle);
        startActivity(intent);
        // The host activity is finished, so leaving the opened screen does not return to this
        // list.
        rootActivity.finish();
    }

    @Override
    public void toDub(FunnydubVideoInfo data) {
        Intent intent = new Intent(rootActivity, FunnydubFunnydubDubProcessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", data);
        bundle.putString("SourcePath", data.getResourcePath());
        bundle.putString("ComeInPath", rootActivity.getClass().getSimpleName());
        intent.putExtras(bundle);
        startActivity(intent);
        rootActivity.finish();
    }

    private void doPullDownRefresh() {
        refresh_layout.setVisibility(View.VISIBLE);
        refresh_layout.autoRefresh(0);
    }

    /**
     * Returns false until a list has arrived; the host uses this to ignore edit taps on pages with
     * no items.
     */
    public boolean hasDatas() {
        int itemCount = 0;
        if (adapter != null) {
            if (type == 0) {
                itemCount = ((FunnydubPublishedAdapter) adapter).getItemCount();
            } else {
                itemCount = ((FunnydubNotPublishAdapter) adapter).getItemCount();
            }
        }
        return itemCount > 0;
    }
}
