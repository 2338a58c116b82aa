/*
 * Builds each pay request as a TestNetEntity with a JSON body and a reply type, runs it on a
 * TestNetRecevier that reports back to this object, and forwards the result to the listener set by
 * setListener; with no listener set, replies are dropped. Combo, course and pay-method calls go to
 * the module address. The two activation calls build their Info and Key from a fresh
 * PayEnAndDescryption, post them to the activation address, and attach that request's private key
 * to the receiver so the reply can be decrypted.
 */
package com.zalrino.english.tempay.pay.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.VisualingCoreActionDo;
import com.zalrino.english.tempay.pay.entity.PayCourseInfor;
import com.zalrino.english.tempay.pay.entity.PayOptionResult;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.zalrino.english.tempay.pay.logic.PayEnAndDescryption;
import com.zalrino.english.tempay.pay.logic.PayModuleService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Requests of the pay screens: pay combos, the courses on sale and the pay methods from the pay
 * server, and the encrypted activation checks from the activation server. Replies go to the
 * listener set through setListener.
 */
public class PayActionDo extends VisualingCoreActionDo {

    /**
     * The context for every receiver and its loading dialog.
     */
    protected Activity currentActivity;

    public PayActionDo(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public String getModuleName() {
        return "pay";
    }

    @Override
    public String getDefaultModuleAddress() {
        return ModuleIPAddress;
    }

    /**
     * Read from PayModuleService on each call rather than stored.
     */
    public String getDefaultActivateAddress() {
        return PayModuleService.getInstance().getActivateIpInfo();
    }

    @Override
    public PayActionDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
        if (listener != null) {
            listener.onSuccess(recevier, url, msg);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
        if (listener != null) {
            listener.onFailed(recevier, url, msg);
        }
    }

    /**
     * 当前课本在该模块下的支付套餐
     */
    public void doGetComboNew(String moduleId) {
        TestNetEntity entity = new TestNetEntity("获取支付套餐", getDefaultModuleAddress() + PayConstant.GetComboNew, "post");
        JsonObject data = new JsonObject();
        data.addProperty("ModuleID", moduleId);
        // CourseID and AppID come from whichever digital book is open at call time.
        data.addProperty("CourseID", iDigitalBooks().getBookID());
        data.addProperty("AppID", iDigitalBooks().getDigitalBookAppId());
        entity.setData(data);
        entity.setType(PayOptionResult.class);
        // The dialog is always off here, set directly rather than through showDialog.
        new TestNetRecevier(currentActivity, entity).setShowDialog(false).setListener(this).run();
    }

    /**
     * 当前课本所属版本可购买的课本；激活购买走渠道 301
     */
    public void doGetCourseList(boolean dialog, boolean allowActivation) {
        TestNetEntity entity = new TestNetEntity("获取课本列表", getDefaultModuleAddress() + PayConstant.GetCourseList, "post");
        JsonObject data = new JsonObject();
        data.addProperty("AppID", iDigitalBooks().getDigitalBookAppId());
        data.addProperty("UserID", iUser().getUserID());
        // For example, allowActivation true sends channel "301" and false sends "1".
        data.addProperty("channel", allowActivation ? "301" : "1");
        entity.setData(data);
        // The anonymous TypeToken keeps the generic element type, which a plain class literal
        // would lose.
        entity.setType(new TypeToken<ArrayList<PayCourseInfor>>() {
        }.getType());
        run(entity, dialog);
    }

    /**
     * 支付方式列表（JSON 数组原样交给监听）
     */
    public void doGetPayList() {
        TestNetEntity entity = new TestNetEntity("获取支付方式", getDefaultModuleAddress() + PayConstant.GetPayList, "post");
        JsonObject data = new JsonObject();
        data.addProperty("AppID", iDigitalBooks().getDigitalBookAppId());
        entity.setData(data);
        entity.setType(String.class);
        // This call always shows a loading dialog.
        run(entity, true);
    }

    /**
     * 购买后激活课本：查询该用户该课本的激活信息
     */
    public void getPayVerifyCourseActivateKey(boolean dialog, Activity act, String courseId) {
        // One PayEnAndDescryption per call gives each request its own key pair; the same object
        // supplies Info here, Key in activate and the private key placed on the receiver.
        PayEnAndDescryption descryption = new PayEnAndDescryption();
        String info = descryption.getPayVerifyCourseActivateKey(now(), iUser().getUserID(), act, courseId);
        activate(PayConstant.PayVerifyCourseActivateKey, "购买后激活课本", descryption, info, dialog);
    }

    /**
     * 用激活码激活课本
     */
    public void getVerifyCourseActivateKey(boolean dialog, Activity act, String code, String courseId, String totalMoney, String feeComboId) {
        PayEnAndDescryption descryption = new PayEnAndDescryption();
        // Same flow as the call above; the code, price and combo ID also go to the Info builder.
        String info = descryption.getVerifyCourseActivateKey(now(), iUser().getUserID(), act, courseId, code, totalMoney, feeComboId);
        activate(PayConstant.VerifyCourseActivateKey, "激活码激活课本", descryption, info, dialog);
    }

    /**
     * {Key, Info} to the activation server; the whole reply (not only Data) comes back, with the
     * request's private key attached for decrypting it.
     */
    private void activate(String path, String title, PayEnAndDescryption descryption, String info, boolean dialog) {
        TestNetEntity entity = new TestNetEntity(title, getDefaultActivateAddress() + path, "post");
        JsonObject data = new JsonObject();
        data.addProperty("Key", descryption.getEncryptMessageByPublicKey());
        data.addProperty("Info", info);
        entity.setData(data);
        entity.setType(PayDownloadKey.class);
        TestNetRecevier recevier = new TestNetRecevier(currentActivity, entity);
        // The listener can get the private key only from the receiver, because the
        // PayEnAndDescryption itself is not kept.
        recevier.setObj(descryption.mPrivateKeyString);
        recevier.setDataWrap(false);
        // Dialog settings go in before run(), which starts the request.
        showDialog(recevier, dialog);
        recevier.setListener(this).run();
    }

    private void run(TestNetEntity entity, boolean dialog) {
        TestNetRecevier recevier = new TestNetRecevier(currentActivity, entity);
        showDialog(recevier, dialog);
        recevier.setListener(this).run();
    }

    private static void showDialog(TestNetRecevier recevier, boolean dialog) {
        recevier.setShowDialog(dialog);
        // A loading dialog object is made only when one is shown.
        if (dialog) {
            recevier.setLoadingDialog(new DefaultDialogLoading());
        }
    }

    private static String now() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // uses the device time zone, a 24-hour clock and whole seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
