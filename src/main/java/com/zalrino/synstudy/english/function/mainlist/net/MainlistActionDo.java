/*
 * Sends the mainlist POST requests: catalogue lists for a book, module lists for a catalogue node,
 * and latest-version or update information for small modules, large modules and 53 resources. Each
 * request method builds a JSON body, wraps it in a TestNetRecevier bound to the activity captured
 * at construction, and passes this object as the receiver's listener. Every result therefore comes
 * back through onSuccess or onFailed here and is forwarded to the listener given to setListener.
 * Calls made while the captured activity is null do nothing, and results are dropped if no
 * listener is set when they arrive. Six requests go to getDefaultModuleAddress; the two 53
 * requests take their host from MainlistModuleService.
 */
package com.zalrino.synstudy.english.function.mainlist.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistCatalogueInfor;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistModuleInfo;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.zalrino.synstudy.english.function.support.FunctionBaseActionDo;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Builds the requests and also receives their results, since it overrides onSuccess and onFailed
 * and hands itself to every receiver.
 */
public class MainlistActionDo extends FunctionBaseActionDo {

    /**
     * The caller's callback, read only when a response arrives; while it is null, results are
     * discarded.
     */
    protected NetSuccessFailedListener listener;

    /**
     * Evaluated once, when the object is constructed; later activity changes do not reach it, and
     * a null here makes every request method a no-op.
     */
    protected Activity currentActivity = moduleService().currentActivity();

    @Override
    public String getDefaultModuleAddress() {
        if ("...".startsWith("http://")) {
            return "...";
        }
        return ModuleIPAddress;
    }

    @Override
    public MainlistActionDo setListener(NetSuccessFailedListener listener) {
        // Returns this so a request can follow in the same expression, e.g.
        // setListener(l).getCatalogueListByBookId(id, true).
        this.listener = listener;
        return this;
    }

    @Override
    public String getModuleName() {
        return "mainlist";
    }

    /**
     * 接口说明：通过一级、二级目录id获取对应教材的模块列表，无数据时按空列表返回
     *
     * @param bookId        教材id
     * @param firstTitleId  一级目录id
     * @param secondTitleId 二级目录id
     * @param isDialog      是否显示加载条
     */
    public void getModuleListByCatalogueId(String bookId, String firstTitleId, String secondTitleId, boolean isDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("用目录id获取模块列表", getDefaultModuleAddress() + "/Api/DataHand/GetModuleConfigurationByFirstIDSecondID", "post");
            JsonObject data = new JsonObject();
            data.addProperty("BookID", bookId);
            data.addProperty("FirstTitleID", firstTitleId);
            data.addProperty("SecondTitleID", secondTitleId);
            data.addProperty("AppID", iDigitalBooks().getDigitalBookAppId());
            data.addProperty("IsYX", 1);
            newEntity.setData(data);
            // Captures the generic list type, which erasure would otherwise lose, and attaches it
            // to the entity so the response data is read as List<MainlistModuleInfo>.
            Type type = new TypeToken<List<MainlistModuleInfo>>() {
            }.getType();
            newEntity.setType(type);
            // A no-data response is turned into a success carrying the JSON text "[]", so the
            // listener gets an empty list instead of the receiver's default no-data handling.
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String msg) {
                    MainlistActionDo.this.onSuccess(this, getUrl(), "[]");
                }
            };
            boo.setShowDialog(isDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            // run comes last so the dialog, wrapping flag and listener are all set before the
            // request starts.
            boo.run();
        }
    }

    /*用bookid获取目录列表*/
    public void getCatalogueListByBookId(String bookId, boolean isDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("用书本id获取目录列表", getDefaultModuleAddress() + "/Api/DataHand/GetCatalogueLists", "post");
            JsonObject data = new JsonObject();
            data.addProperty("BookID", bookId);
            newEntity.setData(data);
            Type type = new TypeToken<List<MainlistCatalogueInfor>>() {
            }.getType();
            newEntity.setType(type);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String msg) {
                    // Same mapping as for the module list: no catalogue data reaches the listener
                    // as "[]".
                    MainlistActionDo.this.onSuccess(this, getUrl(), "[]");
                }
            };
            boo.setShowDialog(isDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 说明：获取小模块最新版本
     */
    public void getModuleLatestInfo(MainlistModuleInfo info, boolean isDialog) {
        if (currentActivity != null) {
            // api地址拼接
            TestNetEntity newEntity = new TestNetEntity("获取小模块最新下载信息", getDefaultModuleAddress() + "/Api/DataHand/GetModularLatestVersion", "post");
            JsonObject data = new JsonObject();
            // info must be non-null, since its IDs are read directly; no element type is attached
            // here, unlike the two list requests.
            data.addProperty("ModuleID", info.getModuleID());
            data.addProperty("BookID", info.getBookID());
            data.addProperty("SecondTitleID", info.getSecondTitleID());
            data.addProperty("FirstTitleID", info.getFirstTitleID());
            newEntity.setData(data);
            // A plain receiver, so no-data responses keep the receiver's default handling rather
            // than becoming "[]".
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setShowDialog(isDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 说明：获取大模块最新版本
     */
    public void getLargeModuleLatestInfo(MainlistModuleInfo info, boolean isDialog) {
        if (currentActivity != null) {
            // api地址拼接
            TestNetEntity newEntity = new TestNetEntity("获取大模块最新下载信息", getDefaultModuleAddress() + "/api/Course/GetExerciseBookInfo", "post");
            JsonObject data = new JsonObject();
            data.addProperty("ModuleID", info.getModuleID());
            // The large-module API takes the book ID under the key CourseID and needs no catalogue
            // IDs.
            data.addProperty("CourseID", info.getBookID());
            newEntity.setData(data);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setShowDialog(isDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 说明：获取53资源最新版本
     */
    public void get53TTLModuleLatestInfo(MainlistModuleInfo info, boolean isDialog) {
        if (currentActivity != null) {
            // api地址拼接
            String _53IpAddress = MainlistModuleService.getInstance().
                    getTTL53IpInfo();
            TestNetEntity newEntity = new TestNetEntity("获取53模块最新下载信息", _53IpAddress + "/NewAPI/Question/GetLatestResource", "post");
            JsonObject data = new JsonObject();
            data.addProperty("OtherBookID", info.getBookID());
            newEntity.setData(data);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setShowDialog(isDialog);
            // The 53 requests pass false here, while every request to getDefaultModuleAddress
            // passes true.
            boo.setDataWrap(false);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 说明：获取小模块更新信息
     * 接口参数
     * ModuleID     模块id
     * BookID      教材id
     * SecondTitleID      	二级目录 id
     * FirstTitleID      	一级目录 id
     * ModuleVersion 用户使用版本
     */
    public void getModuleUpdateInfo(MainlistModuleInfo info, boolean isDialog) {
        if (currentActivity != null) {
            // api地址拼接
            TestNetEntity newEntity = new TestNetEntity("获取小模块更新信息", getDefaultModuleAddress() + "/Api/DataHand/GetModularUpdate", "post");
            JsonObject data = new JsonObject();
            data.addProperty("ModuleID", info.getModuleID());
            data.addProperty("BookID", info.getBookID());
            data.addProperty("SecondTitleID", info.getSecondTitleID());
            data.addProperty("FirstTitleID", info.getFirstTitleID());
            // Same body as getModuleLatestInfo plus the version the user currently has.
            data.addProperty("ModuleVersion", info.getModuleVersion());
            newEntity.setData(data);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setShowDialog(isDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 说明：获取大模块更新信息
     */
    public void getLargeModuleUpdateInfo(MainlistModuleInfo info, boolean isDialog) {
        if (currentActivity != null) {
            // api地址拼接
            TestNetEntity newEntity = new TestNetEntity("获取大模块更新信息", getDefaultModuleAddress() + "/api/Course/GetExerciseBookUpdate", "post");
            JsonObject data = new JsonObject();
            data.addProperty("ModuleID", info.getModuleID());
            data.addProperty("CourseID", info.getBookID());
            // Large modules send their version as Version, while small modules use ModuleVersion
            // and 53 resources use ResVersion; all three come from getModuleVersion.
            data.addProperty("Version", info.getModuleVersion());
            newEntity.setData(data);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                // The override only calls super, so no-data handling is the same as a plain
                // receiver's.
                @Override
                protected void getDataNothing(String msg) {
                    super.getDataNothing(msg);
                }
            };
            boo.setShowDialog(isDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 说明：获取53资源更新信息
     */
    public void get53TTLModuleUpdateInfo(MainlistModuleInfo info, boolean isDialog) {
        if (currentActivity != null) {
            // api地址拼接
            String _53IpAddress = MainlistModuleService.getInstance().
                    getTTL53IpInfo();
            TestNetEntity newEntity = new TestNetEntity("获取53模块更新信息", _53IpAddress + "/NewAPI/Question/GetUpdatedResource", "post");
            JsonObject data = new JsonObject();
            data.addProperty("OtherBookID", info.getBookID());
            data.addProperty("ResVersion", info.getModuleVersion());							//资源版本
            newEntity.setData(data);
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity);
            boo.setShowDialog(isDialog);
            boo.setDataWrap(false);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setListener(this);
            boo.run();
        }
    }

    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        // The receiver and url are passed through unchanged, letting one listener tell the several
        // requests apart.
        if (listener != null) {
            listener.onSuccess(abstractNetRecevier, url, msg);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        // Failures are forwarded the same way; with no listener, both outcomes are dropped
        // silently.
        if (listener != null) {
            listener.onFailed(abstractNetRecevier, url, msg);
        }
    }

}
