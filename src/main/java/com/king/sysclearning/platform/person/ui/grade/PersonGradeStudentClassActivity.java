/*
 * Shows the class a student has joined: the teacher's name and photo, the class name as the title,
 * and the classmates with a count. initView puts the shared adapter in classmate mode and fetches
 * data through PersonActionDo.doGetStuList. onRefresh and onResume fetch again, but onResume does
 * so only when the join flow has left a flag under POSSIABLE_CHANGE_GRADE in shared storage, and
 * it then removes the flag. Tapping the change-class row opens the join-class screen.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.entity.PersonGradeStudentEntity;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.platform.support.PlatformBaseBarActivity;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;

/**
 * 加入班级后的个人信息界面
 */
public class PersonGradeStudentClassActivity extends PlatformBaseBarActivity implements View.OnClickListener {

    private TextView tv_name, tv_join;
    /**
     * Holds the classmate list from the last parsed response; it is replaced on each successful
     * parse and becomes null if the response carries no list.
     */
    private ArrayList<PersonGradeStudentEntity.stuInfoBean> info = new ArrayList<>();
    private SimpleDraweeView img_photo;
    @Onclick
    private PercentRelativeLayout tv_change_class;
    private ListView my_grid;
    private PersonGradeStudentJoinClassSelectAdapter joinAdp;
    /**
     * The select screen saves "true" under this key after a successful join; any non-empty value
     * here makes the next onResume reload once.
     */
    public static final String POSSIABLE_CHANGE_GRADE = "PersonGradeStudentClassActivity_hasPossiableChangeGrade";//是否可能在修改过班级

    @Override
    public int getUserLayoutId() {
        return R.layout.person_grade_class_info;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    private void initView() {
        setTitle("我的班级");

        // Type 1 makes the adapter count and draw stuBeans with a photo row layout, where type 0
        // would list class names.
        joinAdp = new PersonGradeStudentJoinClassSelectAdapter(this, 1);
        my_grid.setAdapter(joinAdp);

        initData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //可能进入过班级修改，重新拉取数据
        if (!moduleService().isEmpty(iStorage().sharePreGet(POSSIABLE_CHANGE_GRADE))) {
            showLoading();
            initData(false);
            iStorage().sharePreRemo(POSSIABLE_CHANGE_GRADE);
        }
    }

    private void initData(boolean dialog) {

        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier netObject, String tag, final String json) {
                // The content view is shown first, so loading ends even when the body is empty or
                // parses to null and the views are left as they were.
                showContentView();
                if (!moduleService().isEmpty(json)) {

                    TestNetRecevier recevier = (TestNetRecevier) netObject;
                    // The Gson type comes from the receiver's entity, so netObject must really be
                    // a TestNetRecevier or this cast throws.
                    final PersonGradeStudentEntity classStuBean = (PersonGradeStudentEntity) netObject.getGson().fromJson(json, recevier.getEntity().getType());

                    if (classStuBean != null) {
                        // Names are tried in order: true name, then nickname, then account name;
                        // if all are empty the label reads only "老师".
                        String name = "";
                        if (!moduleService().isEmpty(classStuBean.getTeaTrueName())) {
                            name = classStuBean.getTeaTrueName();
                        } else if (!moduleService().isEmpty(classStuBean.getTeaNickName())) {
                            name = classStuBean.getTeaNickName();
                        } else if (!moduleService().isEmpty(classStuBean.getTeaName())) {
                            name = classStuBean.getTeaName();
                        }
                        // The suffix is added only when it is missing: "张" becomes "张老师", while
                        // "张老师" is shown unchanged.
                        if (name.endsWith("老师")) {
                            tv_name.setText(name);
                        } else {
                            tv_name.setText(name + "老师");
                        }

                        PersonMethodService.setUserImage(rootActivity, classStuBean.getTeaHeadImage(), img_photo);
                        setTitle(classStuBean.getClassName());
                        info = classStuBean.getStuList();
                        // The adapter is given the list only when it is non-empty; a null or empty
                        // list leaves num at 0.
                        int num = 0;
                        if (info != null && info.size() > 0) {
                            joinAdp.setStuDate(info);
                            num = info.size();
                        }
                        // For example, three classmates give "同学 ( 3 ) 人".
                        tv_join.setText("同学" + " ( " + num + " ) " + "人");
                        // The change-class entry is made visible only after a response has been
                        // parsed successfully.
                        tv_change_class.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier netObject, String tag, String errorMessage) {
                showError();
            }
        }).doGetStuList(dialog);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The loading state is shown before the same request that initView makes is repeated.
        showLoading();
        initData(false);
    }

    @Override
    public void onClick(View v) {
        v.getId();
        // The click is matched by comparing the view with the field itself, not by its id.
        if (v == tv_change_class) {
            Intent intent = new Intent(this, PersonGradeStudentJoinClassActivity.class);
            startActivity(intent);
        }
    }

}
