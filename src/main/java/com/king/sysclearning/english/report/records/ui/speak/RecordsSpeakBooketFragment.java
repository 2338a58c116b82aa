/*
 * Loads a book's unit speaking reports page by page, groups them, and shows them in a ListView
 * with pull-to-refresh and load-more. onViewCreated reads the grade parameters from
 * RecordsMainActivity and wires the adapter to the springview, and onResume starts the first load
 * when the list is empty. doNet requests one page through RecordsActionDo. Its listener parses the
 * JSON reply into booletUnitEntity, and dealListData then regroups the whole accumulated list into
 * booletEntity, which the adapter shows by reference. The nextPage field counts pages loaded with
 * a non-empty reply and goes back to 0 on refresh or when a first-page request fails.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.RecordsRefreshOnLoadListener;
import com.king.sysclearning.english.report.records.RecordsRefreshSpringView;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakBooletEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

public class RecordsSpeakBooketFragment extends ReportBaseFragment implements RecordsRefreshSpringView.OnFreshListener, RecordsRefreshOnLoadListener {

    ListView listview;
    TextView desc;
    RecordsMainActivity acticity;
    RecordsSpeakBooketAdapter listAdapter;
    /**
     * Groups built from booletUnitEntity. This same list object is handed to the adapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    ArrayList<RecordsSpeakBooletEntity> booletEntity = new ArrayList<>();
    /**
     * Every unit received so far across all pages, in arrival order.
     */
    ArrayList<RecordsSpeakBooletEntity.SpeakBooletUnitEntity> booletUnitEntity = new ArrayList<>();
    RecordsRefreshSpringView springview;
    RecordsGradeParamEntity gradeParamEntity;
    PercentFrameLayout emptyView;
    /**
     * Page to request next. A value of 0 means the first page, whose reply replaces the data
     * instead of being appended.
     */
    private int nextPage = 0;

    @Override
    public int getUserLayoutId() {
        return R.layout.records_activity_fuction_grade_m_booket_fragment;
    }

    @Override
    public String getModuleName() {
        return "records";
    }

    @Override
    public void onViewCreated(View contentView) {
        acticity = (RecordsMainActivity) getActivity();
        super.showContentView();
        initData();
        init();
    }

    /**
     * 处理上个页面传入的参数
     */
    private void initData() {
        gradeParamEntity = acticity.getGradeParamEntity();
        // Without parameters from the activity, an empty entity is used so that later requests
        // still get a non-null argument.
        if (gradeParamEntity == null) {
            gradeParamEntity = new RecordsGradeParamEntity();
        }
    }

    /**
     * 初始化顶部父控件和字孩子控件
     */
    private void init() {
        HelperUtil.initSetText(desc, "该册还木有学习报告！");
        listview.setEmptyView(emptyView);
        //初始化
        listAdapter = new RecordsSpeakBooketAdapter(rootActivity, booletEntity);
        listview.setAdapter(listAdapter);
        // springview receives this fragment as both its refresh listener and its load-more
        // listener, which is how onRefresh and onLoadmore get called.
        springview.initLoadUI(listview, this, this);
        listview.scrollBy(0, 5);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty list triggers a reload, so returning to this screen keeps the pages
        // already loaded.
        if (listAdapter.getCount() == 0)
            onRefresh();
    }

    /***
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Starting again from page 0 makes the success handler clear the old data before it adds
        // the new page.
        nextPage = 0;
        doNet(nextPage, false);
    }

    /***
     * 上拉加载
     */
    @Override
    public void onLoadmore(String loadOverLabel) {
        springview.setLoadMoreTrue();
        doNet(nextPage, false);
    }

    /**
     * The page parameter shadows the field. The listener uses the requested page to decide whether
     * to clear, while the field is what gets incremented after a success.
     */
    public void doNet(final int nextPage, boolean dialog) {
        synchronized (RecordsSpeakBooketFragment.class) {
            springview.notifyNetLoad();
            RecordsActionDo actionDo = new RecordsActionDo(acticity);
            actionDo.setListener(new NetSuccessFailedListener() {
                @Override
                public synchronized void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {

                    TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    try {
                        ArrayList<RecordsSpeakBooletEntity.SpeakBooletUnitEntity> object = new ArrayList<>();

                        // An empty reply adds nothing and leaves the page counter unchanged, but
                        // the loading state is still closed below.
                        if (!"".equals(msg)) {
                            // The reply is parsed with the type supplied by the receiver's entity.
                            // A parse error lands in the catch and is handled as a failure.
                            object = gson.fromJson(msg, recevier.getEntity().getType());
                            // 处理数据
                            boolean clear = nextPage > 0 ? false : true;
                            dealListData(object, clear);
                            RecordsSpeakBooketFragment.this.nextPage++;
                        }
                        // Reports status 1 with the accumulated unit count and the count just
                        // received, so springview can update its loading state. The failure path
                        // passes 0 for both the status and the received count.
                        springview.closeNetNotify(1, booletUnitEntity.size(), 10, object.size());
                    } catch (Exception e) {
                        onFailed(abstractNetRecevier, url, e.getMessage());
                    }
                }

                @Override
                public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                    springview.closeNetNotify(0, booletUnitEntity.size(), 10, 0);
                    boolean clear = nextPage > 0 ? false : true;
                    // Only a failed first-page request empties the list; a failed load-more keeps
                    // what is already shown.
                    if (clear) {
                        clearPageData();
                    }
                    // The log line is written at most once every five seconds, and uptipsTime
                    // holds the time of the last one.
                    if (System.currentTimeMillis() - uptipsTime > 5 * 1000) {
                        Log.d("syn_eng_report", "报表数据接收异常");
                        uptipsTime = System.currentTimeMillis();
                    }
                }
            });
            actionDo.doGetUnitLearningByBookId(gradeParamEntity, nextPage, dialog);
        }
    }

    long uptipsTime = 0;

    public void dealListData(ArrayList<RecordsSpeakBooletEntity.SpeakBooletUnitEntity> object, boolean clear) {
        synchronized (RecordsSpeakBooketFragment.class) {
            if (clear) {
                booletUnitEntity.clear();
                booletEntity.clear();
            }
            // Each call regroups the full unit list from scratch, so a group that spans a page
            // boundary comes out as one merged group.
            booletUnitEntity.addAll(object);
            paraseLearnBooletEntity();
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Groups consecutive units that share a FirstTitleID, because only the last unit of the
     * current group is compared. Example: IDs A, A, B, A yield three groups, [A, A], [B] and [A].
     * It relies on a new RecordsSpeakBooletEntity having a non-null Modules list.
     */
    private void paraseLearnBooletEntity() {
        booletEntity.clear();
        RecordsSpeakBooletEntity lastRecordEntity = null;
        for (int i = 0; i < booletUnitEntity.size(); i++) {
            RecordsSpeakBooletEntity.SpeakBooletUnitEntity uEntity = booletUnitEntity.get(i);
            if (lastRecordEntity == null) {
                lastRecordEntity = new RecordsSpeakBooletEntity();
                booletEntity.add(lastRecordEntity);
                lastRecordEntity.Modules.add(uEntity);
            } else {
                RecordsSpeakBooletEntity.SpeakBooletUnitEntity endEntity = lastRecordEntity.Modules.get(lastRecordEntity.Modules.size() - 1);
                if (endEntity.FirstTitleID.equals(uEntity.FirstTitleID)) {
                    lastRecordEntity.Modules.add(uEntity);
                } else {
                    lastRecordEntity = new RecordsSpeakBooletEntity();
                    booletEntity.add(lastRecordEntity);
                    lastRecordEntity.Modules.add(uEntity);
                }
            }
        }
    }

    /***清空页面数据***/
    private void clearPageData() {
        if (listAdapter != null) {
            // Emptying goes through dealListData with an empty list and clear set, which empties
            // both lists and notifies the adapter; the page counter then restarts at 0.
            dealListData(new ArrayList<>(), true);
            nextPage = 0;
        }
    }
}
