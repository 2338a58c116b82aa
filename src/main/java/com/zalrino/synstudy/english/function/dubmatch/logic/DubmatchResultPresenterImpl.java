/*
 * Uploads a finished dubbing video and saves or clears local draft records. Upload is a fixed
 * async chain: uploadVideo sends the composed video, its success callback starts uploadVideoImg
 * for the cover image, and that success callback calls callbackToBackstage to post the score
 * record to the server. The two file ids are kept in fields because each step's callback stores
 * one for the final step to read, so the steps must run in this order. Drafts are JSON lists in
 * per-app text files: saveVideoInfoToNotPublish adds to the unpublished list, and clearDraft drops
 * the same ID from the uncomposed list.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchUploadDialogEntity;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchUploadEntity;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchVideoInfo;
import com.zalrino.synstudy.english.function.dubmatch.net.DubmatchActionDo;
import com.zalrino.synstudy.english.function.dubmatch.ui.box.DubmatchResultActivity;
import com.zalrino.synstudy.english.function.dubmatch.ui.box.DubmatchResultView;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DubmatchResultPresenterImpl implements DubmatchResultPresenter {
    /**
     * Receives the final upload result. saveVideoInfoToNotPublish also reads the dubbing resource
     * URL from it and casts it to DubmatchResultActivity to get a Context for its toast.
     */
    private DubmatchResultView funnydubResultView;
    /**
     * One dialog covers the whole chain. It is shown once in uploadVideo and dismissed by
     * whichever step ends the chain, whether by failure or by the server's answer.
     */
    private DefaultDialogLoading loading = new DefaultDialogLoading();
    /**
     * File id of the uploaded video, set by the first step. It is written into the server record
     * and handed to the view on success.
     */
    private String videoUploadUrl;
    /**
     * File id of the uploaded cover image, set by the second step and read when the server record
     * is built.
     */
    private String imgUploadUrl;

    public DubmatchResultPresenterImpl(DubmatchResultView funnydubResultView) {
        this.funnydubResultView = funnydubResultView;
    }

    @Override
    public void uploadVideo(final Context context, final DubmatchVideoInfo data, final String videoImg) {
        // The dialog stays up across both file uploads and the server call, so only the terminal
        // callbacks dismiss it.
        loading.showDialog(context, "正在上传...");
        PutObject putObject = new PutObject(context, data.getComposeVideo(), new PutObjectCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String fileId) {
                // Must be stored before chaining, because callbackToBackstage reads this field
                // when it builds the record.
                videoUploadUrl = fileId;
                uploadVideoImg(context, data, videoImg);
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException, IOException ioException) {
                // A failure here ends the chain: the image upload and the server call never start.
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        });
        putObject.assyncLocalFile();
    }

    /**
     * 上传视频截图
     *
     * @param context
     * @param data
     * @param videoImg
     */
    private void uploadVideoImg(final Context context, final DubmatchVideoInfo data, String videoImg) {
        PutObject putObject = new PutObject(context, videoImg, new PutObjectCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String fileId) {
                // Stored before the record is built, because the record's image address comes from
                // this field.
                imgUploadUrl = fileId;

                callbackToBackstage(context, data);
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException, IOException ioException) {
                loading.dismissDialog();
                ToastUtil.ToastString(context, "上传失败，请重试");
            }
        });
        putObject.assyncLocalFile();
    }

    /***
     * 回调到后台
     */
    private void callbackToBackstage(final Context context, final DubmatchVideoInfo data) {
        VisualingCoreExtraService service = DubmatchModuleService.getInstance();

        DubmatchUploadEntity uploadEntity = new DubmatchUploadEntity();
        uploadEntity.setAppID(service.iDigitalBooks().getDigitalBookAppId());
        uploadEntity.setUserID(service.iUser().getUserID());
        uploadEntity.setBookId(service.iDigitalBooks().getBookID());
        uploadEntity.setVersionType(2);
        // The video number is sent as the video ID in string form; for example, 12 becomes "12".
        uploadEntity.setVideoID(data.getVideoNumber() + "");//用VideoNumber代替
        uploadEntity.setVideoNumber(data.getVideoNumber());
        uploadEntity.setDubbingTitle(data.getVideoTitle());
        uploadEntity.setDubbingFilePath(videoUploadUrl);

        List<DubmatchUploadDialogEntity> list = new ArrayList<>();

        // One pass sums the dialogue scores and copies each dialogue into an upload entity in the
        // same order.
        double dubbingScore = 0; // 配音总分数
        for (int i = 0; i < data.getChildren().size(); i++) {
            dubbingScore = dubbingScore + data.getChildren().get(i).getDialogueScore();

            DubmatchUploadDialogEntity dialogEntity = new DubmatchUploadDialogEntity();
            dialogEntity.setDialogueNumber(data.getChildren().get(i).getDialogueNumber());
            dialogEntity.setDialogueScore(data.getChildren().get(i).getDialogueScore());
            dialogEntity.setDialogueText(data.getChildren().get(i).getDialogueText());
            dialogEntity.setStartTime(data.getChildren().get(i).getStartTime());
            dialogEntity.setEndTime(data.getChildren().get(i).getEndTime());

            list.add(dialogEntity);
        }

        uploadEntity.setChildren(list);
        // The overall score is the mean of the dialogue scores; for example, 80, 90 and 70 give
        // 240 / 3 = 80.0. An empty children list gives 0 / 0.0, which yields NaN instead of
        // throwing.
        uploadEntity.setDubbingScore(dubbingScore / (float) data.getChildren().size());
        uploadEntity.setVideoImageAddress(imgUploadUrl);
        uploadEntity.setState(1);
        uploadEntity.setVideoType(0);
        uploadEntity.setIsEnableOss(1);
        new DubmatchActionDo()
                .setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                        loading.dismissDialog();
                        // Only a successful server insert counts as success. Both file uploads
                        // alone do not.
                        ToastUtil.ToastString(context, "上传成功");

                        //成功移除未发布的视频数据
                        removeVideoInfoFromNotPublish(data);

                        // The view gets the video file id, not the local path.
                        funnydubResultView.uploadSuccess(videoUploadUrl);
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                        loading.dismissDialog();
                        ToastUtil.ToastString(context, "上传失败，请重试");
                    }
                })
                .insertUserVideoInfo(uploadEntity, false);
    }

    /**
     * 保存数据到本地 未发布的视频
     */
    @Override
    public void saveVideoInfoToNotPublish(DubmatchVideoInfo data) {
        // The date is only stamped when the draft has no time yet (0 or less). A re-saved draft
        // keeps its first time, which is what lets the duplicate check below match it.
        Calendar c = Calendar.getInstance();
        if (data.getTime() <= 0) {
            data.setTime(System.currentTimeMillis());
            data.setDay(c.get(Calendar.DAY_OF_MONTH) + "");
            // Calendar months count from zero, so January is stored as "1".
            data.setMonth((c.get(Calendar.MONTH) + 1) + "");
        }

        data.setDubbingFilePath(funnydubResultView.getResourceUrl());

        VisualingCoreStorageSpace iStorage = DubmatchModuleService.getInstance().iStorage();
        String retStringFromPath = null;
        List<DubmatchVideoInfo> datas = null;
        try {
            // The file name is the app id joined directly to the fixed suffix, so each app id gets
            // its own list.
            retStringFromPath = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator + DubmatchModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "file_not_publish_video_info.txt");
            Type type = new TypeToken<List<DubmatchVideoInfo>>() {
            }.getType();
            // When nothing is stored, Gson returns null, and the else branch starts a new list.
            datas = new Gson().fromJson(retStringFromPath, type);
            if (datas != null) {
                boolean has = false;
                // Walks backwards so a removal does not shift the entries not yet visited. Same ID
                // and same time means this draft is already saved, so the method returns with no
                // write and no toast. Same ID with another time drops the older entry, keeping one
                // entry per ID.
                for (int i = datas.size() - 1; i >= 0; i--) {
                    if (datas.get(i).getID().equals(data.getID())) {
                        if (datas.get(i).getTime() == data.getTime()) {
                            has = true;
                            break;
                        } else {
                            //不是这个视频的删除
                            datas.remove(i);
                        }
                    }
                }
                if (has) {
                    return;
                }
            } else {
                datas = new ArrayList<>();
            }

            // A draft being saved as unpublished is first removed from the uncomposed list, so the
            // video does not appear in both.
            clearDraft(data);

            // Inserted at index 0 so the list stays newest first.
            datas.add(0, data);

            iStorage.saveStringtoPath(new Gson().toJson(datas), File.separator + DubmatchModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "file_not_publish_video_info.txt");

            ToastUtil.ToastString(((DubmatchResultActivity) funnydubResultView).getApplicationContext(), "保存成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除草稿
     *
     * @param data
     */
    private void clearDraft(DubmatchVideoInfo data) {
        VisualingCoreStorageSpace iStorage = DubmatchModuleService.getInstance().iStorage();
        String retStringFromPath = null;
        List<DubmatchVideoInfo> datas = null;
        try {
            retStringFromPath = iStorage.getStringFromPath(iStorage.getTempDir() + File.separator + DubmatchModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "file_not_compose_video_info.txt");
            Type type = new TypeToken<List<DubmatchVideoInfo>>() {
            }.getType();
            datas = new Gson().fromJson(retStringFromPath, type);
            // Removes every entry with a matching ID, walking backwards so the removals keep the
            // indexes valid.
            if (datas != null && datas.size() > 0) {
                for (int i = datas.size() - 1; i >= 0; i--) {
                    if (datas.get(i).getID().equals(data.getID())) {
                        datas.remove(i);
                    }
                }
            }
            // Rewritten even when nothing matched. A null list serializes as "null", which Gson
            // parses back to null on the next read.
            iStorage.saveStringtoPath(new Gson().toJson(datas), File.separator + DubmatchModuleService.getInstance().iDigitalBooks().getDigitalBookAppId() + "file_not_compose_video_info.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeVideoInfoFromNotPublish(DubmatchVideoInfo data) {

    }
}
