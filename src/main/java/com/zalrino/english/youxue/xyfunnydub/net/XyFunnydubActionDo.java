/*
 * Sends the dubbing module's HTTP POST requests and hands each result to one caller-supplied
 * listener. Each request method first checks that an activity is available. It then builds a
 * TestNetEntity from the base address plus an endpoint constant and a JSON body, and runs a
 * TestNetRecevier whose listener is this object. The receiver reports back through onSuccess or
 * onFailed, which pass the result on to the stored NetSuccessFailedListener. When the server
 * returns no data, list requests report success with "[]" and the other requests report success
 * with "", so callers never get a failure for an empty result.
 */
package com.zalrino.english.youxue.xyfunnydub.net;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideo;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubPublishedVideoDetail;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubRankBean;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubUploadEntity;
import com.zalrino.english.youxue.xyfunnydub.entity.XyFunnydubVideoInfo;
import com.zalrino.english.youxue.xyfunnydub.logic.XyFunnydubModuleService;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

import java.util.List;

/**
 * One instance has a single listener field, so every request started from it reports to the same
 * listener; callers can tell responses apart by the url argument.
 */
public class XyFunnydubActionDo extends VisualingCoreActionDo {

    /**
     * Every response goes to this listener; while it is null, results are dropped without notice.
     */
    protected NetSuccessFailedListener listener;
    /**
     * Read once, when the instance is created. Each request method does nothing if this is null,
     * and otherwise uses it as the receiver's context.
     */
    protected Activity currentActivity = moduleService().currentActivity();

    @Override
    public String getDefaultModuleAddress() {
        // The address returned here is the prefix for every endpoint constant used below.
        return "http://webservices.dev.example".startsWith("http://")?
                "http://webservices.dev.example" : ModuleIPAddress;
    }

    @Override
    public XyFunnydubActionDo setListener(NetSuccessFailedListener listener) {
        // Returns this so calls can be chained, e.g. new
        // XyFunnydubActionDo().setListener(l).getVideoInfoList(...).
        this.listener = listener;
        return this;
    }

    @Override
    public String getModuleName() {
        // Module identifier reported to the core framework.
        return "xyfunnydub";
    }

    /**
     * 获取视频信息列表
     *
     * @param bookId        教材ID
     * @param firstTitleID  单元ID
     * @param secondTitleID 课ID(可选)
     * @param showDialog    加载动画开关
     */
    public void getVideoInfoList(String bookId, String firstTitleID, String secondTitleID, String firstModuleID, boolean showDialog) {
        if (currentActivity != null) {
            // The first constructor argument is a readable label for the request; the URL is the
            // base address joined with the endpoint path constant.
            TestNetEntity newEntity = new TestNetEntity("获取视频信息列表", getDefaultModuleAddress() + XyFunnydubConstant.GET_VIDEOINFO_LIST, "post");
            JsonObject data = new JsonObject();
            data.addProperty("BookID", bookId);
            data.addProperty("FirstTitleID", firstTitleID);
            // TextUtils.isEmpty is true for both null and "", so in either case the SecondTitleID
            // key is left out of the body rather than sent empty.
            if (!TextUtils.isEmpty(secondTitleID)) {
                data.addProperty("SecondTitleID", secondTitleID);
            }
            data.addProperty("FirstModularID", firstModuleID);
            newEntity.setData(data);
            // The anonymous TypeToken subclass keeps the generic element type
            // List<XyFunnydubVideoInfo> at runtime, which a plain List.class would lose, so the
            // response can be parsed into typed items.
            newEntity.setType(new TypeToken<List<XyFunnydubVideoInfo>>(){}.getType());

            // Overriding getDataNothing turns a no-data response into a success carrying "[]", so
            // the listener parses an empty list instead of handling a failure; errorInfo is
            // discarded.
            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String errorInfo) {
                    XyFunnydubActionDo.this.onSuccess(this, this.getUrl(), "[]");
                }
            };
            // All receiver settings are applied before run() below, so they are in place when the
            // request starts.
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            // Setting this object as the listener sends results through the onSuccess and onFailed
            // overrides at the end of the class.
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 获取最新排行榜
     */
    public void getLastestRankList(String bookId, String videoNumber, int pageCount, int pageIndex, boolean showDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("获取最新排行榜", getDefaultModuleAddress() + XyFunnydubConstant.NEW_RANK_INFO, "post");
            JsonObject data = new JsonObject();
            data.addProperty("BookId", bookId);
            data.addProperty("VideoNumber", videoNumber);
            // PageCount and PageIndex are sent as JSON numbers, while BookId and VideoNumber are
            // sent as strings.
            data.addProperty("PageCount", pageCount);
            data.addProperty("PageIndex", pageIndex);
            newEntity.setData(data);
            newEntity.setType(new TypeToken<List<XyFunnydubRankBean>>(){}.getType());

            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String errorInfo) {
                    // An empty ranking comes back as "[]", the same as for the video info list.
                    XyFunnydubActionDo.this.onSuccess(this, this.getUrl(), "[]");
                }
            };
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 获取校园排行榜
     *
     * @param schoolId    学校ID
     * @param bookId      教材ID
     * @param videoNumber 配音位置序号
     * @param pageCount   页大小
     * @param userId      UserID
     * @param pageIndex   页索引
     * @param showDialog  加载动画开关
     */
    public void getSchoolRankList(String schoolId, String bookId, String videoNumber, int pageCount,
                                  String userId, int pageIndex, boolean showDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("获取校园排行榜", getDefaultModuleAddress() + XyFunnydubConstant.SCHOOL_RANK_INFO, "post");
            JsonObject data = new JsonObject();
            // Key spelling must match what the server expects exactly; these rank requests use
            // "Id" in SchoolId and BookId but "ID" in UserID.
            data.addProperty("SchoolId", schoolId);
            data.addProperty("BookId", bookId);
            data.addProperty("VideoNumber", videoNumber);
            data.addProperty("PageCount", pageCount);
            data.addProperty("UserID", userId);
            data.addProperty("PageIndex", pageIndex);
            newEntity.setData(data);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String errorInfo) {
                    // An empty school ranking is reported as a success with "[]".
                    XyFunnydubActionDo.this.onSuccess(this, this.getUrl(), "[]");
                }
            };
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 获取班级排行榜
     *
     * @param classId     班级ID
     * @param bookId      教材ID
     * @param videoNumber 配音位置序号
     * @param userId      UserID
     * @param pageCount   页大小
     * @param pageIndex   页索引
     * @param showDialog  加载动画开关
     */
    public void getClassRankList(String classId, String bookId, String videoNumber,
                                 String userId, int pageCount, int pageIndex, boolean showDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("获取班级排行榜", getDefaultModuleAddress() + XyFunnydubConstant.CLASS_RANK_INFO, "post");
            JsonObject data = new JsonObject();
            // The body has the same keys as the school ranking request, with ClassId in place of
            // SchoolId; JSON key order has no effect.
            data.addProperty("ClassId", classId);
            data.addProperty("BookId", bookId);
            data.addProperty("VideoNumber", videoNumber);
            data.addProperty("UserID", userId);
            data.addProperty("PageCount", pageCount);
            data.addProperty("PageIndex", pageIndex);
            newEntity.setData(data);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String errorInfo) {
                    // An empty class ranking is likewise reported as a success with "[]".
                    XyFunnydubActionDo.this.onSuccess(this, this.getUrl(), "[]");
                }
            };
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 上传后插入视频信息
     *
     * @param uploadEntity 上传配音数据实体
     */
    public void insertVideoInfo(XyFunnydubUploadEntity uploadEntity, boolean showDialog) {
        if (currentActivity != null) {
            TestNetEntity newEntity = new TestNetEntity("上传后插入视频信息", getDefaultModuleAddress() + XyFunnydubConstant.INSERT_VIDEO_INFO, "post");
            // The whole upload entity is serialized as the request body, so no JsonObject is built
            // for this call.
            newEntity.setSerilData(uploadEntity);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String errorInfo) {
                    // This request expects no list, so an empty response is reported as "" rather
                    // than "[]".
                    XyFunnydubActionDo.this.onSuccess(this, this.getUrl(), "");
                }
            };
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 获取已发布视频列表
     * @param pageindex 当前页
     * @param pagesize 每页数量
     * @param showDialog 加载动画开关
     */
    public void GetVideoList(int pageindex, int pagesize, boolean showDialog) {
        if (currentActivity != null) {
            // The singleton service is asked for the user ID and app ID on each call, so the
            // values reflect whoever is logged in when the request is made.
            XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
            TestNetEntity newEntity = new TestNetEntity("获取已发布视频列表", getDefaultModuleAddress() + XyFunnydubConstant.GET_VIDEO_LIST, "post");
            JsonObject data = new JsonObject();
            data.addProperty("UserID", service.iUser().getUserID());
            // Type, IsEnableOss, State and VersionType are fixed values sent on every call, not
            // parameters.
            data.addProperty("Type", 1);
            data.addProperty("IsEnableOss", 1);
            data.addProperty("State", 1);
            data.addProperty("VersionType", 2);
            data.addProperty("PageIndex", pageindex);
            data.addProperty("PageSize", pagesize);
            // AppID is taken from the digital-books service at call time.
            data.addProperty("AppID", service.iDigitalBooks().getDigitalBookAppId());
            newEntity.setData(data);
            newEntity.setType(new TypeToken<List<XyFunnydubPublishedVideo>>(){}.getType());

            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String errorInfo) {
                    // An empty page of published videos is reported as "[]", so paging code can
                    // treat it as an empty list.
                    XyFunnydubActionDo.this.onSuccess(this, this.getUrl(), "[]");
                }
            };
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 获取已发布视频信息
     *
     * @param id          视频Id
     * @param showDialog  加载动画开关
     */
    public void GetPublishedVideoInfo(String id, boolean showDialog) {
        if (currentActivity != null) {
            XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
            TestNetEntity newEntity = new TestNetEntity("获取已发布视频信息", getDefaultModuleAddress() + XyFunnydubConstant.GET_PUBLISHED_VIDEO_INFO, "post");
            JsonObject data = new JsonObject();
            data.addProperty("UserID", service.iUser().getUserID());
            // IsEnableOss is sent here as the string "1", whereas GetVideoList sends the number 1,
            // so the two bodies carry different JSON types for this key.
            data.addProperty("IsEnableOss", "1");
            data.addProperty("ID", id);
            newEntity.setData(data);
            // The detail for a single ID is parsed as a list, so the listener receives a list of
            // detail items.
            newEntity.setType(new TypeToken<List<XyFunnydubPublishedVideoDetail>>(){}.getType());

            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String errorInfo) {
                    // No detail data becomes a success with "[]".
                    XyFunnydubActionDo.this.onSuccess(this, this.getUrl(), "[]");
                }
            };
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 点赞
     * @param id 发布视频ID
     * @param showDialog 加载动画开关
     */
    public void AddNumberOfOraise(String id, boolean showDialog) {
        if (currentActivity != null) {
            XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
            // The like and unlike requests send the same body of UserID plus ID and differ only in
            // the endpoint constant.
            TestNetEntity newEntity = new TestNetEntity("点赞", getDefaultModuleAddress() + XyFunnydubConstant.ADD_NUMBER_OF_ORAISE, "post");
            JsonObject data = new JsonObject();
            data.addProperty("UserID", service.iUser().getUserID());
            data.addProperty("ID", id);
            newEntity.setData(data);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String errorInfo) {
                    // An empty response to a like is reported as a success with "".
                    XyFunnydubActionDo.this.onSuccess(this, this.getUrl(), "");
                }
            };
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 取消点赞
     * @param id 发布视频ID
     * @param showDialog 加载动画开关
     */
    public void DeleteNumberOfOraise(String id, boolean showDialog) {
        if (currentActivity != null) {
            XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
            // Same body as AddNumberOfOraise, sent to the unlike endpoint.
            TestNetEntity newEntity = new TestNetEntity("取消点赞", getDefaultModuleAddress() + XyFunnydubConstant.DELETE_NUMBER_OF_ORAISE, "post");
            JsonObject data = new JsonObject();
            data.addProperty("UserID", service.iUser().getUserID());
            data.addProperty("ID", id);
            newEntity.setData(data);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String errorInfo) {
                    // An empty response to an unlike is also reported as a success with "".
                    XyFunnydubActionDo.this.onSuccess(this, this.getUrl(), "");
                }
            };
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * 删除已发布视频
     * @param ids 发布视频ID
     * @param showDialog 加载动画开关
     */
    public void DeletePublishedVideoInfo(String ids, boolean showDialog) {
        if (currentActivity != null) {
            XyFunnydubModuleService service = XyFunnydubModuleService.getInstance();
            TestNetEntity newEntity = new TestNetEntity("删除已发布视频", getDefaultModuleAddress() + XyFunnydubConstant.DELETE_VIDEO_INFO, "post");
            JsonObject data = new JsonObject();
            data.addProperty("UserID", service.iUser().getUserID());
            // State is always 0 for deletion, and IDStr passes the caller's string through
            // unchanged, so the caller must build it in the form the server expects.
            data.addProperty("State", 0);
            data.addProperty("IDStr", ids);
            newEntity.setData(data);

            TestNetRecevier boo = new TestNetRecevier(currentActivity, newEntity) {
                @Override
                protected void getDataNothing(String errorInfo) {
                    // An empty response to a deletion is reported as a success with "".
                    XyFunnydubActionDo.this.onSuccess(this, this.getUrl(), "");
                }
            };
            boo.setShowDialog(showDialog);
            boo.setLoadingDialog(new DefaultDialogLoading());
            boo.setDataWrap(true);
            boo.setListener(this);
            boo.run();
        }
    }

    /**
     * This is called both by the receivers, because this object is their listener, and directly by
     * each getDataNothing override with its substituted payload.
     */
    @Override
    public void onSuccess(AbstractNetRecevier testNetRecevier, String url, String info) {
        // The null check keeps a response that arrives before setListener, or after the listener
        // is cleared, from throwing.
        if (listener != null) {
            listener.onSuccess(testNetRecevier, url, info);
        }
    }

    @Override
    public void onFailed(AbstractNetRecevier testNetRecevier, String url, String errorInfo) {
        // Failures are passed to the listener unchanged, along with the receiver's errorInfo text.
        if (listener != null) {
            listener.onFailed(testNetRecevier, url, errorInfo);
        }
    }

}
