/*
 * Keeps a map of order query records keyed by OrderID, mirrored in shared-preference storage as
 * one JSON string. The constructor loads that string into the in-memory map. Each add or remove
 * changes the map and then rewrites the whole map under PAY_REQUEST_IDS, so memory and storage
 * stay in step. All storage access goes through PayModuleService.
 */
package com.huawei.android.hms.agent.viusaling.logic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.hms.agent.viusaling.entity.HwPayOrderQueryEntity;
import com.zalrino.english.tempay.pay.logic.PayModuleService;

import java.lang.reflect.Type;
import java.util.HashMap;

public class HwPayOrderUndoProcesser {

    /**
     * Storage key under which the entire map is saved as a single JSON object.
     */
    public static final String PAY_REQUEST_IDS = "HwPayOrderUndoProcesser_Pay_Request_Ids";


    /**
     * 未验证的支付订单id
     */
    public HashMap<String, HwPayOrderQueryEntity> unCheckPayRequestId = null;

    PayModuleService mService;


    public HwPayOrderUndoProcesser() {
    	// mService must be assigned before initRequestIdToCache runs, because loading reads
    	// storage through it.
    	mService = PayModuleService.getInstance();
        unCheckPayRequestId = initRequestIdToCache();
    }


    /**
     * 从缓存里获取payrequest ID
     */
    public HashMap<String, HwPayOrderQueryEntity> initRequestIdToCache() {

        HashMap<String, HwPayOrderQueryEntity> taskMap = null;
        try {

        	String result = mService.iStorage().sharePreGet(PAY_REQUEST_IDS);

            // Only text starting with '{' is parsed as a map. An empty or non-object value gives
            // an empty map, and so does any exception while reading or parsing.
            if (!mService.moduleService().isEmpty(result) && result.startsWith("{")) {
                Gson gson = new Gson();
                Type mapType = new TypeToken<HashMap<String, HwPayOrderQueryEntity>>() {
                }.getType();  //指定集合对象属性
                taskMap = gson.fromJson(result, mapType);
            } else {
                taskMap = new HashMap<String, HwPayOrderQueryEntity>();
            }
        } catch (Exception e) {

            e.printStackTrace();
            taskMap = new HashMap<String, HwPayOrderQueryEntity>();
        }

        return taskMap;
    }

    /**
     * 添加一个requestId到缓存
     */
    public void addRequestIdToCache(HwPayOrderQueryEntity orderQueryEntity) {
        try {
            if (unCheckPayRequestId == null) {
                unCheckPayRequestId = new HashMap<String, HwPayOrderQueryEntity>();
            }
            // An entry with an existing OrderID replaces the older record before the whole map is
            // saved again.
            unCheckPayRequestId.put(orderQueryEntity.OrderID, orderQueryEntity);
            Gson gson = new Gson();
            mService.iStorage().sharePreSave(PAY_REQUEST_IDS, gson.toJson(unCheckPayRequestId));
        } catch (Exception e) {


        }

    }

    /**
     * 从内存和缓存里去除requestid
     */
    public void removeCacheRequestId(String reqId) {

        try {
            if (unCheckPayRequestId == null) {
                unCheckPayRequestId = new HashMap<String, HwPayOrderQueryEntity>();
            }
            // Removing an ID that is not present still rewrites storage with the unchanged map.
            unCheckPayRequestId.remove(reqId);
            Gson gson = new Gson();
            mService.iStorage().sharePreSave(PAY_REQUEST_IDS, gson.toJson(unCheckPayRequestId));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

}
