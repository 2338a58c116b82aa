/*
 * Shows the report list for one speaking module, fetched over the network with the grade
 * parameters held by the hosting RecordsMainActivity. onViewCreated casts the host, prepares the
 * parameters, binds the adapter to dataLists and starts a request. onResume requests again while
 * the adapter is still empty. A successful non-empty response is parsed into video entries and
 * wrapped in one group entity. A failure while the list is empty inserts one group with no
 * entries. Both paths replace the contents of dataLists through dealListData, which then notifies
 * the adapter.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakFunctionEntity;
import com.king.sysclearning.english.report.records.entity.RecordsSpeakFunctionSubEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

public class RecordsSpeakFunctionFragment extends ReportBaseFragment {

    /**
     * Fallback group name used when a response or a failure gives no entry to take a name from;
     * RecordsSpeakSelectFragment also uses it when it builds its one page descriptor.
     */
    public static String ModuleName = "说说看";

    @Override
    public int getUserLayoutId() {
        return R.layout.records_activity_fuction_grade_m_unit_module_dubbing_fragment;
    }

    @Override
    public void onViewCreated(View contentView) {
        // The cast throws ClassCastException under any other host activity, and it must come
        // before initData, which reads the grade parameters from it.
        acticity = (RecordsMainActivity) getActivity();
        showContentView();
        initData();
        init();
    }

    @Override
    public String getModuleName() {
        return "records";
    }

    TextView desc;

    PercentFrameLayout emptyView;

    ListView listview;

    RecordsMainActivity acticity;

    RecordsGradeParamEntity gradeParamEntity;

    RecordsSpeakFunctionAdapter listAdapter;

    ArrayList<RecordsSpeakFunctionEntity> dataLists = new ArrayList<RecordsSpeakFunctionEntity>();

    /**
     * Falls back to an empty parameter object when the host has none, so
     * doGetHearResourcesByModuleId is never handed a null entity from this field.
     */
    private void initData() {
        gradeParamEntity = acticity.getGradeParamEntity();
        if(gradeParamEntity == null){
            gradeParamEntity =  new RecordsGradeParamEntity();
        }
    }

    /**
     * The adapter keeps a reference to dataLists, which is why dealListData changes that list in
     * place instead of assigning a new one.
     */
    private void init() {
        HelperUtil.initSetText(desc, "该单元还木有学习报告！");
        listview.setEmptyView(emptyView);
        listAdapter = new RecordsSpeakFunctionAdapter(rootActivity, dataLists);
        listview.setAdapter(listAdapter);
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries only when nothing is shown yet; after a failed first request onFailedData has
        // already added a placeholder group, so the count is 1 and resuming does not request
        // again.
        if (listAdapter.getCount() == 0) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        doNetInit(false);
    }

    /**
     * The dialog flag goes straight through to the request; onRefresh passes false.
     */
    private void doNetInit(boolean dialog) {
        new RecordsActionDo(rootActivity).setListener(new NetSuccessFailedListener() {
            @Override
            public synchronized void onSuccess(AbstractNetRecevier abstractNetRecevier, String requestUrl, String result) {
                TestNetRecevier testNetRecevier = (TestNetRecevier) abstractNetRecevier;
                // An empty body is ignored, so the list keeps whatever it showed before.
                if (!"".equals(result)) {
                    ArrayList<RecordsSpeakFunctionSubEntity> object = new ArrayList<RecordsSpeakFunctionSubEntity>();
                    if (!"".equals(result)) {
                        // The element type comes from the receiver's entity, and the parsed items
                        // are used as RecordsSpeakFunctionSubEntity.
                        object = abstractNetRecevier.getGson().fromJson(result, testNetRecevier.getEntity().getType());
                    }
                    ArrayList<RecordsSpeakFunctionEntity> results = new ArrayList<RecordsSpeakFunctionEntity>();
                    RecordsSpeakFunctionEntity entity = new RecordsSpeakFunctionEntity();
                    results.add(entity);
                    // Defaults are overwritten by the first entry's ids; for example an empty JSON
                    // array yields one group with ModuleId "10", the fallback name and an empty
                    // video list.
                    entity.ModuleId = "10";
                    entity.ModuleName = ModuleName;
                    if (object.size() >= 1) {
                        entity.ModuleId = object.get(0).ModuleId;
                        entity.ModuleName = object.get(0).ModuleName;
                    }
                    entity.Vedios = object;

                    dealListData(results, true);
                }

            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String requestUrl, String errorMessage) {
                // uptipsTime starts at 0, so the first failure logs; a second failure 3000 ms
                // later stays silent, while one 6000 ms later logs and resets the timer.
                onFailedData();
                // Log at most once every five seconds
                if (System.currentTimeMillis() - uptipsTime > 5000) {
                    Log.d("syn_eng_report", "测试卷数据接收异常");
                    uptipsTime = System.currentTimeMillis();
                }
            }
        }).doGetHearResourcesByModuleId(gradeParamEntity, dialog);
    }

    long uptipsTime = 0;

    /**
     * Inserts an empty group only when nothing is shown, so an earlier successful result is not
     * wiped by a later failed refresh.
     */
    protected void onFailedData() {
        if (listAdapter.getCount() == 0) {
            ArrayList<RecordsSpeakFunctionEntity> results = new ArrayList<RecordsSpeakFunctionEntity>();
            RecordsSpeakFunctionEntity entity = new RecordsSpeakFunctionEntity();
            results.add(entity);
            entity.ModuleId = "10";
            entity.ModuleName = ModuleName;
            entity.Vedios = new ArrayList<RecordsSpeakFunctionSubEntity>();
            dealListData(results, true);
        }
    }

    /**
     * With clear true the new groups replace the old ones, otherwise they are appended; the lock
     * is the class object, so it is shared by every instance of this fragment.
     */
    protected void dealListData(ArrayList<RecordsSpeakFunctionEntity> classList, boolean clear) {
        synchronized (RecordsSpeakFunctionFragment.class) {
            if (clear)
                dataLists.clear();
            dataLists.addAll(classList);
            listAdapter.notifyDataSetChanged();
        }
    }

}
