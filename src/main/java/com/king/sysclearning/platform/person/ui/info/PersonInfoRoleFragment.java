/*
 * Lets the user pick a teacher or student role. onClick tells the two views apart by id, and each
 * choice opens a two-button confirmation dialog whose first button does nothing. Confirming
 * teacher opens PersonInfoActivity with an intType extra and closes the current activity.
 * Confirming student runs doSureStudent, which posts the isLog update. Only after that succeeds
 * does it fetch the user info, copy its fields into the cached user and finish.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.entity.PersonUserNetEntity;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.platform.support.PlatformBaseFragment;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;

public class PersonInfoRoleFragment extends PlatformBaseFragment implements View.OnClickListener {
    @Onclick
    View student;
    @Onclick
    View teacher;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal_role;
    }

    @Override
    public void onViewCreated(View contentView) {
        // Nothing is loaded here, so the content view is shown as soon as the view exists.
        showContentView();
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.teacher) {
            MaterialDialog.showTwoButtonDialog("请确认教师身份！", "身份选错了需要客服审核才能修改，请谨慎选择。", "重选", new View.OnClickListener() {
                @Override
                public void onClick(View v) {  //取消
                }
            }, "我是老师", new View.OnClickListener() {
                @Override
                public void onClick(View v) {  //确定
                    // The current activity is finished right after starting PersonInfoActivity, so
                    // it is removed from the back stack and back navigation cannot return to this
                    // role screen.
                    Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                    intent.putExtra("intType", 10083);
                    rootActivity.startActivity(intent);
                    rootActivity.finish();
                }
            });
        } else if (i == R.id.student) {
            doImStudent();}
    }

    private void doImStudent() {
        MaterialDialog.showTwoButtonDialog("请确认学生身份！", "身份选错了需要客服审核才能修改，请谨慎选择。", "重选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //取消
            }
        }, "我是学生", new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //确定
                          doSureStudent();
            }
        });
    }

    //得到当前用户
    @Override
    public PersonUserEntity iUser() {
        // Narrows the base class's user to PersonUserEntity. The cast throws ClassCastException if
        // the base returns a different type.
        return (PersonUserEntity) super.iUser();
    }

    //更新isLog状态接口并且成功之后更新缓存用户数据为新注册用户数据
    private void doSureStudent() {

        // There are two chained requests. This outer listener handles doUpdateIsLogState, and only
        // its success starts doGetUserInfoByUserID. If the first request fails, a toast is shown
        // and the screen stays open so the user can pick again.
        NetSuccessFailedListener listeners = new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier net, String tag, String args1) {
                new PersonActionDo().setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier net, String tag, String args1) {
                        TestNetRecevier netRecevier = (TestNetRecevier)net;
                        Gson gsonObj = new GsonBuilder().setPrettyPrinting().create();
                        // With an empty body the cached user is left untouched, but the activity
                        // still finishes.
                        if (!"".equals(args1)) {
                            PersonUserNetEntity userInfo = gsonObj.fromJson(args1, netRecevier.getEntity().getType());
                            // The object returned by iUser is modified field by field in place. No
                            // new user object is created.
                            PersonUserEntity mUser = iUser();    //获取缓存用户数据
                                         /* 开始拿后台放回来的User数据一一更新缓存中的内容*/
                            mUser.setClassName(userInfo.getClassName());        //班级名称
                            mUser.setClassId(userInfo.getClassID());            //班级ID
                            mUser.setSchoolName(userInfo.getSchoolName());      //学校name
                            mUser.setSchoolID(userInfo.getSchoolID());          //学校ID
                            mUser.setInvNum(userInfo.getInvNum());              //邀请码
                            // The user type is turned into text by concatenating it with an empty
                            // string, so 2 becomes "2".
                            mUser.setUserType(userInfo.getUserType() + "");   //后台类型改string
                            mUser.setClassListNum(userInfo.getClassListNum());   //班级数
                            mUser.setTrueName(userInfo.getTrueName());          //真实姓名
                        }
                        rootActivity.finish();
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier net, String tag, String args1) {
                        // A failed user-info fetch still closes the activity. Only a failure of
                        // the first request keeps the screen open.
                        rootActivity.finish();
                    }
                }).doGetUserInfoByUserID(true);
            }

            @Override
            public void onFailed(AbstractNetRecevier net, String tag, String args1) {
                Toast.makeText(rootActivity, "选择角色失败，请重试", Toast.LENGTH_SHORT).show();
            }
        };
        new PersonActionDo().setListener(listeners).doUpdateIsLogState(true);
    }
}
