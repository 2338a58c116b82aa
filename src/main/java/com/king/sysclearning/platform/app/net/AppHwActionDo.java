/*
 * Runs the app module's network requests for the Huawei sign-in flow on top of the core action
 * class. The constructor captures the current activity once, and each request method does nothing
 * if it is null. Each request is described by a TestNetEntity (a label, a URL built from the
 * module address plus an AppHwConstant path, and a method) and executed by a TestNetRecevier. The
 * login check sends its results through this object's onSuccess/onFailed to the listener stored by
 * setListener, while the upload hands the caller's listener straight to the receiver.
 */
package com.king.sysclearning.platform.app.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.king.sysclearning.platform.app.logic.AppModuleService;
import com.king.sysclearning.platform.app.ui.HwLoginCheckEntity;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.core.network.wrap.OssResultEntity;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

import java.io.File;

public class AppHwActionDo extends VisualingCoreActionDo {

    // 公用Activity
    protected Activity currentActivity;

    public AppHwActionDo() {
        // Read once at construction. Both request methods silently skip their work if this is
        // null.
        currentActivity = moduleService().currentActivity();
    }

    /*模块默认地址*/
    @Override
    public String getDefaultModuleAddress() {
        // With this literal the prefix test is false, so the module address comes from
        // ModuleIPAddress.
        if ("...".startsWith("http://")) {
            return "...";
        } else {
            return ModuleIPAddress;
        }
    }

    /*创建模块的名字*/
    @Override
    public String getModuleName() {
        return "app";
    }

    @Override
    public AppHwActionDo setListener(NetSuccessFailedListener listener) {
        // Returns this so a caller can chain a request, as in new
        // AppHwActionDo().setListener(l).doCheckHwHasLogin(id).
        this.listener = listener;
        return this;
    }

    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        // If no listener was set, the result is dropped.
        if (listener != null) {
            listener.onSuccess(abstractNetRecevier, url, msg);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        if (listener != null) {
            listener.onFailed(abstractNetRecevier, url, msg);
        }
    }

    /*检查华为用户有没有登录过*/
    public void doCheckHwHasLogin(String openId) {
        if (null != currentActivity) {
            // Posts a JSON body holding the openId and the app id, and parses the response as
            // HwLoginCheckEntity.
            TestNetEntity netEntity = new TestNetEntity("检查华为用户有没有登录过", getDefaultModuleAddress() + AppHwConstant.CheckHwHasLogin, "post");
            JsonObject data = new JsonObject();
            data.addProperty("openId", openId);
            data.addProperty("AppId", AppModuleService.getInstance().moduleService().getAppId());
            netEntity.setData(data);
            netEntity.setType(HwLoginCheckEntity.class);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, netEntity) {
                // 重写 没有获取到数据时
                @Override
                protected void getDataNothing(String key) {
                    // When the receiver gets no data, this reports success with "{}" rather than
                    // failure, so listeners must cope with an empty result.
                    AppHwActionDo.this.onSuccess(this, getUrl(), "{}");
                }
            };
            boo.setMonitor(false, "app/AppResetPassWord.json");
            // Shows a loading dialog while the request runs. Because this object is the receiver's
            // listener, results pass through onSuccess/onFailed above.
            boo.setShowDialog(true);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setListener(this);
            boo.run();
        }
    }


    public void doUploadAudioFile(File uploadFile, NetSuccessFailedListener listener) {
        if (null != currentActivity) {
            // Uses the "ossUpload" method with the file attached and expects an OssResultEntity.
            // No dialog is shown, and the given listener is used instead of this.listener.
            TestNetEntity newEntity = new TestNetEntity("上传文件到阿里云服务器", getDefaultModuleAddress() + AppHwConstant.doUploadAudioFile, "ossUpload");
            newEntity.setFile(uploadFile);
            newEntity.setType(OssResultEntity.class);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setMonitor(false, "");
            boo.setShowDialog(false);
            boo.setListener(listener);
            boo.run();
        }
    }

}
