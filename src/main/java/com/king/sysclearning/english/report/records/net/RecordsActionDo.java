/*
 * Builds and sends the HTTP POST requests for the learning-records report screens, and turns their
 * answers into screen changes. Each request method fills a TestNetEntity with a URL, a JSON body
 * and the Gson type to parse into, then wraps it in a TestNetRecevier. The receiver is tagged with
 * the request parameters and this object as its listener. Replies come back to onSuccess and
 * onFailed, which pick a branch by searching the URL for an endpoint path. If an outside listener
 * was set with setListener, both callbacks pass everything to it instead. Otherwise a few
 * endpoints are parsed here and open RecordsMainActivity with an "index" extra naming the page.
 */
package com.king.sysclearning.english.report.records.net;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsBooletEntity;
import com.king.sysclearning.english.report.records.entity.RecordsClassResultEntity;
import com.king.sysclearning.english.report.records.entity.RecordsCourseResultEntity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsPopupItem;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakBooletEntity;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakDetailEntity;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakFunctionSubEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleAssignmentDetailEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleAssignmentEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDescEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDramaContestDetailEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDubbingDetailEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDubbingEntity;
import com.king.sysclearning.english.report.records.ui.dubbing.RecordsDubbingFunctionFragment;
import com.king.sysclearning.english.report.support.ReportBaseActionDo;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 必要网络请求提供
 *
 */

public class RecordsActionDo extends ReportBaseActionDo {

    /**
     * Context for every receiver, and the activity that success branches start screens from and
     * that class-list results or failures finish; it is set once in the constructor.
     */
    Activity rootActivity;

    static final String defaultModuleAddress = "...";

    /**
     * Keeps the activity that all later requests and navigation run against; requests made before
     * this would have no context.
     */
    public RecordsActionDo(Activity rootaActivity) {
        super();
        this.rootActivity = rootaActivity;
    }

    @Override
    public String getModuleName() {
        return "records";
    }

    @Override
    public String getDefaultModuleAddress() {
        return defaultModuleAddress.startsWith("http://") ? defaultModuleAddress : ModuleIPAddress;
    }

    //向外部提供一个接口，用于对此服务的全局监听
    //如果不设监听，则全部交由本action处理
    @Override
    public RecordsActionDo setListener(NetSuccessFailedListener listener) {
        // Once a listener is stored, onSuccess and onFailed forward every result to it and skip
        // their own parsing and navigation. It returns this so the call can be chained before a
        // do... request.
        this.listener = listener;
        return this;
    }

    /**
     * 根据用户ID 获取老师拥有的班级
     */
    public void doGetUserClassByUserId(RecordsGradeParamEntity gradeParamEntity, //前置参数
                                       boolean showDialog) {
        // Nothing is sent when UserId is null, so neither onSuccess nor onFailed runs and the
        // caller gets no callback at all.
        String url = getDefaultModuleAddress() + "/api/NewLearningReport/GetClassInfoByTeacherId";
        String userId = gradeParamEntity.UserId;

        if (userId != null) {
            String title = "通过老师Id获取老师拥有的班级列表";
            TestNetEntity netEntity = new TestNetEntity(title, url, "post");
            JsonObject data = new JsonObject();
            data.addProperty("UserId", gradeParamEntity.UserId);
            // The app id comes from the digital-book service, while doGetShowModules takes its
            // AppID from moduleService() instead.
            data.addProperty("AppID", iDigitalBooks().getDigitalBookAppId());
            data.addProperty("Version", "V1");

            // A single object wrapping ClassList, not a bare array; onSuccess reads
            // entity.ClassList from it.
            Type jsonType = new TypeToken<RecordsClassResultEntity>() {
            }.getType();
            netEntity.setType(jsonType);//可根据接受参数类型不同 指定不同的gson接受类型
            netEntity.setData(data);

            TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {


                @Override
                protected void getDataNothing(String message) {
                    // An empty reply is swapped for an object with an empty ClassList. The success
                    // path then still opens the class page (index 1) with no classes, rather than
                    // stalling.
                    getDataSuccess("{\"ClassList\":[]}");
                }
            };
            netRecevier.setMonitor(false, "fuction/learn/GetUserClassByUserId.json");
            if (showDialog) {
                netRecevier.setShowDialog(true);
                netRecevier.setLoadingDialog(new DefaultDialogLoading());
            }
            netRecevier.setListener(this);
            // onSuccess reads this object back with getObj and casts it to
            // RecordsGradeParamEntity, so the parameters go on to the next screen.
            netRecevier.setObj(gradeParamEntity);
            netRecevier.run();
        }
    }

    /**
     * @param gradeParamEntity   必要的前置参数对象
     * @param showDialogLoading 是否弹loading框
     */
    public void doGetStuCourseStudyCountByCondition(RecordsGradeParamEntity gradeParamEntity, //前置参数
                                                    boolean showDialogLoading) {//是否打开loading

        // This method checks UserId for null like the class request, but the body sends only
        // AppID, ClassId and Version. A null UserId still suppresses the request.
        String url = getDefaultModuleAddress() + "/api/NewLearningReport/GetJuniorGradeNumByClassId";
        String userId = gradeParamEntity.UserId;

        if (userId != null) {
            String title = "获取某一天某班级下课程册次学习情况";
            TestNetEntity netEntity = new TestNetEntity(title, url, "post");
            JsonObject data = new JsonObject();

            data.addProperty("AppID", iDigitalBooks().getDigitalBookAppId());
            data.addProperty("ClassId", gradeParamEntity.ClassId);
            data.addProperty("Version", "V1");

            // This is parsed as a bare JSON array of course entries. In onSuccess each parsed
            // entry then has IsStudy set to "true" before index 6 is opened.
            Type jsonType = new TypeToken<ArrayList<RecordsCourseResultEntity.LearnCourseEntity>>() {
            }.getType();
            netEntity.setType(jsonType);
            netEntity.setData(data);

            TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {
                @Override
                protected void getDataNothing(String message) {
                    //如果返回的数据为空，则按空列表处理
                    getDataSuccess("[]");
                }
            };
            netRecevier.setMonitor(false, "fuction/learn/GetStuCourseStudyCountByCondition.json");
            if (showDialogLoading) {
                netRecevier.setShowDialog(true);
                netRecevier.setLoadingDialog(new DefaultDialogLoading());
            }
            netRecevier.setListener(this);
            netRecevier.setObj(gradeParamEntity);
            netRecevier.run();
        }
    }

    /***
     * 根据条件，获取是否显示某一些模块。
     *
     * @param entity
     * @param learnPopupItem
     */
    public void doGetShowModules(RecordsGradeParamEntity entity, RecordsPopupItem learnPopupItem) {
        // The body carries only AppID, and no object is attached with setObj. The result is a list
        // of RecordsUnitModuleDescEntity, and onSuccess has no branch for it, so it only reaches a
        // listener set with setListener.
        final String URL = getDefaultModuleAddress() + "...";
        TestNetEntity netEntity = new TestNetEntity("获取科目版本列表", URL, "post");
        JsonObject data = new JsonObject();
        data.addProperty("AppID", moduleService().getAppId());
        netEntity.setData(data);
        netEntity.setType(new TypeToken<ArrayList<RecordsUnitModuleDescEntity>>() {
        }.getType()); //指定结果的返回类型
        TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {
            @Override
            protected void getDataNothing(String message) {
                // This calls the outer onSuccess directly with "[]" and the receiver's own URL,
                // rather than going through getDataSuccess as the other requests do.
                RecordsActionDo.this.onSuccess(this, getUrl(), "[]");
            }
        };
        // This is the only request here that turns the monitor flag on.
        netRecevier.setMonitor(true, "report/records/GetShowModulesBySomething.json");
        // The dialog is switched off even though a loading dialog object is still attached, so
        // this request never shows loading.
        netRecevier.setShowDialog(false).setLoadingDialog(new DefaultDialogLoading());
        netRecevier.setListener(this).run();
    }

    //获取配音每个模块
    public void doGetDubbingUnitCount(RecordsGradeParamEntity gradeParamEntity, //前置参数
                                      int pageNumber, //当前页码
                                      boolean showDialogLoading) {//是否打开loading

        // This NewLearningReport path is the default. It is replaced only when flavorDimensions
        // picks the Yx variant below.
        String url = getDefaultModuleAddress() + "/api/NewLearningReport/GetUnitLearningByBookId";

        TestNetEntity netEntity = new TestNetEntity("根据班级Id、册别统计各级目录学习情况  考虑数据分页", url, "post");
        // -1 and any value matching neither constant keep the default URL.
        // ModuleName_FlavorDimensions rebuilds the same entity, and ModuleName_YX_FlavorDimensions
        // switches to the YxLearningReport path. Example: the YX constant gives the base plus
        // "/api/YxLearningReport/GetUnitLearningByBookId".
        if (gradeParamEntity.flavorDimensions != -1) {//判断是使用原来的接口请求还是yx的接口请求
            if (gradeParamEntity.flavorDimensions == RecordsDubbingFunctionFragment.ModuleName_FlavorDimensions) {
                netEntity = new TestNetEntity("根据班级Id、册别统计各级目录学习情况  考虑数据分页", url, "post");
            } else if (gradeParamEntity.flavorDimensions == RecordsDubbingFunctionFragment.ModuleName_YX_FlavorDimensions) {
                url = getDefaultModuleAddress() + "/api/YxLearningReport/GetUnitLearningByBookId";
                netEntity = new TestNetEntity("根据班级Id、册别统计各级目录学习情况  考虑数据分页", url, "post");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("ClassId", gradeParamEntity.ClassId);
        data.addProperty("BookId", gradeParamEntity.BookId);
        data.addProperty("Version", "V1");

        // The page number is passed through as given. This method does not track pages; the caller
        // chooses which page to ask for next.
        data.addProperty("pageNumber", pageNumber);//分页

        // The result is a list of unit entries. onSuccess has no branch for this URL, so without a
        // listener the parsed list is not used here.
        Type jsonType = new TypeToken<ArrayList<RecordsBooletEntity.LearnBooletUnitEntity>>() {
        }.getType();
        netEntity.setType(jsonType);
        netEntity.setData(data);

        TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {
            @Override
            protected void getDataNothing(String message) {
                getDataSuccess("[]");
            }
        };
        netRecevier.setMonitor(false, "fuction/learn/GetDubbingUnitCount.json");//监视器先不处理
        if (showDialogLoading) {
            netRecevier.setShowDialog(true);
            netRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        netRecevier.setListener(this);
        netRecevier.setObj(gradeParamEntity);
        netRecevier.run();
    }


    //期末报告列表功能描述
    public void doQiMoActionAssignmentInUnit(RecordsGradeParamEntity gradeParamEntity, //前置参数
                                             int pageNumber, //当前页码
                                             boolean showDialogLoading) {//是否打开loading

        // Exam-paper list request. Its body names the class as "ClassShortID", not "ClassId" as
        // most other requests here do.
        String url = getDefaultModuleAddress() + "/api/ExamPaper/GetExamPaperList";
        TestNetEntity netEntity = new TestNetEntity("期末报告列表功能描述...", url, "post");
        JsonObject data = new JsonObject();
        data.addProperty("ClassShortID", gradeParamEntity.ClassId);
        data.addProperty("BookId", gradeParamEntity.BookId);//册别

        data.addProperty("pageNumber", 0);//此接口不分页，直传0
        data.addProperty("Version", "V1");

        // The assignment list is handled only through a listener, because onSuccess has no branch
        // for GetExamPaperList.
        Type jsonType = new TypeToken<ArrayList<RecordsUnitModuleAssignmentEntity>>() {
        }.getType();
        netEntity.setType(jsonType);
        netEntity.setData(data);

        TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {
            @Override
            protected void getDataNothing(String message) {
                getDataSuccess("[]");
            }
        };
        netRecevier.setMonitor(false, "fuction/learn/QiMoActionInUnit.json");//监视器先不处理
        if (showDialogLoading) {
            netRecevier.setShowDialog(true);
            netRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        netRecevier.setListener(this);
        netRecevier.setObj(gradeParamEntity);
        netRecevier.run();
    }

    /**
     * @param gradeParamEntity 必要的前置参数对象
     * @param pageNumber       当前页码
     * @param showDialog       是否弹loading框
     */
    public void doQiMoDetailActionInUnit(RecordsGradeParamEntity gradeParamEntity, //前置参数
                                         int pageNumber, //当前页码
                                         boolean showDialog) {//是否打开loading
        // This is the exam detail for one catalog entry. Its URL matches the GetUserExamInfo
        // branch in onSuccess, which opens index 5.
        String url = getDefaultModuleAddress() + "/api/ExamPaper/GetUserExamInfo";
        TestNetEntity netEntity = new TestNetEntity("期末报告功能描述...", url, "post");
        JsonObject data = new JsonObject();
        data.addProperty("ClassId", gradeParamEntity.ClassId);
        data.addProperty("CatalogID", gradeParamEntity.CatalogID);
        data.addProperty("Version", "V1");
        data.addProperty("pageNumber", pageNumber);//分页

        // A plain class is the parse type because the reply is one object, not a list; that is why
        // an empty reply is replaced with "{}" rather than "[]".
        Type jsonType = RecordsUnitModuleAssignmentDetailEntity.class;
        netEntity.setType(jsonType);
        netEntity.setData(data);

        TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {
            @Override
            protected void getDataNothing(String message) {
                // With "{}" the parsed entity has only default field values, and the success
                // branch still opens the detail page.
                getDataSuccess("{}");
            }
        };
        netRecevier.setMonitor(false, "fuction/learn/doQiMoDetailActionInUnit.json");
        if (showDialog) {
            netRecevier.setShowDialog(true);
            netRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        netRecevier.setListener(this);
        netRecevier.setObj(gradeParamEntity);
        netRecevier.run();
    }

    /**
     * @param gradeParamEntity   必要的前置参数对象
     * @param showDialogLoading 是否弹loading框
     */
    public void doQuActionInUnit(RecordsGradeParamEntity gradeParamEntity, //前置参数
                                 boolean showDialogLoading) {//是否打开loading

        // The URL can switch between the NewLearningReport and YxLearningReport paths in the same
        // way as doGetDubbingUnitCount. onFailed checks both paths, but onSuccess has no branch
        // for either.
        String url = getDefaultModuleAddress() + "/api/NewLearningReport/GetVideoDetailsByModuleId";
        TestNetEntity netEntity = new TestNetEntity("获取趣配音几个内容模块", url, "post");
        if (gradeParamEntity.flavorDimensions != -1) {//判断是使用原来的接口请求还是yx的接口请求
            if (gradeParamEntity.flavorDimensions == RecordsDubbingFunctionFragment.ModuleName_FlavorDimensions) {
                netEntity = new TestNetEntity("获取趣配音几个内容模块", url, "post");
            } else if (gradeParamEntity.flavorDimensions == RecordsDubbingFunctionFragment.ModuleName_YX_FlavorDimensions) {
                url = getDefaultModuleAddress() + "/api/YxLearningReport/GetVideoDetailsByModuleId";
                netEntity = new TestNetEntity("获取趣配音几个内容模块", url, "post");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("ClassId", gradeParamEntity.ClassId);
        data.addProperty("BookId", gradeParamEntity.BookId);
        // FirstTitleID and SecondTitleID pick the part of the book whose dubbing modules are
        // listed.
        data.addProperty("FirstTitleID", gradeParamEntity.FirstTitleID);
        data.addProperty("SecondTitleID", gradeParamEntity.SecondTitleID);
        data.addProperty("Version", "V1");


        Type jsonType = new TypeToken<ArrayList<RecordsUnitModuleDubbingEntity>>() {
        }.getType();
        netEntity.setType(jsonType);
        netEntity.setData(data);

        TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {
            @Override
            protected void getDataNothing(String message) {
                getDataSuccess("[]");
            }
        };
        netRecevier.setMonitor(false, "fuction/learn/QuActionInUnit.json");//监视器先不处理
        if (showDialogLoading) {
            netRecevier.setShowDialog(true);
            netRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        netRecevier.setListener(this);
        netRecevier.setObj(gradeParamEntity);
        netRecevier.run();
    }

    /**
     * @param gradeParamEntity   必要的前置参数对象
     * @param pageNumber        当前分页参数
     * @param showDialogLoading 是否弹loading框
     */
    public void doQuDetailActionInUnit(RecordsGradeParamEntity gradeParamEntity, //前置参数
                                       int pageNumber, //当前页码
                                       boolean showDialogLoading) {//是否打开loading

        // The detail URL follows the same flavorDimensions switch. onSuccess matches both the
        // NewLearningReport and YxLearningReport paths, so either flavor opens index 4.
        String url = getDefaultModuleAddress() + "/api/NewLearningReport/GetClassStudyDetailsByClassId";
        TestNetEntity netEntity = new TestNetEntity("获取趣配音详细报告", url, "post");
        if (gradeParamEntity.flavorDimensions != -1) {//判断是使用原来的接口请求还是yx的接口请求
            if (gradeParamEntity.flavorDimensions == RecordsDubbingFunctionFragment.ModuleName_FlavorDimensions) {
                netEntity = new TestNetEntity("获取趣配音详细报告", url, "post");
            } else if (gradeParamEntity.flavorDimensions == RecordsDubbingFunctionFragment.ModuleName_YX_FlavorDimensions) {
                url = getDefaultModuleAddress() + "/api/YxLearningReport/GetClassStudyDetailsByClassId";
                netEntity = new TestNetEntity("获取趣配音详细报告", url, "post");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("ClassId", gradeParamEntity.ClassId);
        data.addProperty("BookId", gradeParamEntity.BookId);
        // VideoNumber picks which dubbing video the class detail is for.
        data.addProperty("VideoNumber", gradeParamEntity.VideoNumber);
        data.addProperty("Version", "V1");

        data.addProperty("pageNumber", pageNumber);//分页

        Type jsonType = RecordsUnitModuleDubbingDetailEntity.class;
        netEntity.setType(jsonType);
        netEntity.setData(data);

        TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {
            @Override
            protected void getDataNothing(String message) {
                // An empty reply becomes an empty object, so the detail page opens with default
                // values instead of a failure.
                getDataSuccess("{}");
            }
        };
        netRecevier.setMonitor(false, "fuction/learn/doQuDetailActionInUnit.json");
        if (showDialogLoading) {
            netRecevier.setShowDialog(true);
            netRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        netRecevier.setListener(this);
        netRecevier.setObj(gradeParamEntity);
        netRecevier.run();
    }

    /**
     * 获取比赛详细报告
     *
     * @param gradeParamEntity
     * @param pageNumber       当前页码
     * @param showDialog       是否弹loading框
     */
    public void doDramaContestDetailActionInUnit(RecordsGradeParamEntity gradeParamEntity, //前置参数
                                                 int pageNumber, //当前页码
                                                 boolean showDialog) {//是否打开loading
        // This path is not under /api/NewLearningReport, and onSuccess has no branch for it, so
        // its result reaches only a listener set with setListener.
        String url = getDefaultModuleAddress() + "/InterestDubbingGameWeb/api/InterestDubbingGameMatchApi/GetGameScore";
        TestNetEntity netEntity = new TestNetEntity("获取比赛报告", url, "post");
        JsonObject data = new JsonObject();
        // The key here is spelled "ClassID", unlike the "ClassId" used by the report endpoints.
        data.addProperty("ClassID", gradeParamEntity.ClassId);
        data.addProperty("BookId", gradeParamEntity.BookId);
        data.addProperty("Version", "V1");
        data.addProperty("pageNumber", pageNumber);//分页

        Type jsonType = RecordsUnitModuleDramaContestDetailEntity.class;
        netEntity.setType(jsonType);
        netEntity.setData(data);

        TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {
            @Override
            protected void getDataNothing(String message) {
                getDataSuccess("{}");
            }
        };
        // An empty monitor name is passed, as in the listening-and-speaking requests below.
        netRecevier.setMonitor(false, "");//监视器先不处理
        if (showDialog) {
            netRecevier.setShowDialog(true);
            netRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        netRecevier.setListener(this);
        netRecevier.setObj(gradeParamEntity);
        netRecevier.run();
    }


    //////////////////////////////////////////////////////////////////////

    //页面回调
    @Override
    public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String resultContent) {
        // An outside listener takes over completely; nothing below runs for any URL once one is
        // set.
        if (listener != null) //默认如果设置了监听，则需要抛出结果，否则都自己处理
        {
            listener.onSuccess(abstractNetRecevier, url, resultContent);
        } else {//否则在内部处理
            TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
            // The branch is chosen by substring search, so each test must match only its own
            // endpoint. The HearLearningReport and NewLearningReport paths differ in their middle
            // segment, so their GetClassStudyDetailsByClassId checks do not collide.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            try {
                if (url.indexOf("/api/NewLearningReport/GetClassInfoByTeacherId") != -1) {
                    RecordsGradeParamEntity reqqqParam = (RecordsGradeParamEntity) recevier.getObj();

                    RecordsClassResultEntity entity = new RecordsClassResultEntity();
                    // An empty string skips Gson and keeps a freshly built entity, so the next
                    // screen never gets a null result from this step.
                    if (!"".equals(resultContent))//提取结果
                        entity = gson.fromJson(resultContent, recevier.getEntity().getType());

                    Intent intent = new Intent(rootActivity, RecordsMainActivity.class);
                    intent.putExtra("index", 1);//跳转设置
                    // The class list and the original parameters are stored under the canonical
                    // class names as keys. RecordsMainActivity reads index 1 with these keys.
                    intent.putExtra(RecordsClassResultEntity.LearnClassEntity.class.getCanonicalName(), entity.ClassList);
                    intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), reqqqParam);//其他参数扔进去
                    rootActivity.startActivity(intent);
                    // Only the class-list branch finishes the current activity, so back navigation
                    // from the report does not return to this screen. The other branches stack the
                    // new screen on top.
                    rootActivity.finish();
                } else if (url.indexOf("/api/NewLearningReport/GetJuniorGradeNumByClassId") != -1) {
                    RecordsGradeParamEntity reqqqParam = (RecordsGradeParamEntity) recevier.getObj();
                    //解析
                    ArrayList<RecordsCourseResultEntity.LearnCourseEntity> entityList = new ArrayList<RecordsCourseResultEntity.LearnCourseEntity>();
                    if (!"".equals(resultContent))//提取结果
                        entityList = gson.fromJson(resultContent, recevier.getEntity().getType());
                    for (int i = 0; i < entityList.size(); i++) {
                        // Every parsed course is marked as studied before the list is handed to
                        // the course page.
                        entityList.get(i).IsStudy = "true";
                    }
                    Intent intent = new Intent(rootActivity, RecordsMainActivity.class);
                    intent.putExtra("index", 6);//跳转设置
                    intent.putExtra(RecordsCourseResultEntity.LearnCourseEntity.class.getCanonicalName(), entityList);
                    intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), reqqqParam);//其他参数扔进去
                    rootActivity.startActivity(intent);
                } else if (url.indexOf("/api/NewLearningReport/GetClassStudyDetailsByClassId") != -1 ||
                        url.indexOf("/api/YxLearningReport/GetClassStudyDetailsByClassId") != -1) {//详细报告接口
                    RecordsGradeParamEntity reqqqParam = (RecordsGradeParamEntity) recevier.getObj();
                    //解析
                    RecordsUnitModuleDubbingDetailEntity entity = new RecordsUnitModuleDubbingDetailEntity();
                    if (!"".equals(resultContent))//提取结果
                        entity = gson.fromJson(resultContent, recevier.getEntity().getType());

                    Intent intent = new Intent(rootActivity, RecordsMainActivity.class);
                    intent.putExtra("index", 4);//跳转设置
                    intent.putExtra(RecordsUnitModuleDubbingDetailEntity.class.getCanonicalName(), entity);
                    intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), reqqqParam);//其他参数扔进去
                    rootActivity.startActivity(intent);

                } else if (url.indexOf("/api/ExamPaper/GetUserExamInfo") != -1) {
                    RecordsGradeParamEntity reqqqParam = (RecordsGradeParamEntity) recevier.getObj();
                    //解析
                    RecordsUnitModuleAssignmentDetailEntity entity = new RecordsUnitModuleAssignmentDetailEntity();
                    if (!"".equals(resultContent))//提取结果
                        entity = gson.fromJson(resultContent, recevier.getEntity().getType());

                    Intent intent = new Intent(rootActivity, RecordsMainActivity.class);
                    intent.putExtra("index", 5);//跳转设置
                    intent.putExtra(RecordsUnitModuleAssignmentDetailEntity.class.getCanonicalName(), entity);
                    intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), reqqqParam);//其他参数扔进去
                    rootActivity.startActivity(intent);
                } else if (url.indexOf("/api/HearLearningReport/GetClassStudyDetailsByClassId") != -1) {//听说接口

                    RecordsGradeParamEntity reqqqParam = (RecordsGradeParamEntity) recevier.getObj();

                    RecordsSpeakDetailEntity entity = new RecordsSpeakDetailEntity();
                    if (!"".equals(resultContent))//提取结果
                        entity = gson.fromJson(resultContent, recevier.getEntity().getType());

                    Intent intent = new Intent(rootActivity, RecordsMainActivity.class);
                    intent.putExtra("index", 10);//跳转设置
                    intent.putExtra(RecordsSpeakDetailEntity.class.getCanonicalName(), entity);
                    intent.putExtra(RecordsGradeParamEntity.class.getCanonicalName(), reqqqParam);//其他参数扔进去
                    rootActivity.startActivity(intent);

                }
            } catch (Exception e) {
                onFailed(abstractNetRecevier, url, e.getMessage());
            }
        }

    }

    /**
     * This mirrors onSuccess: a listener receives every failure. Otherwise the URL is matched
     * against the same endpoint paths, and one failure message is logged under the tag
     * "syn_eng_report".
     */
    @Override
    public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String message) {
        if (listener != null) //默认如果设置了监听，则需要抛出结果，否则都自己处理
        {
            listener.onFailed(abstractNetRecevier, url, message);
        } else {
            if (url.indexOf("/api/NewLearningReport/GetClassInfoByTeacherId") != -1) {
                Log.d("syn_eng_report", "无法获取班级信息");

                // A failed class list leaves nothing to show, so the activity is closed. All other
                // failures only log and leave the current screen as it is.
                rootActivity.finish();
            } else if (url.indexOf("/api/NewLearningReport/GetJuniorGradeNumByClassId") != -1) {
                Log.d("syn_eng_report", "无法获取册次信息");
            } else if (url.indexOf("/api/NewLearningReport/GetVideoDetailsByModuleId") != -1 ||
                    url.indexOf("/api/YxLearningReport/GetVideoDetailsByModuleId") != -1) {
                Log.d("syn_eng_report", "无法获取模块统计信息");
            } else if (url.indexOf("/api/NewLearningReport/GetClassStudyDetailsByClassId") != -1 ||
                    url.indexOf("/api/YxLearningReport/GetClassStudyDetailsByClassId") != -1) {
                Log.d("syn_eng_report", "无法获取学生学习统计信息");
            } else if (url.indexOf("/api/ExamPaper/GetUserExamInfo") != -1) {
                Log.d("syn_eng_report", "无法获取学生测试卷学习统计信息");
            } else if (url.indexOf("/api/HearLearningReport/GetClassStudyDetailsByClassId") != -1) {
                Log.d("syn_eng_report", "无法获取学生学习统计信息");
            }
        }
    }

    //========================================================================================


    /**听说
     * @param gradeParamEntity   必要的前置参数对象
     * @param pageNumber        当前页码
     * @param showDialogLoading 是否弹loading框
     */
    public void doGetUnitLearningByBookId(RecordsGradeParamEntity gradeParamEntity,
                                          int pageNumber,
                                          boolean showDialogLoading) {
        // The listening-and-speaking unit list sends AppID along with class, book and page.
        // onSuccess has no branch for this path, so the result reaches only a listener.
        String url = getDefaultModuleAddress() + "/api/HearLearningReport/GetUnitLearningByBookId";
        TestNetEntity netEntity = new TestNetEntity("根据班级Id、册别统计各级目录学习情况  考虑数据分页", url, "post");
        JsonObject data = new JsonObject();
        data.addProperty("AppID", iDigitalBooks().getDigitalBookAppId());
        data.addProperty("ClassId", gradeParamEntity.ClassId);
        data.addProperty("BookId", gradeParamEntity.BookId);
        data.addProperty("Version", "V1");
        data.addProperty("pageNumber", pageNumber);//分页

        // Each element is parsed as a SpeakBooletUnitEntity. An empty reply becomes "[]" and
        // parses to an empty list.
        Type jsonType = new TypeToken<ArrayList<RecordsSpeakBooletEntity.SpeakBooletUnitEntity>>() {
        }.getType();
        netEntity.setType(jsonType);
        netEntity.setData(data);

        TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {
            @Override
            protected void getDataNothing(String message) {
                getDataSuccess("[]");
            }
        };
        netRecevier.setMonitor(false, "");//监视器先不处理
        if (showDialogLoading) {
            netRecevier.setShowDialog(true);
            netRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        netRecevier.setListener(this);
        netRecevier.setObj(gradeParamEntity);
        netRecevier.run();
    }

    /**
     * @param gradeParamEntity   必要的前置参数对象
     * @param showDialogLoading 是否弹loading框
     */
    public void doGetHearResourcesByModuleId(RecordsGradeParamEntity gradeParamEntity,
                                             boolean showDialogLoading) {
        // Listening resources for one module, picked by FirstTitleID and SecondTitleID. Like the
        // unit list, the reply goes only to a listener.
        String url = getDefaultModuleAddress() + "/api/HearLearningReport/GetHearResourcesByModuleId";
        TestNetEntity netEntity = new TestNetEntity("功能描述...", url, "post");
        JsonObject data = new JsonObject();
        data.addProperty("AppID", iDigitalBooks().getDigitalBookAppId());
        data.addProperty("ClassId", gradeParamEntity.ClassId);
        data.addProperty("BookId", gradeParamEntity.BookId);
        data.addProperty("FirstTitleID", gradeParamEntity.FirstTitleID);
        data.addProperty("SecondTitleID", gradeParamEntity.SecondTitleID);
        data.addProperty("Version", "V1");

        // A JSON array of RecordsSpeakFunctionSubEntity is expected.
        Type jsonType = new TypeToken<ArrayList<RecordsSpeakFunctionSubEntity>>() {
        }.getType();
        netEntity.setType(jsonType);
        netEntity.setData(data);

        TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {
            @Override
            protected void getDataNothing(String message) {
                getDataSuccess("[]");
            }
        };
        netRecevier.setMonitor(false, "");//监视器先不处理
        if (showDialogLoading) {
            netRecevier.setShowDialog(true);
            netRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        netRecevier.setListener(this);
        netRecevier.setObj(gradeParamEntity);
        netRecevier.run();
    }


    /**  听说口语内容进度报告
     * @param gradeParamEntity   必要的前置参数对象
     * @param pageNumber        当前页码
     * @param showDialog        是否弹loading框
     */
    public void doHearLearningGetClassStudyDetailsByClassId(RecordsGradeParamEntity gradeParamEntity,
                                                            int pageNumber,
                                                            boolean showDialog) {
        // This URL is the one the HearLearningReport branch in onSuccess looks for, leading to
        // index 10.
        String url = getDefaultModuleAddress() + "/api/HearLearningReport/GetClassStudyDetailsByClassId";
        TestNetEntity netEntity = new TestNetEntity("功能描述...", url, "post");
        JsonObject data = new JsonObject();
        data.addProperty("AppID", iDigitalBooks().getDigitalBookAppId());
        data.addProperty("ClassId", gradeParamEntity.ClassId);
        data.addProperty("BookId", gradeParamEntity.BookId);
        data.addProperty("VideoNumber", gradeParamEntity.VideoNumber);
        // Besides the video number and title ids, FirstModularID also narrows the report to one
        // module.
        data.addProperty("FirstModularID", gradeParamEntity.FirstModularID);
        data.addProperty("FirstTitleID", gradeParamEntity.FirstTitleID);
        data.addProperty("SecondTitleID", gradeParamEntity.SecondTitleID);
        data.addProperty("Version", "V1");
        data.addProperty("pageNumber", pageNumber);//分页

        // The reply is one object, so an empty reply becomes "{}" and the detail page gets an
        // entity with default values.
        Type jsonType = RecordsSpeakDetailEntity.class;
        netEntity.setType(jsonType);
        netEntity.setData(data);

        TestNetRecevier netRecevier = new TestNetRecevier(rootActivity, netEntity) {
            @Override
            protected void getDataNothing(String message) {
                getDataSuccess("{}");
            }
        };
        netRecevier.setMonitor(false, "");//监视器先不处理
        if (showDialog) {
            netRecevier.setShowDialog(true);
            netRecevier.setLoadingDialog(new DefaultDialogLoading());
        }
        netRecevier.setListener(this);
        // The parameter object attached here is what onSuccess forwards to the index 10 page,
        // together with the parsed detail.
        netRecevier.setObj(gradeParamEntity);
        netRecevier.run();
    }

}
