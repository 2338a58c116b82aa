/*
 * Network action for the reader module. Each request builds a TestNetEntity from the module
 * address plus an endpoint constant and sets the Gson type of the reply. It then runs a
 * TestNetRecevier that reports back to this object, and onSuccess and onFailed relay the result to
 * the listener. Callers set the listener first, then call one request method.
 */
package com.zalrino.english.youxue.xypointread.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.VisualingCoreActionDo;
import com.zalrino.english.youxue.xymainlist.net.XymainlistConstant;
import com.zalrino.english.youxue.xypointread.entity.XypointreadCatalogueInfor;
import com.zalrino.english.youxue.xypointread.entity.XypointreadFreeRange;
import com.zalrino.synstudy.english.function.pointread.net.PointreadConstant;

import java.util.List;

/**
 * The youxue readers' calls on the module address: the book's catalogue (the module page's
 * GetCatalogueLists) and the free range (the e-book's SetEbookConfig).
 */
public class XypointreadActionDo extends VisualingCoreActionDo<XypointreadActionDo> {

    /**
     * Captured once, when the object is built, so the action stays tied to the activity current at
     * that moment. While it is null, each request returns without reporting anything.
     */
    protected Activity currentActivity = moduleService().currentActivity();
    protected NetSuccessFailedListener listener;

    @Override
    public String getModuleName() {
        return "xypointread";
    }

    @Override
    public String getDefaultModuleAddress() {
        return ModuleIPAddress;
    }

    @Override
    public XypointreadActionDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        // Returns this so setListener can be chained in front of a request.
        return this;
    }

    public void getCatalogueListByBookId(String bookID, boolean showDialog) {
        if (currentActivity == null) {
            return;
        }
        // Posts {BookID: bookID}; the reply is parsed as a list of youxue catalogue units.
        TestNetEntity entity = new TestNetEntity("用书本id获取目录列表", getDefaultModuleAddress() + XymainlistConstant.GetCatalogueLists, "post");
        JsonObject data = new JsonObject();
        data.addProperty("BookID", bookID);
        entity.setData(data);
        entity.setType(new TypeToken<List<XypointreadCatalogueInfor>>() {
        }.getType());
        TestNetRecevier recevier = new TestNetRecevier(currentActivity, entity) {
            @Override
            protected void getDataNothing(String msg) {
                // An empty reply is reported as a success with "[]", so the listener sees an empty
                // catalogue instead of a failure.
                XypointreadActionDo.this.onSuccess(this, getUrl(), "[]");
            }
        };
        recevier.setShowDialog(showDialog);
        recevier.setLoadingDialog(new DefaultDialogLoading());
        recevier.setListener(this).run();
    }

    public void getPointReadFreeRange(boolean showDialog) {
        if (currentActivity == null) {
            return;
        }
        TestNetEntity entity = new TestNetEntity("获取免费试用范围", getDefaultModuleAddress() + PointreadConstant.SetEbookConfig, "post");
        // No request body is set; the reply is parsed as a single XypointreadFreeRange.
        entity.setType(new TypeToken<XypointreadFreeRange>() {
        }.getType());
        TestNetRecevier recevier = new TestNetRecevier(currentActivity, entity);
        recevier.setShowDialog(showDialog);
        recevier.setLoadingDialog(new DefaultDialogLoading());
        recevier.setListener(this).run();
    }

    @Override
    public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
        // Without a listener, results are dropped.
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
}
