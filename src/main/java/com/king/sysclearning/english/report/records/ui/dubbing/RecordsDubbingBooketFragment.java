/*
 * Loads the dubbing unit report page by page and shows it grouped in a ListView through
 * RecordsDubbingBooketAdapter. Pull-to-refresh and load-more from RecordsRefreshSpringView both go
 * to doNet, which asks RecordsActionDo for one page using the grade parameters taken from the
 * hosting RecordsMainActivity. Each response is parsed into units, which replace booletUnitEntity
 * for page 0 or are appended to it for later pages, and are then regrouped into booletEntity, the
 * list the adapter shows. onViewCreated must run initData before init, and the host must be a
 * RecordsMainActivity because the activity is cast to it.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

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
import com.king.sysclearning.english.report.records.entity.RecordsBooletEntity;
import com.king.sysclearning.english.report.records.entity.RecordsBooletEntity.LearnBooletUnitEntity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

public class RecordsDubbingBooketFragment extends ReportBaseFragment implements RecordsRefreshSpringView.OnFreshListener, RecordsRefreshOnLoadListener {

    @Override
    public int getUserLayoutId() {
        return R.layout.records_activity_fuction_grade_m_booket_fragment;
    }

    RecordsRefreshSpringView springview;
    ListView listview;

    /**
     * This is the list object the adapter was built with; it is rebuilt in place and never
     * reassigned, so the adapter always sees the current rows.
     */
    ArrayList<RecordsBooletEntity> booletEntity = new ArrayList<>();
    /**
     * Every unit received so far, in arrival order; booletEntity is always derived from it.
     */
    ArrayList<LearnBooletUnitEntity> booletUnitEntity = new ArrayList<>();

    PercentFrameLayout emptyView;
    TextView desc;

    RecordsMainActivity acticity;
    RecordsGradeParamEntity gradeParamEntity;

    @Override
    public String getModuleName() {
        return "records";
    }

    RecordsDubbingBooketAdapter listAdapter;

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        acticity = (RecordsMainActivity) getActivity();
        initData();
        init();

    }

    private void initData() {
        gradeParamEntity = acticity.getGradeParamEntity();
        // An empty parameter object keeps the network call from receiving null when the activity
        // has none.
        if (gradeParamEntity == null) {
            gradeParamEntity = new RecordsGradeParamEntity();
        }
    }

    private void init() {

        HelperUtil.initSetText(desc, "该册还木有学习报告！");
        listview.setEmptyView(emptyView);

        listAdapter = new RecordsDubbingBooketAdapter(rootActivity, booletEntity);
        listview.setAdapter(listAdapter);
        springview.initLoadUI(listview, this, this);
        listview.scrollBy(0, 5);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Only an empty list triggers a reload when the fragment comes back, so data already
        // loaded is kept.
        if (listAdapter.getCount() == 0) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes the response handler clear old rows before adding new ones.
        nextPage = 0;
        doNet(nextPage, false);
    }

    @Override
    public void onLoadmore(String loadOverLabel) {
        springview.setLoadMoreTrue();
        // Load-more reuses nextPage, which each successful non-empty response has advanced.
        doNet(nextPage, false);
    }

    private int nextPage = 0;


    public void doNet(final int nextPageIndex, boolean dialog) {
        // The class-level lock is shared with dealListData; here it covers only issuing the
        // request, while the callbacks run later and take the lock again inside dealListData.
        synchronized (RecordsDubbingBooketFragment.class) {
            springview.notifyNetLoad();
            new RecordsActionDo(acticity).setListener(new NetSuccessFailedListener() {
                @Override
                public synchronized void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                    TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                    try {
                        ArrayList<LearnBooletUnitEntity> object = new ArrayList<>();
                        // An empty-string body adds nothing and leaves nextPage unchanged, but the
                        // spring view is still told the load ended, with a batch size of 0.
                        if (!"".equals(msg)) {
                            object = gson.fromJson(msg, recevier.getEntity().getType());
                            // Only page 0 replaces existing data; later pages append.
                            boolean clearData = nextPageIndex > 0 ? false : true;
                            dealListData(object, clearData);
                            nextPage++;
                        }
                        springview.closeNetNotify(1, booletUnitEntity.size(), 10, object.size());
                    } catch (Exception e) {
                        // A parse error is reported through the same failure path as a network
                        // error.
                        onFailed(abstractNetRecevier, url, e.getMessage());
                    }
                }

                @Override
                public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                    springview.closeNetNotify(0, booletUnitEntity.size(), 10, 0);
                    // A failed first page empties the list and resets paging; a failed later page
                    // keeps what is already shown.
                    boolean isClear = nextPageIndex > 0 ? false : true;
                    if (isClear) {
                        clearPageData();
                    }
                    //如果失败5秒内不提示
                    if (System.currentTimeMillis() - uptipsTime > 5 * 1000) {
                        Log.d("syn_eng_report", "报表数据接收异常");
                        uptipsTime = System.currentTimeMillis();
                    }

                }
            }).doGetDubbingUnitCount(gradeParamEntity, nextPageIndex, dialog);
        }
    }


    long uptipsTime = 0;

    public void dealListData(ArrayList<LearnBooletUnitEntity> object, boolean clear) {
        synchronized (RecordsDubbingBooketFragment.class) {
            if (clear) {
                booletUnitEntity.clear();
                booletEntity.clear();
            }
            booletUnitEntity.addAll(object);
            paraseLearnBooletEntity();
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Groups consecutive units that share a FirstTitleID into one RecordsBooletEntity, rebuilding
     * the whole grouping from all units each time. Only runs count: IDs A, A, B, A give three
     * groups [A, A], [B], [A]. Units of one title that arrive on separate pages therefore join the
     * same group only if nothing else lies between them.
     */
    private void paraseLearnBooletEntity() {
        booletEntity.clear();
        RecordsBooletEntity lastRecordEntity = null;
        for (int i = 0; i < booletUnitEntity.size(); i++) {
            LearnBooletUnitEntity uEntity = booletUnitEntity.get(i);
            if (lastRecordEntity == null) {
                lastRecordEntity = new RecordsBooletEntity();
                booletEntity.add(lastRecordEntity);
                lastRecordEntity.Modules.add(uEntity);
            } else {
                // Compared with the last unit of the current group, which has the same
                // FirstTitleID as every unit in it.
                LearnBooletUnitEntity enddEntity = lastRecordEntity.Modules.get(lastRecordEntity.Modules.size() - 1);
                if (enddEntity.FirstTitleID.equals(uEntity.FirstTitleID)) {
                    lastRecordEntity.Modules.add(uEntity);
                } else {
                    lastRecordEntity = new RecordsBooletEntity();
                    booletEntity.add(lastRecordEntity);
                    lastRecordEntity.Modules.add(uEntity);
                }

            }
        }
    }

    private void clearPageData() {
        // Skipped until init has built the adapter, since dealListData notifies it.
        if (listAdapter != null) {
            dealListData(new ArrayList<LearnBooletUnitEntity>(), true);
            nextPage = 0;
        }
    }

}
