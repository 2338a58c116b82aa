/*
 * Loads the dubbing report for the current unit and shows it in a ListView as one module row.
 * onViewCreated takes the host RecordsMainActivity and its grade parameters, binds an adapter over
 * dataLists, then sends a request through RecordsActionDo. On success the JSON message is parsed
 * into dubbing items and wrapped in a single RecordsUnitModuleEntity that replaces dataLists. On
 * failure a placeholder row is added only when nothing is shown yet. onResume requests again while
 * the adapter is empty.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.king.percent.support.PercentFrameLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsGradeParamEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDubbingEntity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleEntity;
import com.king.sysclearning.english.report.records.net.RecordsActionDo;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;
import com.visualing.kinsun.core.holder.HelperUtil;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

/**
 * 描述 ： 趣配音
 */
public class RecordsDubbingFunctionFragment extends ReportBaseFragment {
    /**
     * Static defaults for the row's id and name, used when the response has no items;
     * RecordsDubbingSelectFragment also passes ModuleName to its page descriptor.
     */
    public static String ModuleId = "2";
    public static String ModuleName = "课本剧";
    public static String ModuleName_ALIAS = "趣配音";
    public static int ModuleName_FlavorDimensions = 2;
    public static String ModuleName_YX = "优学课本剧";
    public static String ModuleName_YX_ALIAS = "课本剧";
    public static int ModuleName_YX_FlavorDimensions = 57;
    RecordsMainActivity acticity;
    RecordsGradeParamEntity gradeParamEntity;
    /**
     * Backing list shared by reference with listAdapter; it is changed only in dealListData, which
     * then calls notifyDataSetChanged.
     */
    ArrayList<RecordsUnitModuleEntity> dataLists = new ArrayList<RecordsUnitModuleEntity>();
    RecordsDubbingFunctionAdapter listAdapter;
    ListView listview;
    TextView desc;
    PercentFrameLayout emptyView;

    @Override
    public int getUserLayoutId() {
        return R.layout.records_activity_fuction_grade_m_unit_module_dubbing_fragment;
    }

    @Override
    public String getModuleName() {
        return "records";
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        // The cast assumes the host is RecordsMainActivity; any other host throws
        // ClassCastException here.
        acticity = (RecordsMainActivity) getActivity();
        // initData has to run before init, because init calls onRefresh, which sends
        // gradeParamEntity.
        initData();
        init();
    }

    private void initData() {
        gradeParamEntity = acticity.getGradeParamEntity();
        // The fallback keeps the request from getting a null parameter object; the new default
        // entity is held only by this fragment and not stored in the activity.
        if (gradeParamEntity == null) {
            gradeParamEntity = new RecordsGradeParamEntity();
        }
    }

    private void init() {
        HelperUtil.initSetText(desc, "该单元还木有学习报告！");
        // The empty view shows whenever dataLists has no rows.
        listview.setEmptyView(emptyView);
        listAdapter = new RecordsDubbingFunctionAdapter(rootActivity, dataLists);
        listview.setAdapter(listAdapter);
        onRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests again only when no rows are shown. After a failed first load, onFailedData has
        // added a placeholder, so the count is 1 and resume does not request again.
        if (listAdapter.getCount() == 0) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // false means the request runs without a progress dialog.
        doNetInit(false);
    }

    /**
     * Time of the last failure log, used to write at most one log entry every 5000 ms.
     */
    long uptipsTime = 0l;

    private void doNetInit(boolean dialog) {
        RecordsActionDo doHandle = new RecordsActionDo(rootActivity);
        doHandle.setListener(new NetSuccessFailedListener() {
            @Override
            public synchronized void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                TestNetRecevier recevier = (TestNetRecevier) abstractNetRecevier;
                // An empty message changes nothing, and the list keeps its previous rows.
                if (!"".equals(msg)) {
                    ArrayList<RecordsUnitModuleDubbingEntity> object = new ArrayList<RecordsUnitModuleDubbingEntity>();
                    if (!"".equals(msg)) {
                        // Gson parses the message with the type from the receiver's entity.
                        object = abstractNetRecevier.getGson().fromJson(msg, recevier.getEntity().getType());
                    }
                    ArrayList<RecordsUnitModuleEntity> results = new ArrayList<RecordsUnitModuleEntity>();
                    RecordsUnitModuleEntity entity = new RecordsUnitModuleEntity();
                    results.add(entity);
                    // Defaults are set first and overwritten by the first item's id and name if
                    // any. For example, a message of "[]" gives one row with ModuleId "2" and an
                    // empty Vedios list.
                    entity.ModuleId = ModuleId;
                    entity.ModuleName = ModuleName;
                    if (object.size() >= 1) {
                        entity.ModuleId = object.get(0).ModuleId;
                        entity.ModuleName = object.get(0).ModuleName;
                    }
                    entity.Vedios = object;
                    //清空原有的数据
                    dealListData(results, true);
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String msg) {
                onFailedData();
                // onFailedData runs on every failure; only the log entry is limited to one per 5
                // seconds.
                if (System.currentTimeMillis() - uptipsTime > 5000) {
                    Log.d("syn_eng_report", "测试卷数据接收异常");
                    uptipsTime = System.currentTimeMillis();
                }
            }
        });
        // Sends gradeParamEntity; the result arrives in the listener above.
        doHandle.doQuActionInUnit(gradeParamEntity, dialog);
    }


    /**
     * 数据失败的方案
     */
    protected void onFailedData() {
        // Existing rows are kept on failure; the placeholder, a module with the default id and
        // name and an empty video list, is added only when nothing is shown.
        if (listAdapter.getCount() == 0) {
            //清空原有的数据
            ArrayList<RecordsUnitModuleEntity> results = new ArrayList<RecordsUnitModuleEntity>();
            RecordsUnitModuleEntity entity = new RecordsUnitModuleEntity();
            results.add(entity);
            entity.ModuleId = ModuleId;
            entity.ModuleName = ModuleName;
            entity.Vedios = new ArrayList<RecordsUnitModuleDubbingEntity>();
            dealListData(results, true);
        }
    }

    /**
     * 数据处理
     *
     * @param classList
     * @param clear     ，是否清除原有的数组
     */
    protected void dealListData(ArrayList<RecordsUnitModuleEntity> classList, boolean clear) {
        // Locks on the class object, so all instances of this fragment share one lock. clear,
        // addAll and notify run as one step, which keeps the list and the adapter in step.
        synchronized (RecordsDubbingFunctionFragment.class) {
            if (clear) {
                dataLists.clear();
            }
            dataLists.addAll(classList);
            listAdapter.notifyDataSetChanged();
        }
    }
}
