/*
 * Pager adapter that creates one fragment per module entry by reflection from the entry's class
 * name.
 */
package com.king.sysclearning.english.report.records.ui.assignment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.king.sysclearning.english.report.records.RecordsMainActivity;
import com.king.sysclearning.english.report.records.entity.RecordsUnitModuleDescEntity;

import java.util.ArrayList;

public  class RecordsAssignmentSelectViewPageAdapter extends FragmentPagerAdapter
{
    RecordsMainActivity acticity;
    ArrayList<RecordsUnitModuleDescEntity> unitModulesList;

    public RecordsAssignmentSelectViewPageAdapter(FragmentManager fm, RecordsMainActivity acticity, ArrayList<RecordsUnitModuleDescEntity> unitModulesList)
    {
        super(fm);
        this.acticity = acticity;
        this.unitModulesList = unitModulesList;
    }

    @Override
    public Fragment getItem(int position)
    {
        RecordsUnitModuleDescEntity entity = unitModulesList.get(position);
        // Fragment.instantiate needs a public no-argument constructor on the named class.
        // FragmentPagerAdapter calls getItem only when no fragment for that position is already
        // attached.
        return Fragment.instantiate(acticity, entity.CanonicalName);
    }

    @Override
    public int getCount()
    {
        return unitModulesList.size();
    }
}
