/*
 * Supplies pager fragments from a list of module descriptors, creating each page by reflection
 * from its stored class name. The list is held by reference, so its owner's later changes show in
 * getCount, but the pager only sees them after notifyDataSetChanged.
 */
package com.king.sysclearning.english.report.records.ui.speak;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDescEntity;

import java.util.ArrayList;

public class RecordsSpeakSelectViewPageAdapter extends FragmentPagerAdapter {

    RecordsMainActivity acticity;

    ArrayList<RecordsUnitModuleDescEntity> unitModulesList;

    public RecordsSpeakSelectViewPageAdapter(FragmentManager fm, RecordsMainActivity acticity, ArrayList<RecordsUnitModuleDescEntity> unitModulesList) {
        super(fm);
        this.acticity = acticity;
        this.unitModulesList = unitModulesList;
    }


    @Override
    public Fragment getItem(int position) {
        RecordsUnitModuleDescEntity entity = unitModulesList.get(position);
        // Fragment.instantiate needs a Fragment subclass with a public no-argument constructor and
        // throws at runtime otherwise; FragmentPagerAdapter calls getItem only when no fragment
        // exists yet for that position.
        return Fragment.instantiate(acticity, entity.CanonicalName);
    }

    @Override
    public int getCount() {
        return unitModulesList.size();
    }
}
