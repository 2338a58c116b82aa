/*
 * List fragment fed by the PersonInfoOrderContract presenter. getInstance stores a level type and
 * an id. onViewCreated sets a vertical layout and asks the lazily created PersonInfoOrderImpl for
 * data. setList either shows the empty layout or installs an adapter that maps PersonOrderEntity
 * rows to PersonInfoOrderHolder. Item clicks that carry a PersonInfoRoleAddressBean move to the
 * next address level in PersonInfoAddressActivity; the back button closes the activity at level 0
 * and steps back otherwise.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBean;
import com.king.sysclearning.platform.person.entity.PersonOrderEntity;
import com.king.sysclearning.platform.support.PlatformBaseFragment;

import java.util.HashMap;
import java.util.List;

public class PersonInfoOrderFragment extends PlatformBaseFragment implements
          PersonInfoOrderContract.View ,PersonOnItemListener,View.OnClickListener{

    RecyclerView lvPersonalCenterContent;/*订单列表*/
    PercentRelativeLayout emptyLayout;//无数据时展示
    private int type;/*区域显示下一级别*/
    private PersonBaseViewAdapter adapter;
    private String addressId;
    /*presenter*/
    private PersonInfoOrderContract.Presenter mPresenter;
    /**
     * type and type_id are written straight into the fields; type_id becomes the addressId handed
     * to the presenter.
     */
    public static PersonInfoOrderFragment getInstance( int type,String type_id){
       PersonInfoOrderFragment  fragment =new PersonInfoOrderFragment();
        fragment.type=type;
        fragment.addressId=type_id;
        return  fragment;
    }
    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_orderl;
    }

    @Override
    public String getModuleName() {
        return "person";
    }


    @Override
    public void onViewCreated(View contentView) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvPersonalCenterContent.setLayoutManager(mLayoutManager);
        /*通过类型区分功能*/
        getPresenter().getDataList( type,addressId);


    }

    @Override
    public void onClick(View view) {
        // Level 0 is the first screen, so it closes the activity; deeper levels pop back one step.
        if (type == 0) {
            getActivity().finish();
        } else {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void setList(List<PersonOrderEntity> mDatas) {
        showContentView();
         // Null or empty data hides the list and shows the empty layout; any other data gets a new
         // adapter on every call.
         if(mDatas ==null|| mDatas.isEmpty()){
            emptyLayout.setVisibility(View.VISIBLE);
            lvPersonalCenterContent.setVisibility(View.GONE);
        }else {
             lvPersonalCenterContent.setAdapter(getAdapter(mDatas));
        }
    }

    /**
     * 获取presenter的实现类
     */
    @Override
    public PersonInfoOrderContract.Presenter getPresenter() {
        // Created once on first use and reused on later calls.
        if (mPresenter == null) {
            mPresenter = new PersonInfoOrderImpl(this);
        }
        return mPresenter;
    }

    @Override
    public PersonBaseViewAdapter getAdapter(List<PersonOrderEntity> list) {
        // The map from data class to holder class tells the adapter which holder to build for each
        // item class.
        HashMap<Class, Class> holderHashMap = new HashMap<>();
        holderHashMap.put(PersonOrderEntity.class, PersonInfoOrderHolder.class);
        adapter = new PersonBaseViewAdapter<>(getActivity(), list, holderHashMap);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(Object data) {
        // Only PersonInfoRoleAddressBean items trigger navigation; null and every other item type
        // are ignored.
        if(data !=null&&(data  instanceof  PersonInfoRoleAddressBean)){
            PersonInfoRoleAddressBean bean =(PersonInfoRoleAddressBean)data;
            int openType=0;
            String addressId=bean.getID();
            // Each level opens the next one: 0→1, 1→2, 2→3. Any other type leaves openType at 0.
            // For example, a click at type 1 opens level 2 with the bean's ID and CodeName.
            switch (type){
                case 0:
                    openType=1;
                    break;
                case 1:
                    openType=2;
                    break;
                case 2:
                    openType=3;
                    break;
            }
            // Navigation happens only when the host is a PersonInfoAddressActivity; other hosts do
            // nothing.
            if(getActivity()!= null&&getActivity() instanceof PersonInfoAddressActivity){
                PersonInfoAddressActivity mActivity =(PersonInfoAddressActivity)getActivity();
               mActivity.openAddress(openType,addressId,bean.getCodeName());
            }

        }
    }

    @Override
    public void onItemClick(Object data, int index) {

    }

    @Override
    public void onItemLongClick(Object data) {

    }
}
