/*
 * Lets the user pick a province, a city and a district in turn, then returns the choice to the
 * caller. It starts with the province list. Each pick in a PersonInfoAddressFragment calls
 * openAddress, which records the id and name in one shared PersonInfoRoleAddressBackBean and
 * pushes the next level onto the back stack. A district pick, or selectLocal with a ready-made
 * bean, ends the activity with result code 1 and the bean under the extra "address".
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBackBean;
import com.king.sysclearning.platform.support.PlatformBaseBarFragmentActivity;

/**
 * 选择所在地
 */
public class PersonInfoAddressActivity extends PlatformBaseBarFragmentActivity implements View.OnClickListener {
    /**
     * Filled level by level across openAddress calls; it is only recreated in initFragment.
     */
    private PersonInfoRoleAddressBackBean addressBackBean;//完善资料时选择地址的回传实体类
    @Override
    public int getUserLayoutId() {
        return R.layout.person_activity_function_view;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_account_manager_fragment;
    }

    @Override
    public void initFragment() {
        showContentView();
        addressBackBean = new PersonInfoRoleAddressBackBean();
        // Level 0 with parent id "0" loads the province list.
        PersonInfoAddressFragment provinceFragment = PersonInfoAddressFragment.getInstance(0, "0");//省份列表，上级id为0
        switchFragment(provinceFragment);
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * 选择地址，横向打开
     */
    public void openAddress(int type, String addId,String name) {
        // type is the level just chosen: 1 province, 2 city, 3 district, as sent by the fragment's
        // onItemClick. Any other value records nothing.
        switch (type) {
            case 1:
                addressBackBean.setpId(addId);
                addressBackBean.setpName(name);
                break;
            case 2:
                addressBackBean.setcId(addId);
                addressBackBean.setcName(name);
                break;
            case 3:
                addressBackBean.setaId(addId);
                addressBackBean.setaName(name);
                break;
        }
        // Only a district choice finishes the activity; the bean then holds every level set so
        // far.
        if (type == 3) {//结束选择
            Intent intent = new Intent();
            intent.putExtra("address", addressBackBean);
            setResult(1, intent);
            finish();
            return;
        }
        // Example: picking a province calls openAddress(1, id, name), which opens a level-1 city
        // list whose parent is that province id.
        PersonInfoAddressFragment provinceFragment = PersonInfoAddressFragment.getInstance(type, addId);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.person_activity_left_in, R.anim.person_activity_left_out, R.anim.person_activity_right_in,R.anim.person_activity_right_out);
        // Added to the back stack so that back returns to the previous level's list; the bean
        // keeps the earlier pick until it is overwritten.
        transaction.replace(R.id.prl_account_manager_fragment, provinceFragment).addToBackStack(null).commit();
    }

    /**
     * 在本身界面选择地址，直接返回上一界面
     * @param addressBackBean 选中的地址
     */
    public void selectLocal(PersonInfoRoleAddressBackBean addressBackBean) {
            // Returns the given bean directly, ignoring the one built by openAddress.
            Intent intent = new Intent();
            intent.putExtra("address", addressBackBean);
            setResult(1, intent);
            finish();
    }
}
