/*
 * Drives the result page's publishing and local saving. The upload chain shows one loading dialog
 * and carries the two file ids in fields from step to step. Every ending dismisses the dialog with
 * a toast, and success also hands the video's file id to the view. Saving and removing go through
 * the FunnydubLocalDubs given at construction: each reads a list, edits it in memory and writes it
 * back.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.core.oss.PutObject;
import com.visualing.kinsun.core.oss.PutObjectCallback;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;
import com.visualing.kinsun.ui.core.util.ToastUtil;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubUploadDialogEntity;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubUploadEntity;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.net.FunnydubActionDo;
import com.zalrino.synstudy.english.function.funnydub.net.FunnydubConstant;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubResultView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The dub result page's work. Publishing is three steps, each started by the one before: upload
 * the composed video, upload the cover, record the dub on the server. Saving keeps the dub in the
 * not published list (one per video, newest first) and takes its video out of the drafts; a
 * published dub leaves both.
 */
public class FunnydubResultPresenterImpl implements FunnydubResultPresenter {

    private final FunnydubResultView funnydubResultView;
    private final FunnydubLocalDubs localDubs;
    /**
     * One dialog spans the whole chain, so every path that ends it, success or failure, must
     * dismiss it.
     */
    private final DefaultDialogLoading loading = new DefaultDialogLoading();
    /**
     * videoUploadUrl and imgUploadUrl hold the file ids from the two uploads until
     * callbackToBackstage puts them in the request. Both start null.
     */
    private String videoUploadUrl;
    private String imgUploadUrl;

    public FunnydubResultPresenterImpl(FunnydubResultView funnydubResultView) {
        // When no lists are given, the funny dub's own lists are used.
        this(funnydubResultView, FunnydubLocalDubs.FUNNYDUB);
    }

    /** saving keeps the dub in these lists (the funny dub's or the youxue dubbing's) */
    public FunnydubResultPresenterImpl(FunnydubResultView funnydubResultView, FunnydubLocalDubs localDubs) {
        this.funnydubResultView = funnydubResultView;
        this.localDubs = localDubs;
    }

    @Override
    public void uploadVideo(final Context context, final FunnydubVideoInfo data, final String videoImg) {
        loading.showDialog(context, "正在上传...");
        // Each step's onSuccess starts the next one, so the cover is sent only after the video is
        // stored, and the server record is made only after both.
        new PutObject(context, data.getComposeVideo(), new UploadStep(context) {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String fileId) {
                videoUploadUrl = fileId;
                new PutObject(context, videoImg, new UploadStep(context) {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result, String fileId) {
                        imgUploadUrl = fileId;
                        callbackToBackstage(context, data);
                    }
                }).assyncLocalFile();
            }
        }).assyncLocalFile();
    }

    /** An upload that ends the publishing with a toast when it fails. */
    private abstract class UploadStep implements PutObjectCallback {
        private final Context context;

        UploadStep(Context context) {
            this.context = context;
        }

        /**
         * Progress is not shown, so the dialog's text stays the same throughout.
         */
        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        }

        /**
         * A failure at either upload stops the chain there. Later steps never start, and the
         * fields keep whatever the earlier step set.
         */
        @Override
        public void onFailure(ClientException clientException, ServiceException serviceException, IOException ioException) {
            loading.dismissDialog();
            ToastUtil.ToastString(context, "上传失败，请重试");
        }
    }

    /** Records the published dub: its files, the mean of the line scores and each line's score. */
    private void callbackToBackstage(final Context context, FunnydubVideoInfo data) {
        VisualingCoreExtraService service = FunnydubModuleService.getInstance();
        FunnydubUploadEntity entity = new FunnydubUploadEntity();
        entity.setAppID(service.iDigitalBooks().getDigitalBookAppId());
        entity.setUserId(service.iUser().getUserID());
        entity.setBookID(service.iDigitalBooks().getBookID());
        // VersionType, State, VideoType and IsEnableOss are sent as the fixed values set here,
        // whatever the dub.
        entity.setVersionType(2);
        entity.setVideoID(data.getID());
        entity.setVideoNumber(data.getVideoNumber());
        entity.setVideoFileId(videoUploadUrl);
        List<FunnydubUploadDialogEntity> list = new ArrayList<>();
        double score = 0;
        // The loop sums the line scores and copies each line's number and score in order. Lines
        // scored 60, 75 and 90 give 225, then a TotalScore of 75.
        for (int i = 0; i < data.getChildren().size(); i++) {
            score += data.getChildren().get(i).getScore();
            FunnydubUploadDialogEntity dialogEntity = new FunnydubUploadDialogEntity();
            dialogEntity.setDialogueNumber(data.getChildren().get(i).getDialogueNumber());
            dialogEntity.setDialogueScore(data.getChildren().get(i).getScore());
            list.add(dialogEntity);
        }
        entity.setChildren(list);
        entity.setTotalScore(score / data.getChildren().size());
        entity.setVideoImageAddress(imgUploadUrl);
        entity.setState(1);
        entity.setVideoType(0);
        entity.setIsEnableOss(1);
        new FunnydubActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传成功");
                // The view gets the video's file id, not the cover's.
                funnydubResultView.uploadSuccess(videoUploadUrl);
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                // The dialog closes here too, but the view is not called, so it hears nothing of
                // the failure.
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        }).insertVideoInfo(entity, false);
    }

    @Override
    public void saveVideoInfoToNotPublish(FunnydubVideoInfo data) {
        // the first save stamps the date; saving the same dub again changes nothing
        if (data.getTime() <= 0) {
            Calendar c = Calendar.getInstance();
            data.setTime(System.currentTimeMillis());
            data.setDay(c.get(Calendar.DAY_OF_MONTH) + "");
            // Calendar.MONTH counts from 0, so March gives 2 and is stored as "3".
            data.setMonth((c.get(Calendar.MONTH) + 1) + "");
        }
        // The resource path is set on every save, even one that returns early below, so the object
        // in hand always carries the page's current folder.
        data.setResourcePath(funnydubResultView.getResourceUrl());
        List<FunnydubVideoInfo> datas = localDubs.read(FunnydubConstant.FILE_NOT_PUBLISH_VIDEO_INFO);
        for (FunnydubVideoInfo saved : datas) {
            // A match needs both ID and time. The same dub saved twice stops here with no write
            // and no toast, while a newer dub of the same video goes on to replace the older one.
            if (data.getID().equals(saved.getID()) && saved.getTime() == data.getTime()) {
                return;
            }
        }
        // For a list [X(t1), Y], saving X again at t2 makes the file [X(t2), Y].
        FunnydubLocalDubs.remove(datas, data);
        datas.add(0, data);
        localDubs.write(FunnydubConstant.FILE_NOT_PUBLISH_VIDEO_INFO, datas);
        // The dub is composed now, so its video leaves the drafts.
        removeFrom(FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO, data);
        ToastUtil.ToastString(FunnydubModuleService.getInstance().currentActivity(), "保存成功");
    }

    @Override
    public void removeVideoInfoFromNotPublish(FunnydubVideoInfo data) {
        removeFrom(FunnydubConstant.FILE_NOT_PUBLISH_VIDEO_INFO, data);
        removeFrom(FunnydubConstant.FILE_NOT_COMPOSE_VIDEO_INFO, data);
    }

    private void removeFrom(String file, FunnydubVideoInfo data) {
        List<FunnydubVideoInfo> datas = localDubs.read(file);
        // A file is rewritten only when something was taken out of it.
        if (FunnydubLocalDubs.remove(datas, data)) {
            localDubs.write(file, datas);
        }
    }
}
