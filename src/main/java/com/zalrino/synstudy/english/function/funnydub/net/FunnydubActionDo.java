/*
 * Issues the funny-dub module's POST requests and relays their outcomes to one caller-supplied
 * listener. Each request method first checks the activity captured at construction. It then builds
 * a TestNetEntity from the module address plus an endpoint path from FunnydubConstant, and
 * attaches either a JSON body or a serialized entity, plus a Gson target type for most list
 * endpoints. Finally it runs a TestNetRecevier whose listener is this object. Outcomes come back
 * through onSuccess and onFailed, which forward to the listener given to setListener, so that
 * listener should be set before a request runs. Empty replies are reported as successes with an
 * empty payload rather than as failures.
 */
package com.zalrino.synstudy.english.function.funnydub.net;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubPublishedVideo;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubPublishedVideoDetail;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubRankBean;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubUploadEntity;
import com.zalrino.synstudy.english.function.funnydub.entity.FunnydubVideoInfo;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.VisualingCoreActionDo;

import java.lang.reflect.Type;
import java.util.List;

//模块的网络请求，集中管理
public class FunnydubActionDo extends VisualingCoreActionDo {
    /**
     * The single listener shared by every request made through this instance; callers tell replies
     * apart by the url argument. While it is null, results are dropped.
     */
    protected NetSuccessFailedListener listener;

    /**
     * Captured once when the instance is built; if it is null then, every request method returns
     * at once, even if an activity becomes available later.
     */
    protected Activity currentActivity = moduleService().currentActivity();
    @Override
    public String getDefaultModuleAddress() {
        return FunnydubConstant.MODULE_IP_ADRESS.startsWith("http://")?FunnydubConstant.MODULE_IP_ADRESS:ModuleIPAddress;
    }

    @Override
    public FunnydubActionDo setListener(NetSuccessFailedListener listener){

        // Replaces any earlier listener; returning this lets a caller chain setListener(...)
        // straight into a request method.
        this.listener = listener;

        return this;
    }

    @Override
    public String getModuleName(){
        return FunnydubConstant.MODULE_NAME; //模块名字
    }


    /**
     * 获取视频信息列表
     * @param bookID    课本ID
     * @param chapterID   单元ID
     * @param sectionID   课节ID
     * @param questionType 配音题
     * @param dialog    是否加载框
     */
    public void getVideoInfoList(String bookID, String chapterID,String sectionID, String questionType, boolean dialog) {
        // The receiver is built with this activity, so a null one skips the call silently and the
        // listener hears neither success nor failure.
        if(currentActivity==null){

            return;
        }
        // The URL is the chosen base address plus the endpoint path, and "post" selects the HTTP
        // method.
        TestNetEntity newEntity = new TestNetEntity("获取视频信息列表",getDefaultModuleAddress()+FunnydubConstant.GET_VIDEOINFO_LIST, "post");
        //post请求传参方式如下
        JsonObject data = new JsonObject();
        data.addProperty("BookID", bookID);
        // chapterID, sectionID and questionType are sent under the server's FirstTitleID,
        // SecondTitleID and FirstModularID keys, not under their own names.
        data.addProperty("FirstTitleID", chapterID);
        data.addProperty("SecondTitleID", sectionID);
        data.addProperty("FirstModularID", questionType);
        newEntity.setData(data);
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson can
        // target List<FunnydubVideoInfo> rather than a raw list.
        Type listType = new TypeToken<List<FunnydubVideoInfo>>(){}.getType();
        newEntity.setType(listType);

        TestNetRecevier boo = new TestNetRecevier(currentActivity,newEntity)
        {
            @Override
            protected void getDataNothing(String netUrl)
            {
                // A reply with no data is turned into a success carrying "[]", so callers parse an
                // empty list instead of taking the failure path.
                FunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }

        };
        boo.setShowDialog(dialog);//是否显示加载进度条的dialog
        boo.setLoadingDialog(new DefaultDialogLoading());//设置dialog样式
        boo.setDataWrap(true);//是否返回通用接收实体类
        // Routes the receiver's callbacks to this object's onSuccess and onFailed, which pass them
        // on to listener.
        boo.setListener(this);
        // The result reaches the caller only through the listener callbacks, not as a return
        // value.
        boo.run();
    }

    /**
     * 获取最新排行榜
     * @param bookID    课本ID
     * @param moduleID   模块ID
     * @param pageCount   每页的数据量
     * @param pageIndex   页号
     * @param dialog    是否加载框
     */
    public void getLastestRankList(String bookID, String moduleID,int pageCount, int pageIndex, boolean dialog) {
        if(currentActivity==null){

            return;
        }
        // Same shape as getVideoInfoList: base plus path, a JSON body, a list type, and an empty
        // reply reported as "[]".
        TestNetEntity newEntity = new TestNetEntity("获取最新排行榜",getDefaultModuleAddress()+FunnydubConstant.NEW_RANK_INFO, "post");
        //post请求传参方式如下
        JsonObject data = new JsonObject();
        data.addProperty("BookId", bookID);
        // moduleID is sent under the VideoNumber key, the same key the school and class rank
        // requests fill from videoNumber.
        data.addProperty("VideoNumber", moduleID);
        // Page size and index go out as JSON numbers, not strings.
        data.addProperty("PageCount", pageCount);
        data.addProperty("PageIndex", pageIndex);
        newEntity.setData(data);
        Type listType = new TypeToken<List<FunnydubRankBean>>(){}.getType();
        newEntity.setType(listType);

        TestNetRecevier boo = new TestNetRecevier(currentActivity,newEntity)
        {
            @Override
            protected void getDataNothing(String netUrl)
            {
                FunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }

        };
        boo.setShowDialog(dialog);//是否显示加载进度条的dialog
        boo.setLoadingDialog(new DefaultDialogLoading());//设置dialog样式
        boo.setDataWrap(true);//是否返回通用接收实体类
        boo.setListener(this);
        boo.run();
    }

    /**
     * 获取校内排行榜
     * @param schoolID    学校ID
     * @param bookID   教材ID
     * @param videoNumber    视频编号
     * @param pageCount   每页的数据量
     * @param userID   用户ID
     * @param pageIndex   页号
     * @param dialog    是否加载框
     */
    public void getSchoolRankList(String schoolID, String bookID,String videoNumber,int pageCount, String userID, int pageIndex, boolean dialog) {
        if(currentActivity==null){

            return;
        }
        TestNetEntity newEntity = new TestNetEntity("获取校园排行榜",getDefaultModuleAddress()+FunnydubConstant.SCHOOL_RANK_INFO, "post");
        //post请求传参方式如下
        JsonObject data = new JsonObject();
        data.addProperty("SchoolId", schoolID);
        data.addProperty("BookId", bookID);
        data.addProperty("VideoNumber", videoNumber);
        data.addProperty("PageCount", pageCount);
        data.addProperty("UserID", userID);
        data.addProperty("PageIndex", pageIndex);
        // Unlike the newest-rank request, this entity gets no result type.
        newEntity.setData(data);

        TestNetRecevier boo = new TestNetRecevier(currentActivity,newEntity)
        {
            @Override
            protected void getDataNothing(String netUrl)
            {
                FunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }

        };
        boo.setShowDialog(dialog);//是否显示加载进度条的dialog
        boo.setLoadingDialog(new DefaultDialogLoading());//设置dialog样式
        boo.setDataWrap(true);//是否返回通用接收实体类
        boo.setListener(this);
        boo.run();
    }



    /**
     * 获取班内排行榜
     * @param classID    班级ID
     * @param bookID   教材ID
     * @param videoNumber    视频编号
     * @param userID   用户ID
     * @param pageCount   每页的数据量
     * @param pageIndex   页号
     * @param dialog    是否加载框
     */
    public void getClassRankList(String classID, String bookID, String videoNumber,String userID,int pageCount, int pageIndex, boolean dialog) {
        if(currentActivity==null){

            return;
        }
        TestNetEntity newEntity = new TestNetEntity("获取班级排行榜",getDefaultModuleAddress()+FunnydubConstant.CLASS_RANK_INFO, "post");
        //post请求传参方式如下
        JsonObject data = new JsonObject();
        data.addProperty("ClassId", classID);
        data.addProperty("BookId", bookID);
        data.addProperty("VideoNumber", videoNumber);
        data.addProperty("UserID", userID);
        data.addProperty("PageCount", pageCount);
        data.addProperty("PageIndex", pageIndex);
        // As with the school ranking, no result type is set on this entity.
        newEntity.setData(data);

        TestNetRecevier boo = new TestNetRecevier(currentActivity,newEntity)
        {
            @Override
            protected void getDataNothing(String netUrl)
            {
                FunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }

        };
        boo.setShowDialog(dialog);//是否显示加载进度条的dialog
        boo.setLoadingDialog(new DefaultDialogLoading());//设置dialog样式
        boo.setDataWrap(true);//是否返回通用接收实体类
        boo.setListener(this);
        boo.run();
    }

    /**
     * 上传后插入视频信息
     * @param uploadEntity
     * @param dialog    是否加载框
     */
    public void insertVideoInfo(FunnydubUploadEntity uploadEntity, boolean dialog) {
        if(currentActivity==null){

            return;
        }
        TestNetEntity newEntity = new TestNetEntity("上传后插入视频信息",getDefaultModuleAddress()+FunnydubConstant.INSERT_VIDEO_INFO, "post");

        // The upload entity itself is serialized as the body, in place of a hand-built JsonObject.
        newEntity.setSerilData(uploadEntity);//设置需要序列化的实体类

        TestNetRecevier boo = new TestNetRecevier(currentActivity,newEntity)
        {
            @Override
            protected void getDataNothing(String netUrl)
            {

                // This endpoint returns no list, so an empty reply becomes a success with an empty
                // string rather than "[]".
                FunnydubActionDo.this.onSuccess(this, getUrl(), "");
            }

        };
        boo.setShowDialog(dialog);//是否显示加载进度条的dialog
        boo.setLoadingDialog(new DefaultDialogLoading());//设置dialog样式
        boo.setDataWrap(true);//是否返回通用接收实体类
        boo.setListener(this);
        boo.run();
    }

    /**
     * 获取已发布视频列表
     * @param pageIndex
     * @param pageSize
     * @param dialog    是否加载框
     */
    public void GetVideoList(int pageIndex, int pageSize, boolean dialog) {
        if(currentActivity==null){

            return;
        }
        // User ID and app ID are read from the module service singleton at call time, so they
        // reflect whichever user is current when the request is made.
        FunnydubModuleService moduleService = FunnydubModuleService.getInstance();

        TestNetEntity newEntity = new TestNetEntity("获取已发布视频列表",getDefaultModuleAddress()+FunnydubConstant.GET_VIDEO_LIST, "post");
        //post请求传参方式如下
        JsonObject data = new JsonObject();
        data.addProperty("UserID", moduleService.iUser().getUserID());
        // Type, IsEnableOss, State and VersionType are the same on every call; only the page index
        // and page size vary.
        data.addProperty("Type", 1);
        data.addProperty("IsEnableOss", 1);
        data.addProperty("State", 1);
        data.addProperty("VersionType", 2);
        data.addProperty("PageIndex", pageIndex);
        data.addProperty("PageSize", pageSize);
        data.addProperty("AppID", moduleService.iDigitalBooks().getDigitalBookAppId());
        newEntity.setData(data);
        Type listType = new TypeToken<List<FunnydubPublishedVideo>>(){}.getType();
        newEntity.setType(listType);

        TestNetRecevier boo = new TestNetRecevier(currentActivity,newEntity)
        {
            @Override
            protected void getDataNothing(String netUrl)
            {

                FunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }

        };
        boo.setShowDialog(dialog);//是否显示加载进度条的dialog
        boo.setLoadingDialog(new DefaultDialogLoading());//设置dialog样式
        boo.setDataWrap(true);//是否返回通用接收实体类
        boo.setListener(this);
        boo.run();
    }

    /**
     * 获取已发布视频详细信息
     * @param videoId
     * @param dialog    是否加载框
     */
    public void GetPublishedVideoInfo(String videoId, boolean dialog) {
        if(currentActivity==null){

            return;
        }
        FunnydubModuleService moduleService = FunnydubModuleService.getInstance();

        TestNetEntity newEntity = new TestNetEntity("获取已发布视频信息",getDefaultModuleAddress()+FunnydubConstant.GET_PUBLISHED_VIDEO_INFO, "post");
        //post请求传参方式如下
        JsonObject data = new JsonObject();
        data.addProperty("UserID", moduleService.iUser().getUserID());
        // Here the storage flag is sent as the string "1", whereas the published-list request
        // sends the number 1.
        data.addProperty(FunnydubConstant.IsEnableOss,"1");

        data.addProperty("ID", videoId);
        newEntity.setData(data);
        Type listType = new TypeToken<List<FunnydubPublishedVideoDetail>>(){}.getType();
        newEntity.setType(listType);

        TestNetRecevier boo = new TestNetRecevier(currentActivity,newEntity)
        {
            @Override
            protected void getDataNothing(String netUrl)
            {

                FunnydubActionDo.this.onSuccess(this, getUrl(), "[]");
            }

        };
        boo.setShowDialog(dialog);//是否显示加载进度条的dialog
        boo.setLoadingDialog(new DefaultDialogLoading());//设置dialog样式
        boo.setDataWrap(true);//是否返回通用接收实体类
        boo.setListener(this);
        boo.run();
    }

    /**
     * 点赞功能
     * @param id   自增列ID
     * @param dialog    是否加载框
     */
    public void AddNumberOfOraise(String id, boolean dialog) {
        if(currentActivity==null){

            return;
        }
        FunnydubModuleService moduleService = FunnydubModuleService.getInstance();

        // Like and unlike send the same UserID and ID body and differ only in the endpoint path.
        TestNetEntity newEntity = new TestNetEntity("点赞",getDefaultModuleAddress()+FunnydubConstant.ADD_NUMBER_OF_ORAISE, "post");
        //post请求传参方式如下
        JsonObject data = new JsonObject();
        data.addProperty("UserID", moduleService.iUser().getUserID());

        data.addProperty("ID", id);
        newEntity.setData(data);

        TestNetRecevier boo = new TestNetRecevier(currentActivity,newEntity)
        {
            @Override
            protected void getDataNothing(String netUrl)
            {

                FunnydubActionDo.this.onSuccess(this, getUrl(), "");
            }

        };
        boo.setShowDialog(dialog);//是否显示加载进度条的dialog
        boo.setLoadingDialog(new DefaultDialogLoading());//设置dialog样式
        boo.setDataWrap(true);//是否返回通用接收实体类
        boo.setListener(this);
        boo.run();
    }

    /**
     * 取消点赞功能
     * @param id   自增列ID
     * @param dialog    是否加载框
     */
    public void DeleteNumberOfOraise(String id, boolean dialog) {
        if(currentActivity==null){

            return;
        }
        FunnydubModuleService moduleService = FunnydubModuleService.getInstance();

        TestNetEntity newEntity = new TestNetEntity("取消点赞",getDefaultModuleAddress()+FunnydubConstant.DELETE_NUMBER_OF_ORAISE, "post");
        //post请求传参方式如下
        JsonObject data = new JsonObject();
        data.addProperty("UserID", moduleService.iUser().getUserID());

        data.addProperty("ID", id);
        newEntity.setData(data);

        TestNetRecevier boo = new TestNetRecevier(currentActivity,newEntity)
        {
            @Override
            protected void getDataNothing(String netUrl)
            {

                // As with liking, an empty reply counts as success with an empty string.
                FunnydubActionDo.this.onSuccess(this, getUrl(), "");
            }

        };
        boo.setShowDialog(dialog);//是否显示加载进度条的dialog
        boo.setLoadingDialog(new DefaultDialogLoading());//设置dialog样式
        boo.setDataWrap(true);//是否返回通用接收实体类
        boo.setListener(this);
        boo.run();
    }

    /**
     * 删除已发布视频信息
     * @param videoIdArray   视频id数组
     * @param dialog    是否加载框
     */
    public void DeletePublishedVideoInfo(String videoIdArray, boolean dialog) {
        if(currentActivity==null){

            return;
        }
        FunnydubModuleService moduleService = FunnydubModuleService.getInstance();

        // Deletion is a post to the update path carrying State 0 together with the IDs.
        TestNetEntity newEntity = new TestNetEntity("删除已发布视频",getDefaultModuleAddress()+FunnydubConstant.DELETE_VIDEO_INFO, "post");
        //post请求传参方式如下
        JsonObject data = new JsonObject();
        data.addProperty("UserID", moduleService.iUser().getUserID());
        data.addProperty("State", 0);

        // All IDs travel as one string under IDStr; any separator inside it is chosen by the
        // caller.
        data.addProperty("IDStr", videoIdArray);
        newEntity.setData(data);

        TestNetRecevier boo = new TestNetRecevier(currentActivity,newEntity)
        {
            @Override
            protected void getDataNothing(String netUrl)
            {

                FunnydubActionDo.this.onSuccess(this, getUrl(), "");
            }

        };
        boo.setShowDialog(dialog);//是否显示加载进度条的dialog
        boo.setLoadingDialog(new DefaultDialogLoading());//设置dialog样式
        boo.setDataWrap(true);//是否返回通用接收实体类
        boo.setListener(this);
        boo.run();
    }

    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        // With no listener set, the result is discarded.
        if(listener != null) listener.onSuccess(abstractNetRecevier,url,msg);

    }

    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
        // Failures are forwarded the same way; this class adds no retry or message handling of its
        // own.
        if(listener != null) listener.onFailed(abstractNetRecevier,url,msg);
    }


}
