/*
 * Hosts a ViewPager whose pages come from a list of module descriptors; here the list holds one
 * entry naming RecordsSpeakFunctionFragment by its canonical class name. initData must fill the
 * list before init hands it to the pager adapter, which creates each page's fragment from that
 * name.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDescEntity;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;

import java.util.ArrayList;

public class RecordsSpeakSelectFragment extends ReportBaseFragment {

	PercentLinearLayout nav;

	ViewPager viewPager;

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

    RecordsMainActivity acticity;

    private ArrayList<RecordsUnitModuleDescEntity> unitModulesList = new ArrayList<RecordsUnitModuleDescEntity>();

    RecordsSpeakSelectViewPageAdapter viewPageAdapter;

    private void initData() {
        RecordsUnitModuleDescEntity select = new RecordsUnitModuleDescEntity(RecordsSpeakFunctionFragment.ModuleName);
        // Taking the name from the class reference keeps it in step with the class, so
        // Fragment.instantiate can still find it after a rename.
        select.setCanonicalName(RecordsSpeakFunctionFragment.class.getCanonicalName());
        unitModulesList.add(select);
    }

    private void init() {
        // With a single page the limit has no visible effect; with more descriptors up to four
        // pages on each side of the current one would be kept alive.
        viewPager.setOffscreenPageLimit(4);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        viewPageAdapter = new RecordsSpeakSelectViewPageAdapter(getChildFragmentManager(), acticity, unitModulesList);
        viewPager.setAdapter(viewPageAdapter);
    }
}
