/*
 * Sends course-activation key verification requests to the activation server and relays the
 * results to a listener. Both request methods encrypt a message with PayEnAndDescryption's public
 * key and build user info stamped with the current time. They post these as Key and Info and
 * attach the private key string from the same PayEnAndDescryption instance to the receiver.
 * Replies are typed as PayDownloadKey and reach the listener through onSuccess and onFailed, so
 * setListener has to be called first. The activation address and the module address are chosen
 * separately.
 */
package com.zalrino.english.youxue.xymainlist.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.support.YouxuePermissionsActionDo;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.zalrino.english.tempay.pay.logic.PayEnAndDescryption;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XymainlistActivationDo extends YouxuePermissionsActionDo {

    protected NetSuccessFailedListener listener;
    /**
     * Read once at construction; the receiver of both requests is built on it.
     */
    protected Activity currentActivity = moduleService().currentActivity();

    @Override
    public XymainlistActivationDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }

    public String getDefaultActivateAddress() {
        return XymainlistConstant.Activate_IP_ADRESS.startsWith("http://") ? XymainlistConstant.Activate_IP_ADRESS : XymainlistModuleService.getInstance().getActivateIpInfo();
    }

    @Override
    public String getDefaultModuleAddress() {
        return XymainlistConstant.MODULE_IP_ADRESS.startsWith("http://") ? XymainlistConstant.MODULE_IP_ADRESS : ModuleIPAddress;
    }

    @Override
    public String getModuleName() {
        return XymainlistConstant.MODULE_NAME;
    }

    /**
     * 免费获取用户自己有无权限
     */
    public void doUseVerifyCourseActivateKeyCanFree(boolean showDialog, Activity activity, boolean isFree) {

        // The request is skipped when either ID is null. This method does not check
        // currentActivity, and the activity argument only feeds the user info, while the receiver
        // is still built on currentActivity.
        String userID = iUser().getUserID();
        String bookID = iDigitalBooks().getBookID();

        if (userID == null || bookID == null) {
            return;
        }

        TestNetEntity entity = new TestNetEntity("免费获得课程激活解密秘钥", getDefaultActivateAddress() + XymainlistConstant.UseVerifyCourseActivateKey, "post");

        PayEnAndDescryption enAndDescryptionUtlis = new PayEnAndDescryption();
        String pubKey = enAndDescryptionUtlis.getEncryptMessageByPublicKey();

        // The current time in the yyyy-MM-dd HH:mm:ss pattern, in the device's default time zone,
        // becomes part of the encrypted info.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = df.format(new Date());
        // isFree is passed through to the info builder, which is the only difference in the body
        // from doUseVerifyCourseActivateKey.
        String info = enAndDescryptionUtlis.getInfoUserInfoCanFree(time + "", userID, activity, bookID, isFree);
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("Key", pubKey);
        mJsonObject.addProperty("Info", info);
        entity.setData(mJsonObject);
        entity.setType(new TypeToken<PayDownloadKey>() {
        }.getType());
        TestNetRecevier recevier = new TestNetRecevier(currentActivity, entity) {
            @Override
            protected void getDataNothing(String msg) {
                // An empty reply is passed on as "{}", so it still parses into an empty
                // PayDownloadKey.
                getDataSuccess("{}");
            }
        };
        // The private key string comes from the same instance that produced pubKey, so the
        // receiver holds the key matching this request.
        recevier.setObj(enAndDescryptionUtlis.mPrivateKeyString);
        // Data wrapping is off here, while every module request in XymainlistActionDo turns it on.
        recevier.setDataWrap(false);
        // The loading dialog is set up only when showDialog is true; otherwise the receiver keeps
        // its own defaults.
        if (showDialog) {
            recevier.setShowDialog(true);
            recevier.setLoadingDialog(new DefaultDialogLoading());
        }
        recevier.setListener(XymainlistActivationDo.this).run();
    }

    @Override
    public void doUseVerifyCourseActivateKey(boolean showDialog) {
        // Same endpoint as the free variant, but it requires currentActivity, uses it for the user
        // info and builds the info with getInfoUserInfo, which takes no free flag.
        if (currentActivity != null) {
            String userID = iUser().getUserID();

            if (userID == null) {
                return;
            }
            String bookID = iDigitalBooks().getBookID();

            TestNetEntity entity = new TestNetEntity("查询用户开通的权限信息，如果存在在开通，并是次数减一", getDefaultActivateAddress() + XymainlistConstant.UseVerifyCourseActivateKey, "post");

            PayEnAndDescryption enAndDescryptionUtlis = new PayEnAndDescryption();
            String pubKey = enAndDescryptionUtlis.getEncryptMessageByPublicKey();

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = df.format(new Date());
            String info = enAndDescryptionUtlis.getInfoUserInfo(time + "", userID, currentActivity, bookID);
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("Key", pubKey);
            mJsonObject.addProperty("Info", info);
            entity.setData(mJsonObject);
            entity.setType(new TypeToken<PayDownloadKey>() {
            }.getType());
            TestNetRecevier recevier = new TestNetRecevier(currentActivity, entity) {
                @Override
                protected void getDataNothing(String msg) {
                    getDataSuccess("{}");
                }
            };
            recevier.setDataWrap(false);
            if (showDialog) {
                recevier.setShowDialog(true);
                recevier.setLoadingDialog(new DefaultDialogLoading());
            }
            recevier.setObj(enAndDescryptionUtlis.mPrivateKeyString);
            recevier.setListener(XymainlistActivationDo.this).run();
        }
    }

    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String dataStr) {
        if (listener != null) {
            listener.onSuccess(abstractNetRecevier, url, dataStr);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String errorInfo) {
        if (listener != null) {
            listener.onFailed(abstractNetRecevier, url, errorInfo);
        }
    }
}
