/*
 * Hosts a ViewPager whose single page is the assignment fragment, created by class name.
 * onViewCreated casts the host activity, fills the module list with one entry, then attaches the
 * pager adapter. The host must be a RecordsMainActivity, or the cast throws ClassCastException.
 */
package com.king.sysclearning.english.report.records.ui.assignment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.king.percent.support.PercentLinearLayout;
import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDescEntity;
import com.king.sysclearning.english.report.support.ReportBaseFragment;
import com.king.sysclearning.report.R;

import java.util.ArrayList;

public class RecordsAssignmentSelectFragment extends ReportBaseFragment
{
    PercentLinearLayout nav;
    ViewPager viewPager;
    RecordsAssignmentSelectViewPageAdapter viewPageAdapter;
    RecordsMainActivity acticity;
    private ArrayList<RecordsUnitModuleDescEntity> unitModulesList = new ArrayList<RecordsUnitModuleDescEntity>();

    @Override
    public int getUserLayoutId()
    {
        return R.layout.records_activity_fuction_grade_m_unit_module_fragment;
    }

    @Override
    public String getModuleName()
    {
        return "records";
    }

    @Override
    public void onViewCreated(View contentView)
    {
        showContentView();
        acticity = (RecordsMainActivity) getActivity();
        initData();
        init();
    }

    private void initData()
    {
        // The entry carries the module name and the fragment's canonical class name, which the
        // pager adapter passes to Fragment.instantiate.
        RecordsUnitModuleDescEntity select = new RecordsUnitModuleDescEntity(RecordsUnitModuleAssignmentFragment.ModuleName);
        select.setCanonicalName(RecordsUnitModuleAssignmentFragment.class.getCanonicalName());
        this.unitModulesList.add(select);
    }

    private void init()
    {
        // Keeps up to four pages on each side alive; with a single page this does not change what
        // gets created.
        viewPager.setOffscreenPageLimit(4);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        viewPageAdapter = new RecordsAssignmentSelectViewPageAdapter(getChildFragmentManager(), acticity, unitModulesList);
        viewPager.setAdapter(viewPageAdapter);
    }

}
