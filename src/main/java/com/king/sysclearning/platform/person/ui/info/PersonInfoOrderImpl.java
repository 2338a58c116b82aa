/*
 * Loads the current user's order list and hands it to the contract view. getDataList builds a
 * success/failure listener and sends the request through PersonActionDo. On success, the response
 * text is parsed with Gson into the type the receiver's entity reports, appended to the orders
 * field, and passed to the view. On failure, the view receives the list as it already stands.
 */
package com.king.sysclearning.platform.person.ui.info;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.sysclearning.platform.person.entity.PersonOrderEntity;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

/**
 * 订单列表实现
 */

public class PersonInfoOrderImpl implements PersonInfoOrderContract.Presenter {
    private PersonInfoOrderContract.View contractView;
    public PersonInfoOrderImpl(PersonInfoOrderContract.View contractView) {
        this.contractView = contractView;
    }

    /**
     * This list is shared across calls. Each successful response adds to it, so the view receives
     * everything loaded so far, not just the latest response.
     */
    ArrayList<PersonOrderEntity> orders = new ArrayList<>();


    //获取数据
    @Override
    public void getDataList(int int_page, String filter2) {
        NetSuccessFailedListener listener=new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier net, String tag, String args1) {
                if(contractView != null) {
                    ArrayList<PersonOrderEntity> datas=new ArrayList<>();
                    // The lock is on the class object, so parsing is serialized across all
                    // instances, not only this one.
                    synchronized (PersonInfoOrderImpl.class) {
                        TestNetRecevier netRecevier = (TestNetRecevier)net;
                        Gson gsonObj = new GsonBuilder().setPrettyPrinting().create();
                        // An empty response body leaves datas as the empty list. The view is then
                        // refreshed with the orders unchanged.
                        if (!"".equals(args1))
                            datas = gsonObj.fromJson(args1, netRecevier.getEntity().getType());
                    }
                    orders.addAll(datas);
                    contractView.setList(orders);
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier net, String tag, String args1) {
                if(contractView != null) {
                    contractView.setList(orders);
                }
            }
        };

        new PersonActionDo().setListener(listener).doGetOrderListByUserId(false);
    }

}
