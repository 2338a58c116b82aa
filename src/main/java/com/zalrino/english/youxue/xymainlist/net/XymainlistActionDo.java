/*
 * Sends the xymainlist module's POST requests: module lists by catalogue, catalogue lists by book,
 * and latest-version and update info for small and large modules. Each request method builds a
 * TestNetEntity from the base address plus an endpoint path, fills a Gson JsonObject body, sets up
 * a TestNetRecevier and runs it with this object as its listener. Results come back through
 * onSuccess and onFailed, which forward them to the listener given to setListener. setListener
 * must therefore be called before a request runs, or its result is dropped. currentActivity is
 * read once when the object is built, and while it is null every request method does nothing.
 */
package com.zalrino.english.youxue.xymainlist.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistCatalogueInfor;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

import java.util.List;

public class XymainlistActionDo extends VisualingCoreActionDo {

    /**
     * Receives the forwarded results; while it is null, onSuccess and onFailed discard them.
     */
    protected NetSuccessFailedListener listener;
    /**
     * Taken from moduleService() once, at construction, so a later change of the current activity
     * is not seen by this object.
     */
    protected Activity currentActivity = moduleService().currentActivity();

    /**
     * Returns this so a request can be chained, e.g. new
     * XymainlistActionDo().setListener(l).getCatalogueListByBookId(id, true).
     */
    @Override
    public XymainlistActionDo setListener(NetSuccessFailedListener listener) {
        this.listener = listener;
        return this;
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
     * 用目录ID获取模块配置接口
     */
    public void getModuleListByCatalogueId(String bookID, String firstTitleID, String secondTitleID, boolean showDialog) {
        if (currentActivity != null) {
            // Besides the book and two title IDs, this body carries the app ID from
            // iDigitalBooks(), which none of the other requests send.
            TestNetEntity newEntity = new TestNetEntity("用目录id获取模块列表", getDefaultModuleAddress() + XymainlistConstant.GetModularList, "post");
            JsonObject data = new JsonObject();
            data.addProperty("BookID", bookID);
            data.addProperty("FirstTitleID", firstTitleID);
            data.addProperty("SecondTitleID", secondTitleID);
            data.addProperty("AppID", iDigitalBooks().getDigitalBookAppId());
            newEntity.setData(data);
            // The anonymous TypeToken subclass keeps the generic List<XymainlistModuleInfo> type
            // at runtime, which a class literal cannot express, so the receiver has the full
            // target type for the reply.
            newEntity.setType(new TypeToken<List<XymainlistModuleInfo>>() {
            }.getType());
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String msg) {
                    XymainlistActionDo.this.onSuccess(this, getUrl(), "[]");
                }
            };
            boo.setShowDialog(false);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            // Results route through this object's onSuccess and onFailed, which relay them to
            // listener.
            boo.setListener(XymainlistActionDo.this);
            boo.run();
        }

    }

    /**
     * 根据bookID获取目录列表
     */
    public void getCatalogueListByBookId(String bookID, boolean showDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("用书本id获取目录列表", getDefaultModuleAddress() + XymainlistConstant.GetCatalogueLists, "post");
            JsonObject data = new JsonObject();
            data.addProperty("BookID", bookID);
            newEntity.setData(data);
            newEntity.setType(new TypeToken<List<XymainlistCatalogueInfor>>() {
            }.getType());
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String msg) {
                    XymainlistActionDo.this.onSuccess(this, getUrl(), "[]");
                }
            };
            // The loading dialog follows showDialog, and the dialog object is set either way.
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(XymainlistActionDo.this);
            boo.run();
        }

    }

    /**
     * 获取模块最新版本信息
     */
    public void getModuleLatestInfo(XymainlistModuleInfo mModuleInfo, boolean showDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("获取小模块最新下载信息", getDefaultModuleAddress() + XymainlistConstant.GetModularLatestVersion, "post");
            JsonObject data = new JsonObject();
            // No result type is set here, unlike the two list requests; the four IDs place the
            // module within its book and two title levels.
            data.addProperty("ModuleID", mModuleInfo.getModuleID());
            data.addProperty("BookID", mModuleInfo.getBookID());
            data.addProperty("SecondTitleID", mModuleInfo.getSecondTitleID());
            data.addProperty("FirstTitleID", mModuleInfo.getFirstTitleID());
            newEntity.setData(data);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(XymainlistActionDo.this);
            boo.run();
        }

    }

    /**
     * Large-module variant: posts to the exercise-book endpoint, sends the module's book ID under
     * the key CourseID instead of BookID, and sends no title IDs.
     */
    public void getLargeModuleLatestInfo(XymainlistModuleInfo mModuleInfo, boolean showDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("获取大模块最新下载信息", getDefaultModuleAddress() + XymainlistConstant.GetExerciseBookInfo, "post");
            JsonObject data = new JsonObject();
            data.addProperty("ModuleID", mModuleInfo.getModuleID());
            data.addProperty("CourseID", mModuleInfo.getBookID());
            newEntity.setData(data);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(XymainlistActionDo.this);
            boo.run();
        }

    }

    /**
     * 获取模块更新信息
     */
    public void getModuleUpdateInfo(XymainlistModuleInfo mModuleInfo, boolean showDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("获取小模块更新信息", getDefaultModuleAddress() + XymainlistConstant.GetModularUpdate, "post");
            JsonObject data = new JsonObject();
            data.addProperty("ModuleID", mModuleInfo.getModuleID());
            data.addProperty("BookID", mModuleInfo.getBookID());
            data.addProperty("SecondTitleID", mModuleInfo.getSecondTitleID());
            data.addProperty("FirstTitleID", mModuleInfo.getFirstTitleID());
            // Same identifying fields as getModuleLatestInfo, plus the module's version under
            // ModuleVersion.
            data.addProperty("ModuleVersion", mModuleInfo.getModuleVersion());
            newEntity.setData(data);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(XymainlistActionDo.this);
            boo.run();
        }

    }

    public void getLargeModuleUpdateInfo(XymainlistModuleInfo mModuleInfo, boolean showDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("获取大模块更新信息", getDefaultModuleAddress() + XymainlistConstant.GetExerciseBookUpdate, "post");
            JsonObject data = new JsonObject();
            data.addProperty("ModuleID", mModuleInfo.getModuleID());
            data.addProperty("CourseID", mModuleInfo.getBookID());
            // The version goes under the key Version and the book ID under CourseID, matching the
            // naming of the large-module info request.
            data.addProperty("Version", mModuleInfo.getModuleVersion());
            newEntity.setData(data);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String msg) {
                    super.getDataNothing(msg);
                }
            };
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(XymainlistActionDo.this);
            boo.run();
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
