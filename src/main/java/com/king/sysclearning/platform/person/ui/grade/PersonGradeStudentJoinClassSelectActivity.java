/*
 * Shows the teacher found by an invite code and that teacher's classes in a grid. Tapping a class
 * opens a confirmation dialog, and the name the dialog returns is sent in the join request. On
 * success it saves "true" under both screens' flag keys, updates the cached user's class code,
 * class name, school id and, if a name was given, true name, and then finishes. The join screen
 * and the class screen then react in turn as each one resumes.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.entity.PersonGradeTeacherEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.platform.support.PlatformBaseBarActivity;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.util.Statistics;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;

public class PersonGradeStudentJoinClassSelectActivity extends PlatformBaseBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tv_name;
    private GridView my_grid;
    /**
     * These come from the intent extra; if the extra or its list is missing, this stays null and
     * the grid remains empty.
     */
    private ArrayList<PersonGradeTeacherEntity.ClassInfo> infos;
    private PersonGradeTeacherEntity.TeacherInfo teach;
    private PersonGradeTeacherEntity infoBean;
    private SimpleDraweeView img_photo;
    private PersonGradeStudentJoinClassSelectAdapter joinAdp;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_grade_activity_join_classed;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        setTitle("选择班级");
        showContentView();

        // initData must run first because initView hands infos to the adapter; in the reverse
        // order the grid would stay empty.
        initData();
        initView();
    }


    private void initData() {
        // This is the entity the search fragment put under "Bean"; when it is absent, the name,
        // photo and grid are left blank.
        infoBean = (PersonGradeTeacherEntity) getIntent().getSerializableExtra("Bean");
        if (infoBean != null) {
            teach = infoBean.getUser();
            infos = infoBean.getClassList();
            if (teach != null) {
                // This uses the same fallback as the class screen (true name, nickname, account
                // name) but adds no "老师" suffix.
                String name = "";
                if (!moduleService().isEmpty(teach.getTrueName())) {
                    name = teach.getTrueName();
                } else if (!moduleService().isEmpty(teach.getNickName())) {
                    name = teach.getNickName();
                } else if (!moduleService().isEmpty(teach.getUserName())) {
                    name = teach.getUserName();
                }
                tv_name.setText(name);
                PersonMethodService.setUserImage(rootActivity, teach.getHeadImage(), img_photo);
            }
        }
    }

    private void initView() {
        // Type 0 makes the adapter list the teacher's ClassInfo entries by class name.
        joinAdp = new PersonGradeStudentJoinClassSelectAdapter(this, 0);
        my_grid.setAdapter(joinAdp);
        my_grid.setOnItemClickListener(this);

        if (infos != null) {
            joinAdp.setDate(infos);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Adapter adapter = adapterView.getAdapter();
        // In type 0 the adapter's items are ClassInfo objects, which is what makes this cast hold.
        final PersonGradeTeacherEntity.ClassInfo bean = (PersonGradeTeacherEntity.ClassInfo) adapter.getItem(i);
        if (bean != null) {
            // The dialog shows the class name, and only its onJoinSuccess callback starts the join
            // request, with the name it supplies.
            new PersonGradeStudentJoinClassSelectDialog(new PersonGradeStudentJoinClassSelectDialog.JoinClassListener() {
                @Override
                public void onJoinSuccess(String tname) {
                    addClass(bean, tname);
                }
            }).showDialog(rootActivity, bean.getClassName());
        }

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * This narrows the user type so that the class and school setters used in addClass can be
     * called; it throws if the base returns a different type.
     */
    @Override
    public PersonUserEntity iUser() {
        return (PersonUserEntity) super.iUser();
    }

    private void addClass(final PersonGradeTeacherEntity.ClassInfo bean, final String tname) {
        // The id, name and school id are read before the request so that the success callback
        // saves exactly the class that was sent.
        final String classid = bean.getID();
        final String classname = bean.getClassName();
        final String schoolid = bean.getSchoolID();

        new PersonActionDo().setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier netObject, String tag, final String json) {
                Statistics.onEvent(rootActivity, "state_join_class_success");//加入班级成功

                // Both keys are written: the join activity clears its own and closes itself, and
                // the class screen then clears its key and reloads.
                iStorage().sharePreSave(PersonGradeStudentClassActivity.POSSIABLE_CHANGE_GRADE, "true");
                iStorage().sharePreSave(PersonGradeStudentJoinClassActivity.POSSIABLE_CHANGE_GRADE, "true");
                // A null or empty name leaves the cached true name as it was.
                if (tname != null && !"".equals(tname)) {
                    iUser().setTrueName(tname);
                }
                iUser().setClassCode(classid);
                iUser().setClassName(classname);
                iUser().setSchoolID(schoolid);

                // The screen finishes only after all cached fields are updated, so the next screen
                // to resume sees the new class.
                finish();

            }

            @Override
            public void onFailed(AbstractNetRecevier netObject, String tag, String errorMessage) {
                // On failure the screen stays open and nothing is saved.
                ToastUtil.ToastString(rootActivity, "" + errorMessage);
            }
        }).doStudentAddClass(true, classid, tname);
    }
}
