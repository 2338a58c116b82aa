/*
 * Shows a searchable list of schools for one area and returns the chosen school to the caller.
 * onViewCreated wires the search box to the presenter, sets a vertical layout and hides the search
 * box. It then reads the AreaId extra and asks the presenter for that area's list. The presenter
 * answers through setList, which reveals the search box only for a non-empty list and installs a
 * new adapter. Tapping a school entry puts it in the result intent and finishes.
 * dispatchTouchEvent hides the soft keyboard when a press lands outside a focused EditText.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolEntity;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleSchoolPinyinEntity;
import com.king.sysclearning.platform.support.PlatformBaseBarActivity;
import com.visualing.kinsun.ui.core.VisualingCoreActivityDefiner;
import com.visualing.kinsun.ui.core.support.VisualingCoreUiToolbarSupport;

import java.util.HashMap;
import java.util.List;

public class PersonInfoRoleSchoolActivity extends PlatformBaseBarActivity implements PersonInfoRoleSchoolContract.View, PersonOnItemListener {
    private PersonInfoRoleSchoolContract.Presenter mPresenter;  //所需要的MVP处理模式
    private PersonBaseViewAdapter adapter;   //适配器
    RecyclerView lvPersonalCenterContent;  //学校列表
    PersonInfoSearchEditText searchEdit;
    private String areaId;  //区域ID

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_search_school;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public VisualingCoreUiToolbarSupport geteUiToolbarSupport(VisualingCoreActivityDefiner coreLoadingDefiner) {
        return new PersonInfoRoleSchoolToolbar(coreLoadingDefiner);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        setTitle("选择学校");

        /* 搜索框输入的改变监听 */
        searchEdit.setOnSearchClickListener(new PersonInfoSearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {  //点击搜索按钮的情况
            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = searchEdit.getText().toString();  //先得到输入框的内容
                getPresenter().getSearchList(word);
            }
        });

        /* ListView */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //ListView属性
        lvPersonalCenterContent.setLayoutManager(linearLayoutManager);
        /* 初始化设置编辑框的状态，是否隐藏，是否获取焦点 */
        searchEdit.setVisibility(View.GONE);  //一开始是个隐藏状态，因为没有访问网络之前不知道是否出现
        searchEdit.clearFocus();              //编辑框清除焦点

        /* 区域ID接收 */
        Intent intentAreaId = getIntent();
        areaId = intentAreaId.getStringExtra("AreaId");   //取得区域ID
        // If the AreaId extra is absent, areaId is null and is passed to the presenter as it is.
        getPresenter().getDataList(areaId);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {   //dispatchTouch Event
        // Only the initial press is checked, so a move or release outside the field does not close
        // the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);   //必不可少，否则所有的组件都不会有TouchEvent了
    }

    /**
     * 判断点击事件作用在哪里：必须是EditText外才隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Example: for a field at left=0, top=100, width=300, height=50, a press at (150,120) is
        // inside and keeps the keyboard. A press at (150,160) is below bottom=150 and hides it.
        // The comparisons are strict, so a press exactly on a border counts as outside.
        if (v != null && (v instanceof EditText)) {   //如果取得了焦点，并且为edittext
            int[] leftTop = {0, 0};   //获取控件在窗口中的位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                //点击EditText的事件不处理
                return false;
            } else {
                return true;
            }
        }
        // No focused view, or focus on something other than an EditText, never hides the keyboard.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // getWindowToken is null for a view not attached to a window, and then nothing is hidden.
        if (token != null) {   //隐藏输入键盘
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //*********************** Adapter Start ***********************
    @Override
    public void setList(List<PersonBase> list) {
        showContentView();
        // A null or empty list keeps the search box hidden. The adapter is still replaced, so the
        // list shows no rows.
        if (list !=null && list.size()>0){
            searchEdit.setVisibility(View.VISIBLE);
        }
        lvPersonalCenterContent.setAdapter(getAdapter(list));
    }

    @Override
    public PersonInfoRoleSchoolContract.Presenter getPresenter() {
        // The presenter is created on first use, whether that is the call from onViewCreated or
        // from a search callback.
        if (mPresenter == null) {
            mPresenter = new PersonInfoRoleSchoolImpl(this);
        }
        return mPresenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public PersonBaseViewAdapter getAdapter(List<PersonBase> list) {
        // Maps each entity class to the holder class that draws it: school rows to
        // PersonInfoRoleSchoolHolder and pinyin rows to the pinyin holder. A new adapter is built
        // on every setList call and stored in the adapter field.
        HashMap<Class, Class> holderHashMap = new HashMap<Class, Class>();
        holderHashMap.put(PersonInfoRoleSchoolEntity.class, PersonInfoRoleSchoolHolder.class);
        holderHashMap.put(PersonInfoRoleSchoolPinyinEntity.class, PersonInfoRoleSchoolPinyinHolder.class);
        adapter = new PersonBaseViewAdapter(getActivity(), list, holderHashMap);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(Object object) {  //传递过来的是选中的school bean
        // Taps on pinyin rows or any other type are ignored. Only a school entity closes the
        // screen.
        if (object != null && object instanceof PersonInfoRoleSchoolEntity) {
            PersonInfoRoleSchoolEntity bean = (PersonInfoRoleSchoolEntity) object;
            Intent intent = new Intent();
            intent.putExtra("schoolinfo", bean);      //把学校信息带回去
            // The caller gets the school under the schoolinfo key together with result code 2.
            setResult(2, intent);   //结果码为2  把data返回
            finish();
        }
    }

    @Override
    public void onItemClick(Object object, int position) {  //这个暂时不需要用

    }

    @Override
    public void onItemLongClick(Object object) {
    }

    /* 自定义帮助Dialog */
    public void requetHelp() {
        // The empty message has no effect, because the dialog never displays its message argument.
        new PersonInfoRoleSchoolDialog().showDialog(rootActivity, "");
    }
    //*********************** Adapter End ***********************
}
