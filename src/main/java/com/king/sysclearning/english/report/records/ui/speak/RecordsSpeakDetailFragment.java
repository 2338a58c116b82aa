/*
 * Shows the speaking-practice detail for one class: a header with class, book, catalogue, video
 * name, average, highest and lowest score and a studied-over-total count, above a paged,
 * pull-to-refresh list of students drawn by RecordsSpeakDetailAdapter. The first page and the
 * header values come from the hosting RecordsMainActivity. Later pages are requested through
 * RecordsActionDo and merged by dealListData into the same list the adapter holds. onRefresh
 * restarts from page 0 and replaces the list, while onLoadmore fetches nextPage and appends. After
 * each change, the first student whose DubTimes is "0" or null is flagged, so the adapter can give
 * that row its distinct background.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsRefreshOnLoadListener;
import com.king.sysclearning.english.report.records.RecordsRefreshSpringView;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakDetailEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordsSpeakDetailFragment extends ReportBaseFragment implements RecordsRefreshSpringView.OnFreshListener, RecordsRefreshOnLoadListener {

    /**
     * Set in onViewCreated by casting the host, so this fragment must be attached to a
     * RecordsMainActivity.
     */
    RecordsMainActivity acticity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is paired with the unregister in onDestroy. EventBus refuses to register a class
        // without a @Subscribe method, and onMessageEvent below is this class's only one.
        EventBus.getDefault().register(this);
    }


    /**
     * The one list shared with listAdapter. It is only cleared and appended in place and is never
     * reassigned after initData, so the adapter stays bound to it.
     */
    ArrayList<RecordsSpeakDetailEntity.MGradeSpeakFunctionDetailStudentEntity> unitModuleDetailStudentEntity;
    RecordsGradeParamEntity gradeParamEntity;
    RecordsSpeakDetailEntity unitModuleDetailEntity;

    SimpleDraweeView topImg;
    TextView name;
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;

    ListView listview;
    RecordsRefreshSpringView springview;
    RecordsSpeakDetailAdapter listAdapter;
    PercentFrameLayout emptyView;
    TextView desc;

    // --count--page-------
    private int nextPage = 0;
    /**
     * Time of the last failure log, used to log at most once per 5000 ms.
     */
    long uptipsTime = 0;


    @Override
    public int getUserLayoutId() {
        return R.layout.records_activity_fuction_grade_m_booket_detail_fragment;
    }

    @Override
    public String getModuleName() {
        return "records";
    }

    @Override
    public void onViewCreated(View contentView) {
        // initData must run before init, because init reads the entities that initData fills.
        acticity = (RecordsMainActivity) getActivity();
        showContentView();
        initData();
        init();

    }


    private void initData() {
        // Missing activity data becomes empty entities, so init can read their fields, and an
        // empty student list lets emptyView show.
        unitModuleDetailEntity = acticity.getMGradeSpeakFunctionDetailEntity();
        if (unitModuleDetailEntity == null) {
            unitModuleDetailEntity = new RecordsSpeakDetailEntity();
        }
        unitModuleDetailStudentEntity = unitModuleDetailEntity.Students;
        if (unitModuleDetailStudentEntity == null) {
            unitModuleDetailStudentEntity = new ArrayList<>();
        }
        getAndSetFirstNoLearnEntity();

        // The first page came from the activity, so the first load-more asks for page 1.
        nextPage = 1;
        gradeParamEntity = acticity.getGradeParamEntity();
        if (gradeParamEntity == null) {
            gradeParamEntity = new RecordsGradeParamEntity();
        }
    }

    private void init() {
        listview.setEmptyView(emptyView);
        HelperUtil.initSetText(desc, "该单元还木有学习报告！");
        // The adapter gets the same list object that dealListData later edits.
        listAdapter = new RecordsSpeakDetailAdapter(rootActivity, unitModuleDetailStudentEntity);
        listview.setAdapter(listAdapter);
        springview.initLoadUI(listview, this, this);
        HelperUtil.initSetText(name, gradeParamEntity.ClassName + " > " + gradeParamEntity.BookName + " > " + gradeParamEntity.Catalague);
        HelperUtil.initSetText(text1, gradeParamEntity.VedioName);

        // Example: an AverageScore of null or of the text "null" gives "平均分 ：-- ", and "85" gives
        // "平均分 ：85 ".
        doInitNullText(text2, "平均分", unitModuleDetailEntity.AverageScore);
        doInitNullText(text3, "最高分", unitModuleDetailEntity.HighestScore);
        doInitNullText(text4, "最低分", unitModuleDetailEntity.LowestScore);

        // Studied count over total count, for example "12/40".
        HelperUtil.initSetText(text5, gradeParamEntity.StudyStudentCount + "/" + gradeParamEntity.StudentCount);
        try {
            Uri imageUri = Uri.parse("res:///" + R.drawable.records_activity_fuction_grade_m_unit_module_speak_default);
            topImg.setImageURI(imageUri);
        } catch (Exception e) {
            topImg.setImageURI("http://abc");
        }
    }

    private void doInitNullText(TextView text22, String type, String averageScore) {
        if (averageScore == null || "null".equals(averageScore)) {
            HelperUtil.initSetText(text22, type + " ：" + "-- ");
        } else {
            HelperUtil.initSetText(text22, type + " ：" + averageScore + " ");
        }

    }

    public void dealListData(ArrayList<RecordsSpeakDetailEntity.MGradeSpeakFunctionDetailStudentEntity> object, boolean clear) {
        // This uses the same class-wide lock as doNet, so a list edit and the start of a request
        // do not interleave.
        synchronized (RecordsSpeakDetailFragment.class) {
            if (clear) {
                unitModuleDetailStudentEntity.clear();
            }
            unitModuleDetailStudentEntity.addAll(object);
            // Re-run after every merge, because a new page or a clear can change which row is the
            // first non-learner.
            getAndSetFirstNoLearnEntity();
            listAdapter.notifyDataSetChanged();
        }
    }

    private void getAndSetFirstNoLearnEntity() {
        boolean isDefine = false;
        for (int i = 0; i < unitModuleDetailStudentEntity.size(); i++) {
            // By precedence this reads as (DubTimes is not "0" and not null) or a match was
            // already found. Learners and every row after the first match get false, and the first
            // row with DubTimes "0" (any case) or null gets true. Example: "3", "0", null gives
            // false, true, false.
            if (!"0".equalsIgnoreCase(unitModuleDetailStudentEntity.get(i).DubTimes) && unitModuleDetailStudentEntity.get(i).DubTimes != null || isDefine) {
                unitModuleDetailStudentEntity.get(i).isFirstNoLearn = false;
            } else {
                unitModuleDetailStudentEntity.get(i).isFirstNoLearn = true;
                isDefine = true;
            }
        }
    }


    @Override
    public void onRefresh() {
        // Page 0 makes onSuccess clear the list before adding, so a refresh replaces it.
        nextPage = 0;
        doNet(nextPage, false);
    }

    @Override
    public void onLoadmore(String loadOverLabel) {
        springview.setLoadMoreTrue();
        doNet(nextPage, false);
    }

    private void clearPageData() {
        if (listAdapter != null) {
            // Clearing goes through dealListData so the flag pass and notifyDataSetChanged also
            // run. It is skipped while no adapter exists.
            dealListData(new ArrayList<RecordsSpeakDetailEntity.MGradeSpeakFunctionDetailStudentEntity>(), true);
            nextPage = 0;
        }
    }

    /**
     * 日志记录、网络加载之数据
     *
     * @param nextPageIndex 当前页
     * @param dialog        是否显示网络加载状态框
     */
    public void doNet(final int nextPageIndex, boolean dialog) {
        synchronized (RecordsSpeakDetailFragment.class) {
            springview.notifyNetLoad();
            new RecordsActionDo(acticity).setListener(new NetSuccessFailedListener() {

                @Override
                public synchronized void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                    TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    try {
                        RecordsSpeakDetailEntity uEntity = new RecordsSpeakDetailEntity();
                        ArrayList<RecordsSpeakDetailEntity.MGradeSpeakFunctionDetailStudentEntity> object = new ArrayList<>();
                        // An empty body leaves the list and nextPage unchanged, but the notify is
                        // still closed with a page size of 0.
                        if (!"".equals(msg)) {
                            // The target type comes from the receiver's entity. Any exception in
                            // this block, from parsing or from the cast above, is passed to
                            // onFailed.
                            uEntity = gson.fromJson(msg, recevier.getEntity().getType());
                            if (uEntity.Students != null) {
                                object = uEntity.Students;
                            }
                            // Page 0 replaces the list and any later page appends, after which
                            // nextPage moves one past the page just applied. Example: a refresh
                            // sets nextPage to 0 and success makes it 1, then a load-more requests
                            // 1 and makes it 2.
                            boolean clear = nextPageIndex > 0 ? false : true;
                            dealListData(object, clear);
                            nextPage++;
                        }
                        // Reports success with the adapter's new total and the item count of this
                        // page.
                        springview.closeNetNotify(1, (int) listAdapter.getCount(), 10, object.size());

                    } catch (Exception e) {
                        onFailed(abstractNetRecevier, url, e.getMessage());
                    }
                }

                @Override
                public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                    springview.closeNetNotify(0, (int) listAdapter.getCount(), 10, 0);
                    // Only a failed first page empties the list and resets nextPage. A failed
                    // later page keeps what is shown and leaves nextPage unchanged, so the next
                    // load-more asks for the same page.
                    if (nextPageIndex <= 0) {
                        clearPageData();
                    }
                    // Reported again after the possible clear, so the spring view receives the
                    // updated count.
                    springview.closeNetNotify(0, (int) listAdapter.getCount(), 10, 0);
                    // Throttled so that repeated failures within 5000 ms are logged only once.
                    if (System.currentTimeMillis() - uptipsTime > 5000L) {
                        Log.d("syn_eng_report", "报表数据接收异常");
                        uptipsTime = System.currentTimeMillis();
                    }
                }
            }).doHearLearningGetClassStudyDetailsByClassId(gradeParamEntity, nextPageIndex, dialog);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {

    }
}
