/*
 * Routes one activity, reached at /person/PersonInfo, to one of several person screens chosen by
 * the intType extra. initFragment reads the extra once and, for each of the six constants,
 * switches in the matching fragment, setting a title in all cases but one. An absent or unknown
 * value matches no case, so no fragment is switched in.
 */
package com.king.sysclearning.platform.person.ui.info;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.ui.PersonCreateClassFragment;
import com.king.sysclearning.platform.person.ui.PersonCreateClassHtmlFragment;
import com.king.sysclearning.platform.support.PlatformBaseBarFragmentActivity;

/**
 * 个人资料Activity
 */
@Route(path = "/person/PersonInfo")
public class PersonInfoActivity extends PlatformBaseBarFragmentActivity {
    public final static int PERSONAL_ROLE = 10081;
    public final static int PERSONAL_INFO = 10082;
    public final static int PERSONAL_SAVEINFO = 10083;
    public final static int PERSONAL_ORDER=10085;
    public final static int PERSONAL_CREATE_CLASS=10086;// 新建班级
    public final static int PERSONAL_CREATE_CLASS_H5=10087;// 新建班级 H5
    /**
     * Defaults to 0 when the extra is absent, and 0 matches no case.
     */
    private int inttype;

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
        // Example: a caller that puts intType 10082 gets PersonInfoFragment with the personal
        // profile title.
        inttype = getIntent().getIntExtra("intType", 0);
        switch (inttype) {
            // 选择身份
            case PERSONAL_ROLE:
                setTitle("选择身份");
                switchFragment(new PersonInfoRoleFragment());
                break;
            // 个人资料
            case PERSONAL_INFO:
                PersonInfoFragment personInfoFragment = new PersonInfoFragment();
                switchFragment(personInfoFragment);
                setTitle("个人资料");
                break;
            // 完善资料
            case PERSONAL_SAVEINFO:
                setTitle("完善资料");
                switchFragment(new PersonInfoRoleTeacherFragment());
                break;
            // 订单记录
            case PERSONAL_ORDER:
                setTitle("订单记录");
                switchFragment(new PersonInfoOrderFragment());
                break;
            // 新建班级  native
            case PERSONAL_CREATE_CLASS:
                setTitle("班级管理");
                switchFragment(new PersonCreateClassFragment());
                break;
            // 新建班级  H5
            case PERSONAL_CREATE_CLASS_H5:
                // No title is set for the H5 class creation page, unlike every other case.
                switchFragment(new PersonCreateClassHtmlFragment());
                break;
        }
    }

}
