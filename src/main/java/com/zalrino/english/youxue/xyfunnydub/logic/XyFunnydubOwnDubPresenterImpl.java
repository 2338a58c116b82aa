/*
 * Fills the three tabs of the youxue "my dubs" page. Published dubs are paged from the server
 * through XyFunnydubActionDo, while unpublished dubs and drafts are read as JSON lists from files
 * in the module's temp folder. Each list call ends in a refresh, in loadFinished for an empty
 * list, or in loadFailed. Publishing hands the dub to FunnydubResultPresenterImpl; once the upload
 * succeeds, the dub is removed from the unpublished list and the page is told.
 */
package com.zalrino.english.youxue.xyfunnydub.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.net.XyFunnydubActionDo;
import com.zalrino.english.youxue.xyfunnydub.ui.box.XyFunnydubOwnDubSubView;
import com.zalrino.english.youxue.xyfunnydub.ui.process.XyFunnydubDubProcessActivity;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubResultPresenterImpl;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubResultView;

import java.io.File;
import java.util.List;

/**
 * The published dubs from the server (youxue's GetVideoList), the not published dubs and the
 * drafts from the youxue's own lists in its module folder (the names its list adapter saves them
 * under, which the dubbing and result pages fill: XyFunnydubDubProcessActivity.HOME); publishing
 * is the funny dub's (upload the video and cover, record the dub, leave those lists).
 */
public class XyFunnydubOwnDubPresenterImpl implements XyFunnydubOwnDubPresenter {

    /**
     * When read, these names are prefixed with the book's app ID (see read), so each book keeps
     * its own lists.
     */
    static final String FILE_NOT_PUBLISH = "yx_file_not_publish_video_info.txt";
    static final String FILE_NOT_COMPOSE = "yx_file_not_compose_video_info.txt";

    private final XyFunnydubOwnDubSubView view;
    /**
     * Page size: page index 2 asks for items from offset 20, ten at a time.
     */
    private final int pageCount = 10;

    public XyFunnydubOwnDubPresenterImpl(XyFunnydubOwnDubSubView view) {
        this.view = view;
    }

    @Override
    public void getPublishedVideoList(final int pageIndex) {
        new XyFunnydubActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String methodName, String obj) {
                try {
                    // A null result and an empty page both count as the end of the list, not as a
                    // failure.
                    List<XyFunnydubPublishedVideo> infos = recevier.fromType(obj);
                    if (infos != null && infos.size() > 0) {
                        view.refreshPublishedList(infos, pageIndex);
                    } else {
                        view.loadFinished();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A throw from parsing or from the view's refresh lands here.
                    view.loadFailed();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String methodName, String obj) {
                view.loadFailed();
            }
        }).GetVideoList(pageIndex * pageCount, pageCount, false);
    }

    @Override
    public void getNotPublishVideoList() {
        showSaved(FILE_NOT_PUBLISH);
    }

    @Override
    public void getNotComposeVideoList() {
        showSaved(FILE_NOT_COMPOSE);
    }

    /** shows the dubs saved in file: the not published list or the drafts' */
    private void showSaved(String file) {
        try {
            List<XyFunnydubVideoInfo> infos = read(file);
            // A null or empty parse result shows as finished rather than failed.
            if (infos == null || infos.isEmpty()) {
                view.loadFinished();
            } else if (FILE_NOT_PUBLISH.equals(file)) {
                view.refreshNotPublishList(infos);
            } else {
                view.refreshNotComposeList(infos);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            view.loadFailed();
        }
    }

    @Override
    public void uploadVideo(Context context, final XyFunnydubVideoInfo data, String coverPath) {
        // On success, a second presenter built on XyFunnydubDubProcessActivity.HOME.localDubs
        // removes the dub before the page is told.
        new FunnydubResultPresenterImpl(new FunnydubResultView() {
            @Override
            public void uploadSuccess(String videoUploadUrl) {
                new FunnydubResultPresenterImpl(this, XyFunnydubDubProcessActivity.HOME.localDubs).removeVideoInfoFromNotPublish(data);
                view.publishSuccess(data);
            }

            @Override
            public String getResourceUrl() {
                return view.getResourcePath();
            }
        }).uploadVideo(context, data, coverPath);
    }

    /**
     * The path is the temp dir, a separator, then the app ID joined straight to the file name, so
     * app ID "A1" reads "A1yx_file_not_publish_video_info.txt".
     */
    private static List<XyFunnydubVideoInfo> read(String file) {
        VisualingCoreStorageSpace iStorage = XyFunnydubModuleService.getInstance().iStorage();
        String json = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator + appId() + file);
        return new Gson().fromJson(json, new TypeToken<List<XyFunnydubVideoInfo>>() {
        }.getType());
    }

    private static String appId() {
        // Read on every call, so the lists follow the book open at that moment.
        return XyFunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId();
    }
}
