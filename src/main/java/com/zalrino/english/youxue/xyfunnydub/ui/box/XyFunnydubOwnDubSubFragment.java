/*
 * Shows one tab of the user's dubbing list, chosen by the integer passed to newInstance: published
 * videos loaded page by page, or the not-published and not-composed lists loaded whole. A
 * pull-down refresh, or the automatic one started when the view is created, asks the presenter for
 * this tab's list. The presenter answers through the refresh callbacks, which end the refresh or
 * load-more animation and then create or fill the adapter. pageIndex is shared by the load-more,
 * refresh and failure paths, and loadFinished and loadFailed step it back. Delete mode, selection
 * counts and the resource path pass between the adapter and the host activity.
 */
package com.zalrino.english.youxue.xyfunnydub.ui.box;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrino.english.R;
import com.zalrino.english.youxue.support.YouxueBaseFragment;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubAppCipher;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubOwnDubPresenter;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubOwnDubPresenterImpl;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubUtils;
import com.zalrino.english.youxue.xyfunnydub.net.XyFunnydubActionDo;
import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubProcessActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 描述：【我的配音】已发布列表/未发布列表 <br/>
 */

public class XyFunnydubOwnDubSubFragment extends YouxueBaseFragment implements XyFunnydubOwnDubSubView {

    /**
     * Created in onViewCreated with this fragment as its view, so it is null before then.
     */
    private XyFunnydubOwnDubPresenter xyFunnydubOwnDubPresenter;

    private int type = 0;// 默认是0 已发布，1代表未发布（已生成但未发布），2代表未生成
    /**
     * Page of the published list last requested. Refresh resets it to 0, load-more raises it, and
     * loadFinished and loadFailed lower it. Only tab 0 uses it.
     */
    private int pageIndex = 0;
    /**
     * Bundle key under which newInstance stores the tab type that onViewCreated reads back.
     */
    public static final String ARGUMENT = "Type";

    private RecyclerView rv_content;
    private SmartRefreshLayout refresh_layout;

    /**
     * The host activity, set in onViewCreated; it receives selection counts and delete results and
     * supplies the resource path.
     */
    private XyFunnydubOwnDubView xyFunnydubOwnDubView;
    private DefaultDialogLoading defaultDialogLoading = new DefaultDialogLoading();


    /**
     * Holds an XyFunnydubPublishedAdapter for type 0 and an XyFunnydubNotPublishAdapter for the
     * other types. It is created on the first list result, so it stays null until then, and it is
     * cast according to type wherever it is used.
     */
    private XyFunnydubOwnDubInterface adapter;


    public static XyFunnydubOwnDubSubFragment newInstance(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT, type);
        XyFunnydubOwnDubSubFragment fragment = new XyFunnydubOwnDubSubFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
    @Override
    public void onViewCreated(View contentView) {

        // The host must be an XyFunnydubOwnDubActivity, or this cast throws.
        xyFunnydubOwnDubView = (XyFunnydubOwnDubActivity) getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, or no Type key, type stays 0, the published tab.
            type = bundle.getInt(ARGUMENT);
        }

        xyFunnydubOwnDubPresenter = new XyFunnydubOwnDubPresenterImpl(this);

        // The list moves half as far as the finger while being pulled.
        refresh_layout.setDragRate(0.5f);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());

        refresh_layout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        refresh_layout.setRefreshFooter(classicsFooter);

        refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only the published tab pages. On the other tabs, load-more is ended at once
                // through loadFinished, which leaves pageIndex at 0.
                if (type == 0) {
                    // The page number is raised before the request. If that page brings nothing or
                    // fails, loadFinished or loadFailed lowers it again.
                    pageIndex++;
                    xyFunnydubOwnDubPresenter.getPublishedVideoList(pageIndex);
                } else {
                    loadFinished();
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (type == 0) {
                    // A refresh always restarts at page 0, so refreshPublishedList replaces the
                    // list instead of appending to it.
                    pageIndex = 0;
                    xyFunnydubOwnDubPresenter.getPublishedVideoList(pageIndex);
                } else if (type == 1) {
                    xyFunnydubOwnDubPresenter.getNotPublishVideoList();
                } else if (type == 2) {
                    xyFunnydubOwnDubPresenter.getNotComposeVideoList();
                }
            }
        });


        showContentView();
        // autoRefresh(0) runs onRefresh with no delay, and that makes the first request for this
        // tab.
        doPullDownRefresh();
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.xyfunnydub_owndub_fragment;
    }

    @Override
    public String getModuleName() {
        return "xyfunnydub";
    }

    /**
     * Ends whichever animation is running, then acts on the pageIndex that comes with the data.
     * Page 0 creates the adapter on first use or replaces its list; any later page is appended.
     * Example: a refresh brings page 0 with 10 items and a load-more brings page 1 with 10 more,
     * so the list shows 20.
     */
    @Override
    public void refreshPublishedList(List<XyFunnydubPublishedVideo> datas, int pageIndex) {
        ((ClassicsFooter) refresh_layout.getRefreshFooter()).setFinishDuration(-500);

        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh();
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore();
        }
        if (pageIndex == 0) {
            if (adapter == null) {
                adapter = new XyFunnydubPublishedAdapter(this, datas);
                rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_content.setAdapter((XyFunnydubPublishedAdapter) adapter);
            } else {
                ((XyFunnydubPublishedAdapter) adapter).setDatas(datas);
            }
        } else {
            ((XyFunnydubPublishedAdapter) adapter).addDatas(datas);
        }
    }

    /**
     * Unpaged list. It always creates the adapter or replaces the whole list, passing 1, the same
     * value as this tab's type.
     */
    @Override
    public void refreshNotPublishList(List<XyFunnydubVideoInfo> datas) {
        ((ClassicsFooter) refresh_layout.getRefreshFooter()).setFinishDuration(-500);

        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh();
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore();
        }

        if (adapter == null) {
            adapter = new XyFunnydubNotPublishAdapter(this, datas, 1);
            rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_content.setAdapter((XyFunnydubNotPublishAdapter) adapter);
        } else {
            ((XyFunnydubNotPublishAdapter) adapter).setDatas(datas);
        }
    }

    /**
     * Same as refreshNotPublishList, but it passes 2, the type of the not-composed tab.
     */
    @Override
    public void refreshNotComposeList(List<XyFunnydubVideoInfo> datas) {
        ((ClassicsFooter) refresh_layout.getRefreshFooter()).setFinishDuration(-500);

        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh();
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore();
        }

        if (adapter == null) {
            adapter = new XyFunnydubNotPublishAdapter(this, datas, 2);
            rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_content.setAdapter((XyFunnydubNotPublishAdapter) adapter);
        } else {
            ((XyFunnydubNotPublishAdapter) adapter).setDatas(datas);
        }
    }

    @Override
    public void showDeleteState(boolean isShow) {
        // Does nothing before the first list arrives. While delete mode is on, pull-down refresh
        // and load-more are turned off, so a reload cannot replace the list while items are
        // selected.
        if (adapter != null) {
            if (isShow) {
                refresh_layout.setEnableRefresh(false);
                refresh_layout.setEnableLoadmore(false);
            } else {
                refresh_layout.setEnableRefresh(true);
                refresh_layout.setEnableLoadmore(true);
            }
            if (type == 0) {
                ((XyFunnydubPublishedAdapter) adapter).setDelete(isShow);
            } else {
                ((XyFunnydubNotPublishAdapter) adapter).setDelete(isShow);
            }
        }
    }

    @Override
    public void setDeleteNum(int deleteNum, int count) {
        // Forwards the adapter's selected count and total count to the host activity.
        xyFunnydubOwnDubView.setDeleteNum(deleteNum, count);
    }

    /**
     * Published items are first deleted on the server, which is sent the comma-joined IDs of the
     * selected items. They leave the list only when that request succeeds; on failure the list and
     * its selection stay as they were. On the other tabs the selected items are removed from the
     * list without any request from this method.
     */
    @Override
    public void deleteItems() {
        if (adapter != null) {
            if (type == 0) {
                String idArray = ((XyFunnydubPublishedAdapter) adapter).getSelectIdArray();
                // The loading dialog stays up until one of the two callbacks below dismisses it.
                defaultDialogLoading.showDialog(rootActivity, "");
                new XyFunnydubActionDo().setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String methodName, String requestResult) {
                        defaultDialogLoading.dismissDialog();
                        ((XyFunnydubPublishedAdapter) adapter).deleteDatas();
                        xyFunnydubOwnDubView.displayAfterDelete();
                    }
                    @Override
                    public void onFailed(AbstractNetRecevier abstractNetRecevier, String s, String s1) {
                        defaultDialogLoading.dismissDialog();
                        ToastUtil.ToastString(rootActivity, "删除失败");
                    }
                }).DeletePublishedVideoInfo(idArray, true);
            } else {
                ((XyFunnydubNotPublishAdapter) adapter).deleteDatas();
                xyFunnydubOwnDubView.displayAfterDelete();
            }
        }
    }

    @Override
    public void loadFinished() {
        ((ClassicsFooter) refresh_layout.getRefreshFooter()).setFinishDuration(500);
        if (refresh_layout.isRefreshing()) {
            refresh_layout.finishRefresh(true);
        }
        if (refresh_layout.isLoading()) {
            refresh_layout.finishLoadmore(true);
        }
        // Steps back after a load-more that ended empty or failed, so the next load-more asks for
        // the same page again. Page 0 is left unchanged.
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    /**
     * Works like loadFinished but ends the animations as failed. pageIndex is stepped back the
     * same way, so a retry asks for the same page.
     */
    @Override
    public void loadFailed() {
        ((ClassicsFooter) refresh_layout.getRefreshFooter()).setFinishDuration(500);
        if (refresh_layout.isRefreshing()) {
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
        // The path comes from the host activity, so every tab uses the same one.
        return xyFunnydubOwnDubView.getResourcePath();
    }

    @Override
    public void shareOut(XyFunnydubPublishedVideo data) {
        // Builds the share link from the module host address, the user's ID, the video's release
        // address and the app and book IDs. The title comes from the video title, the total score
        // and the user's real name. Both are passed to aShare with the user's image.
        XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
        String imgUrl = service.iUser().getUserImage();
        String userID = service.iUser().getUserID();
        String trueName = service.iUser().getTrueName();

        String title = XyFunnydubUtils.getDubShareText(data.getVideoTitle(), "课本剧", trueName, data.getTotalScore());

        String vedioUrl = service.getModuleIpAddress() + "/Share.aspx?userID=" + userID +
                "&VideoFileID=" + data.getVideoReleaseAddress() + "&IsEnableOss=1" +
                "&AppID=" + moduleService().getAppId() +
                "&BookAppID=" + iDigitalBooks().getDigitalBookAppId() +
                "&fromModule=YouXue";
        String content = getResources().getString(R.string.function_share_info_str);
        aShare(title, content, vedioUrl, imgUrl);
    }
    @Override
    public void toPublishedVideoDetail(XyFunnydubPublishedVideo data) {
        Intent intent = new Intent(rootActivity, XyFunnydubVideoDetailActivity.class);
        intent.putExtra("VideoId", data.getID());
        startActivity(intent);
    }
    @Override
    public void doPublish(XyFunnydubVideoInfo data) {
        // The cover path is resource path + video number + separator + cover file name; for
        // example "/res/", "12" and "c.jpg" give "/res/12/c.jpg". That path goes through
        // XyFunnydubAppCipher with the book's secret key, and the result is what the presenter
        // uploads with the video.
        String videoImg = data.getResourcePath() + data.getVideoNumber() + File.separator + data.getVideoCover();
        String secretKey = XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookSecretKey();
        String newVideoImg = XyFunnydubAppCipher.getDecryptedPath(rootActivity, "xyfunnydub", videoImg, secretKey);

        xyFunnydubOwnDubPresenter.uploadVideo(getContext(), data, newVideoImg);

    }

    @Override
    public void publishSuccess(XyFunnydubVideoInfo data) {
        // Casts to the not-published adapter and removes the first element equal to data. It then
        // passes the same list back through setDatas so the rows are redrawn.
        List<XyFunnydubVideoInfo> datas = ((XyFunnydubNotPublishAdapter) adapter).getDatas();
        datas.remove(data);
        ((XyFunnydubNotPublishAdapter) adapter).setDatas(datas);
    }

    @Override
    public void toNotPublishedVideoDetail(XyFunnydubVideoInfo data) {
        // Opens the result screen with the item, its resource path and the host's class name, then
        // finishes the host activity, which removes this list from the back stack.
        Intent intent = new Intent(rootActivity, XyFunnydubResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", data);
        bundle.putString("SourcePath", data.getResourcePath());
        bundle.putString("YxComeInPath", (rootActivity.getClass().getSimpleName()));
        intent.putExtras(bundle);
        startActivity(intent);
        rootActivity.finish();
    }

    @Override
    public void toDub(XyFunnydubVideoInfo data) {
        // Same hand-off as toNotPublishedVideoDetail, but it opens the dubbing screen.
        Intent intent = new Intent(rootActivity, XyFunnydubDubProcessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", data);
        bundle.putString("SourcePath", data.getResourcePath());
        bundle.putString("YxComeInPath", (rootActivity.getClass().getSimpleName()));
        intent.putExtras(bundle);
        startActivity(intent);
        rootActivity.finish();
    }

    private void doPullDownRefresh() {
        refresh_layout.setVisibility(View.VISIBLE);
        refresh_layout.autoRefresh(0);
    }

    /**
     * Returns false before the first list arrives and when the current list is empty.
     */
    public boolean hasDatas() {
        int dataCount = 0;
        if (adapter != null) {
            if (type == 0) {
                dataCount = ((XyFunnydubPublishedAdapter) adapter).getItemCount();
            } else {
                dataCount = ((XyFunnydubNotPublishAdapter) adapter).getItemCount();
            }
        }
        return dataCount > 0;
    }
}
