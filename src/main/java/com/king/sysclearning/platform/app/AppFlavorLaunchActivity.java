/*
 * Runs on launch: after the HMS update check, works through payment orders that were started but
 * never confirmed, then opens the main screen. checkUnDoOrder copies the pending entries into
 * unDoOrderList, and doNextParams moves unDoIndex forward one at a time. Each entry goes through a
 * server query, an HMS Pay order lookup with a signature check, a server success report, and then
 * either course activation or saving permissions. Every success or failure path ends in
 * doNextParams, so only one order is in flight at a time. goToMainActivity runs once the list is
 * used up, and it hides the loading dialog.
 */
package com.king.sysclearning.platform.app;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.UpdateHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.viusaling.entity.HwPayOrderEntity;
import com.huawei.android.hms.agent.viusaling.entity.HwPayOrderQueryEntity;
import com.huawei.android.hms.agent.viusaling.logic.HwPayOrderUndoProcesser;
import com.huawei.android.hms.agent.viusaling.net.HwPayActionDo;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKeyInfo;
import com.zalrino.english.tempay.pay.entity.activation.PayMessage;
import com.zalrino.english.tempay.pay.logic.PayEnAndDescryption;
import com.zalrino.english.tempay.pay.net.PayActionDo;
import com.zalrino.synstudy.english.function.pointread.entity.PointreadAccessDesc;
import com.visualing.kinsun.core.loading.FragmeDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

/**
 * Huawei
 */

public class AppFlavorLaunchActivity extends AppLaunchActivity {

    @Override
    protected void queryAppUpdate() {
        // onReady and onError both lead to goToAc, so a failed update check still lets the app
        // continue past the launch screen.
        HMSAgent.checkUpdate(rootActivity, new UpdateHandler() {
            @Override
            public void onReady() {
                goToAc();
            }

            @Override
            public void onError() {
                goToAc();
            }
        });
    }

    /**
     * Set by goToAc so that the order check starts at most once, even if the update handler calls
     * back more than once.
     */
    boolean isGo = false;

    /**
     * Created only when there are pending orders; goToMainActivity hides it if it exists.
     */
    FragmeDialogLoading defaultDialog;

    private void goToAc() {
        if (!isGo) {
            isGo = true;
            checkUnDoOrder();
        }
    }

    HwPayOrderUndoProcesser mUndoProcesser;

    /**
     * Snapshot of the processor's pending entries. unDoIndex is the position of the order being
     * handled, and -1 means none has started, so the first doNextParams call moves it to 0.
     */
    ArrayList<HwPayOrderQueryEntity> unDoOrderList = new ArrayList<>();
    int unDoIndex = -1;

    private void checkUnDoOrder( ){
        if(mUndoProcesser == null){
            mUndoProcesser = new HwPayOrderUndoProcesser();
        }
        // With an empty pending map, no dialog is shown and the app goes straight to the main
        // activity.
        if (mUndoProcesser.unCheckPayRequestId.size() == 0){
            goToMainActivity();
            return;
        }else{
            if(defaultDialog == null){
                defaultDialog = new FragmeDialogLoading();
            }
            defaultDialog.showDialog(rootActivity,"请稍后...");
        }
        Collection<HwPayOrderQueryEntity> c = mUndoProcesser.unCheckPayRequestId.values();
        unDoOrderList.addAll(c);
        // On the first pass unDoIndex is -1, which is below any list size, so processing starts at
        // entry 0.
        if(unDoIndex < unDoOrderList.size()){
            doNextParams();
        }else{
            goToMainActivity();
        }
    }

    /**
     * Sends the OrderID to the server and expects the signed order fields back. A response that
     * fails to parse goes to onFailed, which skips to the next order and leaves the entry cached.
     */
    protected void doPostQueryOrder(final HwPayOrderQueryEntity queryEntity){
        TestNetEntity netEntity = new TestNetEntity("获取订单状态", new HwPayActionDo(rootActivity).getDefaultModuleAddress()+"/api/HMSPay/PostQueryOrder","post");
        JsonObject data = new JsonObject();
        data.addProperty("OrderID", queryEntity.OrderID);
        netEntity.setData(data);
        netEntity.setType(HwPayOrderEntity.class);

        TestNetRecevier action = new TestNetRecevier(rootActivity, netEntity);
        action.setShowDialog(false).setListener(new NetSuccessFailedListener() {
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                try {
                    // The cast relies on setType(HwPayOrderEntity.class) set above, which makes
                    // fromType produce that class.
                    HwPayOrderEntity entity = (HwPayOrderEntity) abstractNetRecevier.fromType(msg);
                    doRequestOrder(entity, queryEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailed(abstractNetRecevier,url,msg);
                }
            }

            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                doNextParams();
            }
        }).run();
    }

    private void doRequestOrder(final HwPayOrderEntity entity, final HwPayOrderQueryEntity queryEntity){
        // Rebuilds the HMS order request from the server's requestId, time, keyType and
        // merchantId, signs it, and asks HMS Pay for the order's details.
        OrderRequest or = new OrderRequest();
        or.setRequestId(entity.requestId);
        or.setTime(entity.time);
        or.setKeyType(entity.keyType);
        or.setMerchantId(entity.merchantId);
        // 签名
        or.sign = PaySignUtil.calculateSignString(or, "YOUR_HMS_PAY_PRIVATE_KEY");

        HMSAgent.Pay.getOrderDetail(or, new GetOrderHandler() {
            @Override
            public void onResult(int retCode, OrderResult checkPayResult) {
                // Only code 0 with a non-null result is checked as a payment. The result's
                // signature must verify against the embedded public key before the order counts as
                // paid.
                if (retCode == 0x0 && checkPayResult != null) {
                    boolean checkRst = PaySignUtil.checkSign(checkPayResult,"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuh6LcyADAVfpIFrPtSNyg+kJcHtmqsi1D1fdxAdpuluMf2Zn4wIowAhdw063LoeIBqbjpG1vdJ1qy16zByBe3PFbIOeKUjptJvlUUNUjPS0x4DDNqLa74LG9Puz6c0sFzEHXDZp9cnWK8nPgxskrVJl7LJcm1kD8+UGzggWxVWCbWwvQrPnXqv9TC406A5prDB4XbjU9Nq0KpvND8lGXylISjiHvUwpQmmB5k8pgqM3pMobOn8T4Oiopdad1+qDxmUfjp0F6l5/IFhPq8MqQ6D0h4WNlmRxLvbwLKixu2tHOdL7TcJROHqdtbRriPq48cIXYKxVuwDkHQVJ+WaDQ4QIDAQAB");
                    if (checkRst) {
                        //支付成功后，调用后台接口获取华为支付结果并更新业务订单
                        dpPayHmsAgentSucces(queryEntity);
                    }else{
                        // A result whose signature does not verify is dropped from the cache, so
                        // it is not checked again.
                        mUndoProcesser.removeCacheRequestId(queryEntity.OrderID);
                        doNextParams();
                    }
                } else if (retCode == 30012 || retCode == 30013 || retCode == 30002) {
                    // These codes, and 30005 below, move to the next order but keep the cached
                    // entry, so it is checked again on a later launch.
                    doNextParams();
                } else if (retCode == 30005) {
                    doNextParams();
                }else {
                    // Any other code removes the entry from the cache before moving on.
                    mUndoProcesser.removeCacheRequestId(queryEntity.OrderID);
                    doNextParams();
                }
            }
        });
    }

    /**
     * Reports the verified payment to the server with OrderID, AppID and packageName. The entry is
     * removed from the cache only on success; a failure moves on and keeps the entry.
     */
    protected void dpPayHmsAgentSucces(final HwPayOrderQueryEntity queryEntity){
        TestNetEntity netEntity = new TestNetEntity("获取订单结果", new HwPayActionDo(rootActivity).getDefaultModuleAddress()+"/api/HMSPay/PostHmsAgentSuccess","post");
        JsonObject data = new JsonObject();
        data.addProperty("OrderID", queryEntity.OrderID);
        data.addProperty("AppID", queryEntity.AppID);
        data.addProperty("packageName", queryEntity.packageName);
        netEntity.setData(data);
        netEntity.setType(String.class);

        TestNetRecevier action = new TestNetRecevier(rootActivity, netEntity);
        action.setShowDialog(false).setListener(new NetSuccessFailedListener() {
            public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                if(queryEntity.OrderID != null){
                    mUndoProcesser.removeCacheRequestId(queryEntity.OrderID);
                }
                // msg is the raw response string; onPaySuccessAndSavePermission later parses it as
                // a permission list.
                onPaySuccess(queryEntity,msg);
            }

            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                doNextParams();
            }
        }).run();
    }

    protected void onPaySuccess(HwPayOrderQueryEntity queryEntity,String msg){
        // Orders that allow activation go through the course activation service; all others save
        // the permissions returned by the server.
        if(queryEntity.isAllowActivation()){
            doActivationService(queryEntity);
        }else{
            onPaySuccessAndSavePermission(msg);
        }
    }

    private void onPaySuccessAndSavePermission(String msg){
        try{
            Gson gson = new Gson();
            // msg must be a JSON array of PointreadAccessDesc. A bad format only shows a toast,
            // and doNextParams still runs either way.
            List<Object> entities = gson.fromJson(msg, new TypeToken<ArrayList<PointreadAccessDesc>>() {
            }.getType());
            getSourceService().iAppAction().saveUserPermissions(getModuleName(), entities, null);
        }catch (Exception e1){
            ToastUtil.toastShow("权限信息格式异常");
        }
        doNextParams();
    }

    protected void doActivationService(final HwPayOrderQueryEntity queryEntity){
        // Asks for the activation key of the order's CourseID. Every failure, including a server
        // Success flag of false, ends in onFailed, which ignores the message and moves to the next
        // order.
        new PayActionDo(rootActivity).setListener(new NetSuccessFailedListener() {
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                if(!recevier.Success){
                    String error = recevier.ErrorMsg;
                    onFailed(recevier,url,error);
                }else{
                    PayDownloadKey downloadKey = (PayDownloadKey) recevier.fromType(msg);
                    PayEnAndDescryption endesc = new PayEnAndDescryption();
                    // The encrypted payload from getObj is decrypted with the returned download
                    // key; a null result counts as a failure.
                    JSONObject resData = endesc.handleEncryptMessage(downloadKey, recevier.getObj() + "");
                    if(resData == null){
                        onFailed(recevier,url,"无法正确获取激活信息");
                    }else{
                        try{
                            TestNetRecevier testNetRecevier = (TestNetRecevier) recevier;
                            PayDownloadKeyInfo info = testNetRecevier.getGson().fromJson(resData.toString(), PayDownloadKeyInfo.class);
                            info.UserID = queryEntity.UserID;
                            info.CourseID = queryEntity.CourseID;
                            String mess = recevier.ErrorMsg;
                            // The usage counts come as a PayMessage JSON in ErrorMsg. An empty or
                            // null ErrorMsg is treated as a failure.
                            if(mess != null && !"".equals(mess)){
                                PayMessage payMessage = testNetRecevier.getGson().fromJson(mess,PayMessage.class);
                                int DeviceCount = Integer.valueOf(payMessage.DeviceCount);
                                int TotalDeviceCount = Integer.valueOf(payMessage.TotalDeviceCount);
                                // Remaining uses are the total minus the used count. With total 3
                                // and used 3, nums is 0 and processing continues. With total 3 and
                                // used 4, nums is -1 and the key is reported as overused.
                                int nums = TotalDeviceCount - DeviceCount;
                                if(nums < 0){
                                    onFailed(recevier,url,"激活码已超过使用次数");
                                }else{
                                    doNextParams();
                                }
                            }else{
                                onFailed(recevier, url,"无法正确获取激活次数");
                            }
                        }catch (Exception e){
                            // This catches a failed cast to TestNetRecevier, a JSON parse error,
                            // and non-numeric counts from Integer.valueOf.
                            onFailed(recevier, url,"激活码信息解析异常");
                        }
                    }
                }
            }

            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                doNextParams();
            }
        }).getPayVerifyCourseActivateKey(false,rootActivity,queryEntity.CourseID);
    }

    /**
     * Moves unDoIndex forward first, then either handles the entry at the new index or, once past
     * the end, goes to the main activity. For a list of 2, the calls reach index 0, then 1, then
     * 2, which ends the loop.
     */
    private void doNextParams(){
        unDoIndex ++;
        if(unDoIndex < 0){
            goToMainActivity();
        }else if(unDoIndex >= unDoOrderList.size()){
            //已经全部遍历完成
            goToMainActivity();
        }else{
            HwPayOrderQueryEntity entity = unDoOrderList.get(unDoIndex);
            doPostQueryOrder(entity);
        }
    }


    @Override
    public void goToMainActivity() {
        // The dialog is null when there were no pending orders, because checkUnDoOrder creates it
        // only on the non-empty path.
        if(defaultDialog != null){
            defaultDialog.hideDialog();
        }
        super.goToMainActivity();
    }

}
