/*
 * Sends the stored user ID and this device's ID as a POST to either the token-verification or the
 * token-creation endpoint, then passes the network result on to an optional listener that the
 * caller supplies. Each request registers this object as the receiver's listener, so onSuccess and
 * onFailed run here first. They are forwarded only if setListener was called beforehand. With no
 * stored user ID, no request is made and no callback ever arrives.
 */
package com.king.sysclearning.service;

import android.content.Context;

import com.google.gson.JsonObject;
import com.king.sysclearning.application.MachineManager;
import com.king.sysclearning.utils.Configure;
import com.king.sysclearning.utils.Utils;
import com.sunshine.paypkg.TestNetEntity;
import com.sunshine.paypkg.network.wrap.AbstractNetRecevier;
import com.sunshine.paypkg.network.wrap.NetSuccessFailedListener;
import com.sunshine.paypkg.network.wrap.TestNetRecevier;

public class VerificationTokenDo implements NetSuccessFailedListener {
    Context rootActivity;

    public VerificationTokenDo(Context rootActivity) {
        this.rootActivity = rootActivity;
    }

    NetSuccessFailedListener listener;

    /**
     * Returns this so the call can be chained onto the constructor before autoCheckToken or
     * autoCreateToken, and a later call replaces the earlier listener.
     */
    public VerificationTokenDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
    }

    public void autoCheckToken() {

        String UserId = Utils.sharePreGet(rootActivity.getApplicationContext(), Configure.userID);
        // A missing user ID ends the call silently, so the caller's listener gets neither
        // onSuccess nor onFailed.
        if (UserId != null) {
            MachineManager machineManager = new MachineManager(rootActivity);
            String EquipmentID = machineManager.getDeviceId();
            TestNetEntity netEntity = new TestNetEntity("验证ToKen", Configure.VerificationToken, "post");
            JsonObject data = new JsonObject();
            data.addProperty("UserId", UserId);
            data.addProperty("EquipmentID", EquipmentID);
            netEntity.setData(data);
            netEntity.setType(String.class);
            new TestNetRecevier(rootActivity, netEntity).setMonitor(false, "").setShowDialog(false).setListener(this).run();
        }
    }

    /**
     * Builds the same UserId and EquipmentID body as autoCheckToken but posts it to the
     * CreateToken endpoint.
     */
    public void autoCreateToken() {

        String UserId = Utils.sharePreGet(rootActivity.getApplicationContext(), Configure.userID);
        if (UserId != null) {
            MachineManager machineManager = new MachineManager(rootActivity);
            String EquipmentID = machineManager.getDeviceId();
            TestNetEntity netEntity = new TestNetEntity("创建ToKen", Configure.CreateToken, "post");
            JsonObject data = new JsonObject();
            data.addProperty("UserId", UserId);
            data.addProperty("EquipmentID", EquipmentID);
            netEntity.setData(data);
            netEntity.setType(String.class);
            new TestNetRecevier(rootActivity, netEntity).setMonitor(false, "").setShowDialog(false).setListener(this).run();
        }
    }

    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String URL, String msg) {
        // Without a listener, the response is dropped here.
        if (listener != null)
            listener.onSuccess(abstractNetRecevier, URL, msg);


    }

    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String URL, String msg) {
        if (listener != null)
            listener.onFailed(abstractNetRecevier, URL, msg);

    }
}
