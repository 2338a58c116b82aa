/*
 * Builds POST requests to the readers server for a book's readers and a reader's videos. It runs
 * them through TestNetRecevier with a loading dialog. Each receiver gets this object as its
 * listener, so its results come back through onSuccess and onFailed. Those two methods pass them
 * on to the single listener set with setListener. Both request methods need an activity captured
 * when the object is created, and they do nothing without one.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers.net;

import static com.cs.zalrino.synstudy.english.csfunction.readers.net.ReadersConstant.GetReaders;
import static com.cs.zalrino.synstudy.english.csfunction.readers.net.ReadersConstant.GetVideos;
import static com.cs.zalrino.synstudy.english.csfunction.readers.net.ReadersConstant.MODULE_IP_ADRESS;
import static com.cs.zalrino.synstudy.english.csfunction.readers.net.ReadersConstant.MODULE_NAME;

import android.app.Activity;

import com.cs.zalrino.synstudy.english.csfunction.readers.entity.ReadersBookInfo;
import com.cs.zalrino.synstudy.english.csfunction.support.CsfunctionBaseActionDo;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.lang.reflect.Type;

/**
 * [MODULE NET ACTION TRIGGER]
 * [请求动作触发管理, 请尽快重新定义列表和动作]
 */

public class ReadersActionDo extends CsfunctionBaseActionDo {

    /**
     * Read once, when the object is initialised. If the module has no current activity at that
     * moment, every later request method on this object returns without sending anything.
     */
    protected Activity currentActivity = moduleService().currentActivity();

    /**
     * 获取默认模块服务IP地址
     */
    @Override
    public String getDefaultModuleAddress() {
        return MODULE_IP_ADRESS.startsWith("http://") ? MODULE_IP_ADRESS : ModuleIPAddress;
    }

    @Override
    public ReadersActionDo setListener(NetSuccessFailedListener listener) {
        // Returns this so that setting the listener and making a call can be chained, for example
        // setListener(l).getVideos(id).
        this.listener = listener;
        return this;
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    /**
     * 通过模块内监听接口向调用模块提交请求结果
     *
     * @param recevier 请求运行器
     * @param ourUrl   链接地址
     * @param result   返回结果
     */
    @Override
    public void onSuccess(AbstractNetRecevier recevier, String ourUrl, String result) {
        // With no listener set, results are dropped without any error.
        if (listener != null) {
            listener.onSuccess(recevier, ourUrl, result);
        }
    }

    /**
     * 请求失败拦截回调对象[可选实现]
     */


    @Override
    public void onFailed(AbstractNetRecevier recevier, String ourUrl, String message) {
        if (listener != null) {
            listener.onFailed(recevier, ourUrl, message);
        }
    }




    /**
     *获取书本下面配套
     * 书本id   mBookId
     *
     *
     */

    public void getReaders(String mBookId,String mFirstCatalogID, String mSecondCatalogID) {

        if (currentActivity != null ) {

            // The request body is the JSON object {"BookID": mBookId}, and the response is
            // declared as ReadersBookInfo for parsing.
            TestNetEntity testNetEntity = new TestNetEntity("获取阅读模块资源",getDefaultModuleAddress() + GetReaders, "post");
            JsonObject data = new JsonObject();
            data.addProperty("BookID", mBookId );
            testNetEntity.setData(data);
            Type type = new TypeToken<ReadersBookInfo>() {
            }.getType();

            testNetEntity.setType(type);
            TestNetRecevier recevier = new TestNetRecevier(currentActivity,testNetEntity) {

                @Override
                protected void getDataNothing(String ourData) {

                    // A response with no data is reported as a success with the body "[]", so
                    // listeners see an empty list rather than a failure.
                    ReadersActionDo.this.onSuccess(this, getUrl(), "[]");
                }

                ;
            };
            recevier.setDataWrap(false);
            // The dialog options are set before run(). Passing this as the listener routes the
            // receiver's callbacks into onSuccess and onFailed above.
            recevier.setShowDialog(true).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();


        }
    }











    /**
     *获取视频列表
     * 读物id   readerId
     *
     *
     */

    public void getVideos(String readerId) {

        if (currentActivity != null ) {

            // Same flow as getReaders, but it posts {"ReaderID": readerId} to the GetVideos path.
            TestNetEntity testNetEntity = new TestNetEntity("获取读物相关视频信息",getDefaultModuleAddress() + GetVideos, "post");
            JsonObject data = new JsonObject();
            data.addProperty("ReaderID", readerId );
            testNetEntity.setData(data);
            Type type = new TypeToken<ReadersBookInfo>() {
            }.getType();

            testNetEntity.setType(type);
            TestNetRecevier recevier = new TestNetRecevier(currentActivity,testNetEntity) {

                @Override
                protected void getDataNothing(String ourData) {

                    // As in getReaders, empty data reaches the listener as the success body "[]".
                    ReadersActionDo.this.onSuccess(this, getUrl(), "[]");
                }

                ;
            };
            recevier.setDataWrap(false);
            recevier.setShowDialog(true).setLoadingDialog(new DefaultDialogLoading()).setListener(this).run();

        }
    }
    
}
