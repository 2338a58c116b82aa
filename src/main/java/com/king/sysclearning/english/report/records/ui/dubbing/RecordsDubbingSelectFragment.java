/*
 * Second-level screen that hosts a ViewPager with a single page, the dubbing function fragment.
 * initData adds one descriptor that holds that fragment's canonical class name. init gives the
 * list to RecordsDubbingSelectViewPageAdapter, which creates the page from that name.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDescEntity;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;

import java.util.ArrayList;

/**
 * 描述 ：趣配音-二级界面
 */

public class RecordsDubbingSelectFragment extends ReportBaseFragment {
    RecordsMainActivity acticity;
    ViewPager viewPager;

    private ArrayList<RecordsUnitModuleDescEntity> unitModulesList = new ArrayList<>();
    RecordsDubbingSelectViewPageAdapter viewPageAdapter;
    PercentLinearLayout nav;

    @Override
    public int getUserLayoutId() {
        return R.layout.records_activity_fuction_grade_m_unit_module_fragment;
    }

    @Override
    public String getModuleName() {
        return "records";
    }

    @Override
    public void onViewCreated(View contentView) {
        showContentView();
        acticity = (RecordsMainActivity) getActivity();
        initData();
        init();
    }

    private void initData() {
        // Exactly one entry. Its class name is stored so the pager adapter can create the fragment
        // by name.
        RecordsUnitModuleDescEntity select = new RecordsUnitModuleDescEntity(RecordsDubbingFunctionFragment.ModuleName);
        select.setCanonicalName(RecordsDubbingFunctionFragment.class.getCanonicalName());
        unitModulesList.add(select);
    }

    private void init() {
        // Keeps up to 4 pages on each side alive; with one page it has no effect.
        viewPager.setOffscreenPageLimit(4);
        // Uses the child fragment manager, so the page fragment lives inside this fragment's
        // lifecycle.
        viewPageAdapter = new RecordsDubbingSelectViewPageAdapter(getChildFragmentManager(), acticity, unitModulesList);
        viewPager.setAdapter(viewPageAdapter);
    }
}
