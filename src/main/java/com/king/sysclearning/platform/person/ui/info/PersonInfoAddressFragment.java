/*
 * Shows one level of the address list (province, city or district) and passes the user's pick back
 * to PersonInfoAddressActivity. getInstance stores the level and parent id both in fields and in
 * arguments. onViewCreated reads them back from the arguments, sets the matching title and asks
 * the presenter for the list. The presenter answers through setList, which builds an adapter
 * mapping each bean type to its holder. Clicks return through onItemClick, which either asks the
 * activity to open the next level or returns a ready address directly.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBackBean;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBean;
import com.king.sysclearning.platform.support.PlatformBaseFragment;
import com.visualing.kinsun.core.holder.Onclick;

import java.util.HashMap;
import java.util.List;

/**
 * 选择所在地
 */
public class PersonInfoAddressFragment extends PlatformBaseFragment implements PersonInfoAddressContract.View, PersonOnItemListener {

    /**
     * Also decides whether back finishes the activity and which level a click opens next.
     */
    private int type;// 0 省，1 市  2 区
    private String addressId;// 上级地址id，省份时为0
    /**
     * Compared by identity in onClick to detect the back button.
     */
    @Onclick
    View ib_personal_center_back;
    RecyclerView lvPersonalCenterContent;
    private PersonInfoAddressContract.Presenter mPresenter;
    private PersonBaseViewAdapter adapter;

    PersonInfoAddressActivity mAddressActivity;

    /**
     * 获取实例方法
     *
     * @param type      省，市，区
     * @param addressId 上级地址id
     */
    public static PersonInfoAddressFragment getInstance(int type, String addressId) {
        // The arguments duplicate the fields so the values survive when the system recreates the
        // fragment from its arguments.
        PersonInfoAddressFragment fragment = new PersonInfoAddressFragment();
        fragment.type = type;
        fragment.addressId = addressId;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("addressId", addressId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_address;
    }

    @Override
    public void onViewCreated(View contentView) {
        mAddressActivity = (PersonInfoAddressActivity) rootActivity;
        // Arguments take precedence over the fields; both hold the same values when the fragment
        // is created through getInstance.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            addressId = getArguments().getString("addressId");
        }
        showContentView();
        // 显示标题
        switch (type) {
            case 0:
                mAddressActivity.setTitle("选择省份");
                break;
            case 1:
                mAddressActivity.setTitle("选择地市");
                break;
            case 2:
                mAddressActivity.setTitle("选择区县");
                break;
        }

        // 设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lvPersonalCenterContent.setLayoutManager(manager);
        // The presenter is created lazily on first use.
        getPresenter().getDataList(type, addressId);
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    public void onClick(View view) {
        // 返回
        if (ib_personal_center_back == view) {
            // At the province level there is no earlier list, so the activity finishes; deeper
            // levels pop the back stack to the previous list.
            if (type == 0) {
                getActivity().finish();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void setList(List<PersonBase> mDatas) {
        // A fresh adapter is built for every list delivered.
        lvPersonalCenterContent.setAdapter(getAdapter(mDatas));

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads the same level under the same parent.
        getPresenter().getDataList(type, addressId);
    }

    @Override
    public PersonInfoAddressContract.Presenter getPresenter() {
        if (mPresenter == null) {
            // Created once and reused across refreshes.
            mPresenter = new PersonInfoAddressImpl(this);
        }
        return mPresenter;
    }

    @Override
    public PersonBaseViewAdapter getAdapter(List<PersonBase> list) {
        HashMap<Class, Class> holderHashMap = new HashMap<Class, Class>();
        // List entries use the school holder's layout, while a ready address bean uses
        // PersonInfoAddressHolder.
        holderHashMap.put(PersonInfoRoleAddressBean.class, PersonInfoRoleSchoolHolder.class);// 地址用学校的布局
        holderHashMap.put(PersonInfoRoleAddressBackBean.class, PersonInfoAddressHolder.class);// 地址返回实体布局
        adapter = new PersonBaseViewAdapter(getActivity(), list, holderHashMap);
        // Clicks from either holder reach onItemClick.
        adapter.setItemClickListener(this);//设置监听.
        return adapter;
    }

    @Override
    public void onItemClick(Object data) {
        if(data ==null){
            return;
        }
        if (data instanceof PersonInfoRoleAddressBean) {
            PersonInfoRoleAddressBean bean = (PersonInfoRoleAddressBean) data;
            // Stays 0 for an unknown level; openAddress then records nothing and opens a level-0
            // list under the clicked id.
            int openType = 0;
            String addressId = bean.getID();
            // 地址仅仅只能到区县
            switch (type) {
                case 0:
                    openType = 1;
                    break;
                case 1:
                    openType = 2;
                    break;
                case 2:
                    openType = 3;
                    break;
            }
            // Acts only when the host is the address activity; otherwise the click is ignored.
            if (getActivity() != null && getActivity() instanceof PersonInfoAddressActivity) {
                PersonInfoAddressActivity activity = (PersonInfoAddressActivity) getActivity();
                activity.openAddress(openType, addressId, bean.getCodeName());
            }
        } else if (data instanceof PersonInfoRoleAddressBackBean) {
            PersonInfoRoleAddressBackBean bean = (PersonInfoRoleAddressBackBean) data;
            if (getActivity() != null && getActivity() instanceof PersonInfoAddressActivity) {
                PersonInfoAddressActivity activity = (PersonInfoAddressActivity) getActivity();
                // A ready address skips the remaining levels and returns at once.
                activity.selectLocal(bean);
            }
        }
    }

    @Override
    public void onItemLongClick(Object data) {

    }

    @Override
    public void onItemClick(Object data, int childIndex) {

    }
}
