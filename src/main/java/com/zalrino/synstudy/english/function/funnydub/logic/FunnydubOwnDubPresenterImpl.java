/*
 * Backs the user's own-dubs screen: it pages published videos from the server and reads
 * unpublished and uncomposed videos from JSON lists in local storage, pushing each result to the
 * view. Publishing is a chain of asynchronous steps: video upload, then cover upload, then a
 * server insert, then removal from the unpublished list. The fields videoUploadUrl and
 * imgUploadUrl carry the uploaded addresses from one step to the next. The loading dialog opened
 * at the start stays up through the whole chain and is closed only by a failure or by the server's
 * answer. Saving and removing unpublished entries parse the stored list with Gson, change it and
 * write the whole list back.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubPublishedVideo;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubUploadDialogEntity;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubUploadEntity;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoDialogInfo;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.net.FunnydubActionDo;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubOwnDubSubFragment;
import com.zalrino.synstudy.english.function.funnydub.ui.box.FunnydubOwnDubSubView;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.core.oss.PutObject;
import com.visualing.kinsun.core.oss.PutObjectCallback;
import com.visualing.kinsun.ui.core.service.VisualingCoreExtraService;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FunnydubOwnDubPresenterImpl implements FunnydubOwnDubPresenter {
    private FunnydubOwnDubSubView funnydubOwnDubSubView;
    private DefaultDialogLoading loading = new DefaultDialogLoading();
    /**
     * Page size for the published list; page indexes start at 0 and become offsets of pageIndex ×
     * 10.
     */
    private final int pageCount = 10;
    private Context context;
    private String videoUploadUrl, imgUploadUrl;

    public FunnydubOwnDubPresenterImpl(FunnydubOwnDubSubView funnydubOwnDubSubView) {
        this.funnydubOwnDubSubView = funnydubOwnDubSubView;
        // The view must be a FunnydubOwnDubSubFragment; its Activity serves as the Context, so the
        // fragment needs to be attached when the presenter is built.
        this.context = ((FunnydubOwnDubSubFragment) funnydubOwnDubSubView).getActivity();
    }

    /**
     * 获取已发布的视频列表
     */
    @Override
    public void getPublishedVideoList(final int pageIndex) {
        // Requests pageCount items from offset pageIndex × pageCount, so page 2 asks for items
        // 20–29; a null or empty page reports loadFinished, and an exception during conversion
        // reports loadFailed.
        new FunnydubActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String methodName, String obj) {
                try {
                    List<FunnydubPublishedVideo> infos = (List<FunnydubPublishedVideo>) recevier.fromType(obj);
                    if (infos != null && infos.size() > 0) {
                        funnydubOwnDubSubView.refreshPublishedList(infos, pageIndex);
                    } else {
                        funnydubOwnDubSubView.loadFinished();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    funnydubOwnDubSubView.loadFailed();
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String methodName, String obj) {
                funnydubOwnDubSubView.loadFailed();
            }
        }).GetVideoList(pageIndex * pageCount, pageCount, false);
    }

    /**
     * 获取未发布的视频列表
     */
    @Override
    public void getNotPublishVideoList() {
        VisualingCoreStorageSpace iStorage = FunnydubModuleService.getInstance().iStorage();
        try {
            // The file name is the app id followed directly by the fixed suffix, inside the
            // storage temp directory; a null or empty result reports loadFinished, and any
            // exception thrown while reading or parsing reports loadFailed.
            String json = iStorage.getStringFromPath(
                    iStorage.getTempDir() + File.separator
                            + FunnydubModuleService.getInstance().
                            iDigitalBooks().getDigitalBookAppId() + "file_not_publish_video_info.txt"
            );
            List<FunnydubVideoInfo> infos = new Gson().fromJson(json, new TypeToken<List<FunnydubVideoInfo>>() {
            }.getType());
            if (infos != null && infos.size() > 0) {
                funnydubOwnDubSubView.refreshNotPublishList(infos);
            } else {
                funnydubOwnDubSubView.loadFinished();
            }
        } catch (Exception e) {
            e.printStackTrace();
            funnydubOwnDubSubView.loadFailed();
        }
    }

    /**
     * Describe:获取未合成的配音视频列表
     */
    @Override
    public void getNotComposeVideoList() {
        VisualingCoreStorageSpace iStorage = FunnydubModuleService.getInstance().iStorage();
        try {
            // Same reading as the unpublished list but from the uncomposed-video file, with the
            // same finished and failed reporting.
            String json = iStorage.getStringFromPath(
                    iStorage.getTempDir() + File.separator
                            + FunnydubModuleService.getInstance().
                            iDigitalBooks().getDigitalBookAppId() + "file_not_compose_video_info.txt"
            );
            List<FunnydubVideoInfo> infos = new Gson().fromJson(json, new TypeToken<List<FunnydubVideoInfo>>() {
            }.getType());
            if (infos != null && infos.size() > 0) {
                funnydubOwnDubSubView.refreshNotComposeList(infos);
            } else {
                funnydubOwnDubSubView.loadFinished();
            }
        } catch (Exception e) {
            e.printStackTrace();
            funnydubOwnDubSubView.loadFailed();
        }
    }

    /**
     * 上传视频
     */
    @Override
    public void uploadVideo(final Context context, final FunnydubVideoInfo bean, final String videoImg) {
        // The context parameter, not the field, is used for the dialog, the toasts and both
        // uploads throughout the chain.
        loading.showDialog(context, "正在上传...");
        //上传视频
        PutObject putObject = new PutObject(context, bean.getComposeVideo(), new PutObjectCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String imgPath) {
                //记录视频线上地址
                videoUploadUrl = imgPath;
                //上传视频封面
                uploadVideoImg(context, bean, videoImg);
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(ClientException clientExcepion,
                                  ServiceException serviceException, IOException e) {
                // A failure in either upload closes the dialog and ends the chain, so no server
                // insert is made.
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        });
        putObject.assyncLocalFile();
    }

    /**
     * 上传视频封面
     */
    private void uploadVideoImg(final Context context, final FunnydubVideoInfo bean, String videoImg) {
        // Started only after the video upload succeeds; its address goes into imgUploadUrl, and
        // callbackToBackstage then reads both address fields.
        PutObject putObject = new PutObject(context, videoImg, new PutObjectCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String imgPath) {
                //记录视频封面的线上地址
                imgUploadUrl = imgPath;
                //向后台回调
                callbackToBackstage(context, bean);
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(ClientException clientExcepion,
                                  ServiceException serviceException, IOException e) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        });
        putObject.assyncLocalFile();
    }

    /**
     * 向后台回调
     */
    private void callbackToBackstage(final Context context, final FunnydubVideoInfo bean) {
        //向后台回调
        VisualingCoreExtraService iService = FunnydubModuleService.getInstance();
        // Builds the insert request from the current app, user and book plus the two uploaded
        // addresses.
        FunnydubUploadEntity entity = new FunnydubUploadEntity();
        entity.setAppID(iService.iDigitalBooks().getDigitalBookAppId());
        entity.setUserId(iService.iUser().getUserID());
        entity.setBookID(iService.iDigitalBooks().getBookID());
        entity.setVersionType(2);
        entity.setVideoID(bean.getID());
        entity.setVideoNumber(bean.getVideoNumber());
        entity.setVideoFileId(videoUploadUrl);
        List<FunnydubUploadDialogEntity> list = new ArrayList<>();
        double score = 0;
        // Each dialogue contributes its number and score, and the total score is their mean;
        // scores 80, 90 and 70 give 80.
        for (int i = 0; i < bean.getChildren().size(); i++) {
            score += bean.getChildren().get(i).getScore();
            FunnydubUploadDialogEntity dialogEntity = new FunnydubUploadDialogEntity();
            dialogEntity.setDialogueNumber(bean.getChildren().get(i).getDialogueNumber());
            dialogEntity.setDialogueScore(bean.getChildren().get(i).getScore());
            list.add(dialogEntity);
        }
        entity.setChildren(list);
        entity.setTotalScore(score / (float) bean.getChildren().size());
        entity.setVideoImageAddress(imgUploadUrl);
        entity.setState(1);
        entity.setVideoType(0);
        entity.setIsEnableOss(1);
        // On success the entry is removed from the unpublished file before the view is told, so
        // reloading the unpublished list no longer shows it.
        new FunnydubActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String methodName, String obj) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传成功");
                //将视频信息从未发布列表中删除
                removeVideoInfoFromNotPublish(bean);
                funnydubOwnDubSubView.publishSuccess(bean);
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String methodName, String obj) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        }).insertVideoInfo(entity, false);
    }


    /**
     * 将未发布的视频信息保存至文件
     */
    @Override
    public void saveVideoInfoToNotPublish(FunnydubVideoInfo info) {
        //记录保存的当前时间和路径
        Calendar c = Calendar.getInstance();
        info.setTime(System.currentTimeMillis());
        info.setDay(c.get(Calendar.DATE) + "");
        // Calendar.MONTH counts from 0, so 1 is added to store the calendar month, turning 2 into
        // "3"; the day stored is the day of the month.
        info.setMonth(c.get(Calendar.MONTH) + 1 + "");
        info.setResourcePath(funnydubOwnDubSubView.getResourcePath());
        VisualingCoreStorageSpace iStorage = FunnydubModuleService.getInstance().iStorage();
        try {
            // The existing list is read from the temp-directory path and the new entry appended,
            // starting a new list when none parses; the result is then written with
            // saveStringtoPath under the separator-prefixed name.
            String json = iStorage.getStringFromPath(
                    iStorage.getTempDir() + File.separator
                            + FunnydubModuleService.getInstance().
                            iDigitalBooks().getDigitalBookAppId() + "file_not_publish_video_info.txt"
            );
            List<FunnydubVideoInfo> infos = new Gson().fromJson(json, new TypeToken<List<FunnydubVideoInfo>>() {
            }.getType());
            if (infos == null) {
                infos = new ArrayList<>();
            }
            infos.add(info);
            iStorage.saveStringtoPath(new Gson().toJson(infos), File.separator
                    + FunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "file_not_publish_video_info.txt");
        } catch (Exception e) {
            // Failures are only logged; the caller is not told that the entry was not saved.
            e.printStackTrace();
        }
    }

    /**
     * 将视频信息从未发布列表中删除
     */
    @Override
    public void removeVideoInfoFromNotPublish(FunnydubVideoInfo info) {
        VisualingCoreStorageSpace iStorage = FunnydubModuleService.getInstance().iStorage();
        try {
            String json = iStorage.getStringFromPath(
                    iStorage.getTempDir() + File.separator
                            + FunnydubModuleService.getInstance().
                            iDigitalBooks().getDigitalBookAppId() + "file_not_publish_video_info.txt"
            );
            List<FunnydubVideoInfo> infos = new Gson().fromJson(json, new TypeToken<List<FunnydubVideoInfo>>() {
            }.getType());
            if (infos != null && infos.size() > 0) {
                // Walking from the end keeps the indexes valid after each remove, and every entry
                // whose ID equals the given one is dropped, duplicates included.
                for (int i = infos.size() - 1; i >= 0; i--) {
                    if (infos.get(i).getID().equals(info.getID())) {
                        infos.remove(i);
                    }
                }
            }
            // The list is written back whenever one was parsed, even if no entry matched.
            if (infos != null) {
                iStorage.saveStringtoPath(new Gson().toJson(infos), File.separator
                        + FunnydubModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "file_not_publish_video_info.txt");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
