/*
 * Builds each ViewPager page from the descriptor at that position by creating the fragment from
 * its stored class name. The page count is the size of the descriptor list, which is held by
 * reference.
 */
package com.king.sysclearning.english.report.records.ui.dubbing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDescEntity;

import java.util.ArrayList;

/**
 * 描述 ：趣配音-二级界面-adapter
 */
public class RecordsDubbingSelectViewPageAdapter extends FragmentPagerAdapter {
    RecordsMainActivity acticity;
    ArrayList<RecordsUnitModuleDescEntity> unitModulesList;

    public RecordsDubbingSelectViewPageAdapter(FragmentManager fm, RecordsMainActivity acticity, ArrayList<RecordsUnitModuleDescEntity> unitModulesList) {
        super(fm);
        this.acticity = acticity;
        this.unitModulesList = unitModulesList;
    }

    @Override
    public Fragment getItem(int position) {
        RecordsUnitModuleDescEntity entity = unitModulesList.get(position);
        // Fragment.instantiate creates the class by reflection, so it needs a public no-argument
        // constructor. FragmentPagerAdapter calls getItem only when no fragment exists yet for
        // that position.
        return Fragment.instantiate(acticity, entity.CanonicalName);
    }

    @Override
    public int getCount() {
        return unitModulesList.size();
    }

}
