/*
 * Sends POST requests to the dub-match server and passes each answer back to one listener. Each
 * request method first checks the activity captured at construction. It then builds a
 * TestNetEntity from a description, the base address plus an endpoint path from DubmatchConstant,
 * and a JSON or serialized body, and runs it through a TestNetRecevier whose listener is this
 * object. Answers reach onSuccess/onFailed, which forward them to the listener given to
 * setListener. Call setListener before a request, or the result is dropped.
 */
package com.zalrino.synstudy.english.function.dubmatch.net;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zalrino.synstudy.english.function.dubmatch.DubmatchWebViewActivity;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchUploadEntity;
import com.zalrino.synstudy.english.function.support.FunctionBaseActionDo;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

public class DubmatchActionDo extends FunctionBaseActionDo{
    protected Activity currentActivity;

    public DubmatchActionDo()
    {
        // Captured once; if it is null, every request method below returns without sending
        // anything.
        currentActivity=moduleService().currentActivity();
    }

    @Override
    public String getDefaultModuleAddress() {
        String inIPAddress= DubmatchConstant.MODULE_IP_ADRESS;
        if (inIPAddress.startsWith("http://"))
        {
            return inIPAddress;
        }
        return ModuleIPAddress;
    }

    @Override
    public DubmatchActionDo setListener(NetSuccessFailedListener listener) {
        this.listener=listener;
        return this;
    }

    @Override
    public String getModuleName() {
        return DubmatchConstant.MODULE_NAME;
    }

    /**
     * Posts BookId and UserID to the match video list endpoint.
     */
    public void getDownLoadData(int boookId, String UserID, boolean showDialog) {

        if (currentActivity != null) {
            TestNetEntity entity = new TestNetEntity("获取比赛视频列表信息", getDefaultModuleAddress() + DubmatchConstant.GetMatchVideoList, "post");
            JsonObject json = new JsonObject();
            json.addProperty("BookId", boookId);
            json.addProperty("UserID", UserID);
            entity.setData(json);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, entity) {
                // An answer with no data goes to the failure callback, not onSuccess, so the
                // listener's failure path must be ready to parse the "[]" it receives.
                @Override
                protected void getDataNothing(String msgInfo) {
                    //覆写(用空列表数据替代为服务器返回Success=true,Data=null)
                    DubmatchActionDo.this.onFailed(this,this.getUrl(), "[]");
                }
            };

            // showDialog only decides whether the loading dialog appears; the request is sent
            // either way.
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            // Registering this object sends results through the onSuccess/onFailed overrides at
            // the end of the class, not straight to the caller's listener.
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * Posts only UserID to the sign-up check endpoint.
     */
    public void doCheckUserApply(String userid, boolean isShowDialog) {

        if (currentActivity != null) {
            TestNetEntity entity = new TestNetEntity("根据UserID判断用户是否报名", getDefaultModuleAddress() + DubmatchConstant.CheckUserApply, "post");
            JsonObject json = new JsonObject();
            json.addProperty("UserID", userid);
            entity.setData(json);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, entity) {
                @Override
                protected void getDataNothing(String msgInfo) {
                    // Unlike the list requests, this passes the server message to the one-argument
                    // onFailed rather than the three-argument callback with "[]".
                    onFailed( msgInfo);
                }
            };

            boo.setShowDialog(isShowDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setListener(this);
            boo.run();
        }
    }


    /**
     * Posts BookId and VideoID; an empty answer is handled like getDownLoadData, as a failure
     * carrying "[]".
     */
    public void GetGameVideoDialogueData(int boookId, int videoId, boolean showDialog) {
        if (currentActivity != null) {
            TestNetEntity entity = new TestNetEntity("获取某个视频下的对话信息", getDefaultModuleAddress() + DubmatchConstant.GetGameVideoDialogue, "post");
            JsonObject json = new JsonObject();
            json.addProperty("BookId", boookId);
            json.addProperty("VideoID", videoId);
            entity.setData(json);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, entity) {
                @Override
                protected void getDataNothing(String msgInfo) {
                    //覆写(用空列表数据替代为服务器返回Success=true,Data=null)
                    DubmatchActionDo.this.onFailed(this,this.getUrl(), "[]");
                }
            };

            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setListener(this);
            boo.run();
        }
    }



    /**
     * The body is the serialized upload entity itself rather than a hand-built JsonObject.
     */
    public void insertUserVideoInfo(DubmatchUploadEntity entity, boolean isShowDialog) {
        if (currentActivity != null ) {
            TestNetEntity e = new TestNetEntity("插入用户配音", getDefaultModuleAddress() + DubmatchConstant.InsertUserContentsRecord, "post");
            e.setSerilData(entity);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, e) {
                @Override
                protected void getDataNothing(String msgInfo) {
                    //覆写(服务器返回Success=true,Data=null时按成功处理)
                    DubmatchActionDo.this.onSuccess(this,this.getUrl(), "");
                }
            };

            boo.setShowDialog(isShowDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * Posts BookId, UserID and VideoID; an empty answer goes to the one-argument onFailed with the
     * server message.
     */
    public void GetUserVideoDetails(int BookId,String UserID,int VideoID,boolean showDialog) {

        if (currentActivity != null) {
            TestNetEntity entity = new TestNetEntity("获取用户配音记录", getDefaultModuleAddress() + DubmatchConstant.GetUserVideoDetails, "post");
            JsonObject json = new JsonObject();
            json.addProperty("BookId", BookId);
            json.addProperty("UserID", UserID);
            json.addProperty("VideoID", VideoID);
            entity.setData(json);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, entity) {
                @Override
                protected void getDataNothing(String msgInfo) {
                    onFailed( msgInfo);
                }
            };

            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * Static and independent of any request state; opens the web view screen with the extra
     * "index" set to 1.
     */
    public static void gotoDubAudio(Activity activity){
        Intent intent = new Intent(activity, DubmatchWebViewActivity.class);
        intent.putExtra("index", 1);
        activity.startActivity(intent);
    }


    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier,String url, String data) {
        if(listener!=null)
            listener.onSuccess(abstractNetRecevier,url, data);
    }

    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier,String url, String data) {
        if(listener!=null)
            listener.onFailed(abstractNetRecevier,url, data);
    }
}
