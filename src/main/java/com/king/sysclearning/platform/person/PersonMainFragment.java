/*
 * Renders the personal-center screen: the avatar, the name, the invite code and a vertical list of
 * function entries that depends on the current user's role. onViewCreated creates a
 * PersonMainFragmentImpl, which reads the user and calls back into showView, setUserName,
 * setInviteNum and setDataList here. onResume redraws through the same helper. Header taps are
 * handled in onClick and list taps in onItemClick, which matches on the entry's title resource id.
 * Each one leads to login, role selection, class management, learning reports, course choice or a
 * share dialog. A guide overlay is shown when a teacher has no class, and it is hidden again by
 * guide_btn or on pause.
 */
package com.king.sysclearning.platform.person;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.percent.support.PercentLinearLayout;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;
import com.king.sysclearning.english.report.records.logic.RecordsModuleService;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingEntity;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingFooterEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonActionService;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.ui.grade.PersonGradeStudentClassActivity;
import com.king.sysclearning.platform.person.ui.grade.PersonGradeStudentJoinClassActivity;
import com.king.sysclearning.platform.person.ui.grade.PersonGradeTeacherClassManagerActivity;
import com.king.sysclearning.platform.support.PlatformBaseFragment;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.visualing.kinsun.core.VisualingCoreOnResult;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.VisualingCoreShare;
import com.visualing.kinsun.core.VisualingCoreShareService;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarUtil;
import com.visualing.kinsun.ui.core.util.Statistics;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, long-click and list-item listener, so every tap on this screen passes
 * through the handlers below.
 */
public class PersonMainFragment extends PlatformBaseFragment implements View.OnClickListener, PersonOnItemListener, View.OnLongClickListener {

    @Override
    public int getUserLayoutId() {
        return R.layout.person_fragment_personal;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Onclick
    SimpleDraweeView ivPersonalCenterHead;

    @Onclick
    ImageView ivPersonalEdit;

    @Onclick
    TextView tvPersonalCenterName;

    PercentLinearLayout layoutPersonalInvite;

    TextView tvPersonalInviteNum;
    @Onclick
    View layout_personal_invite;
    PercentRelativeLayout guideLayout;
    @Onclick
    TextView guide_btn;

    @Onclick
    View personal_nickname_layout;

    ImageView personal_invite_word_add;
    TextView personal_invite_word;

    @Onclick
    ImageButton ibPersonalCenterBack;
    RecyclerView lvPersonalCenterContent;

    //个人中心其他数据汇总项
    private PersonBaseViewAdapter adapter;
    //是否点击了班级管理页面
    boolean isClickClassMana = false;

    /**
     * Created in onViewCreated and used by onResume and the login callback, so it must exist
     * before either of them runs.
     */
    PersonMainFragmentImpl mPersonMainFragmentImpl;
    PercentRelativeLayout contentPanel;

    @Override
    public void onViewCreated(View contentView) {

        //显示布局界面
        showContentView();


        //设置布局为沉铺满界面
        VisualingCoreStatusBarUtil.setTranslucentForImageView(rootActivity, 0, contentPanel);
        //设置recyclerView的布局
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The list scrolls vertically; showGuide relies on it to scroll back to position 0.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lvPersonalCenterContent.setLayoutManager(manager);

        //初始化其他数据
        mPersonMainFragmentImpl = new PersonMainFragmentImpl(this);
        // Draws at once from the cached user. When someone is logged in, it draws again after the
        // server reply.
        mPersonMainFragmentImpl.initUserStatus();

        //设置邀请码长用复制
        tvPersonalInviteNum.setOnLongClickListener(this);
    }

    /**
     * 将用户头像，用户名，邀请码都渲染出来
     *
     * @param type
     */
    public void showView(int type) {
        // Hides the editable and invite views first, so each role turns on only what it needs.
        // Without this, a view left visible by an earlier role would stay visible when the role
        // changes.
        ivPersonalEdit.setVisibility(View.INVISIBLE);
        layoutPersonalInvite.setVisibility(View.INVISIBLE);
        tvPersonalInviteNum.setVisibility(View.INVISIBLE);
        //加载头像
        PersonMethodService.setUserImage(rootActivity, ivPersonalCenterHead);
        // The type comes from PersonMainFragmentImpl.initUser: 1 teacher, 2 student, 3 role not
        // yet chosen, 0 Guide, which is the not-logged-in state.
        switch (type) {
            case 1:

                // This label is also the key that onClick matches on, so changing the wording here
                // means changing the matching string there too.
                personal_invite_word.setText("邀请学生");

                personal_invite_word_add.setVisibility(View.VISIBLE);

                ivPersonalEdit.setVisibility(View.VISIBLE);
                layoutPersonalInvite.setVisibility(View.VISIBLE);
                tvPersonalInviteNum.setVisibility(View.VISIBLE);
                break;
            case 2:
                //头像数据，，，能编辑
                ivPersonalEdit.setVisibility(View.VISIBLE);

                break;
            case 3:
                // This label sends the tap to role selection in onClick; the add icon is hidden
                // because nothing is being invited.
                personal_invite_word.setText("确认身份");

                personal_invite_word_add.setVisibility(View.GONE);

                layoutPersonalInvite.setVisibility(View.VISIBLE);
                ivPersonalEdit.setVisibility(View.VISIBLE);

                break;
            case 0:
                getActivity().getResources();
                String userImage = "res:///" + R.drawable.person_icon_personal_no_login;//相应资源的图片名字
                Uri imageUri = Uri.parse(userImage);
                ivPersonalCenterHead.setImageURI(imageUri);//或则做成头像
                // With no user there is no name to show, so the name field invites a login;
                // onClick sends taps on it to goToLoginPage.
                tvPersonalCenterName.setText("登录");
                break;
            default:
                break;
        }
    }

    /**
     * 显示各个条目内容
     * @param mDatas
     */
    public void setDataList(List<PersonBase> mDatas) {
        //适配数据
        HashMap<Class, Class> holderHashMap = new HashMap<>();
        // Pairs each item class with a holder class for the adapter: regular entries use the
        // function holder, and the footer entity appended by getPersonList uses the line holder.
        holderHashMap.put(PersonExtraSettingEntity.class, PersonMainFunctionHolder.class);
        holderHashMap.put(PersonExtraSettingFooterEntity.class, PersonMainLineHolder.class);

        // A new adapter replaces the old one on every call, so every initUser run rebuilds the
        // whole list.
        adapter = new PersonBaseViewAdapter(getActivity(), mDatas, holderHashMap);

        adapter.setItemClickListener(this);
        lvPersonalCenterContent.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        v.getId();

        // Views are compared by reference against the bound fields, not by id.
        if (ibPersonalCenterBack == v) {//返回


            rootActivity.finish();
        } else if (v == personal_nickname_layout || v == ivPersonalCenterHead || v == ivPersonalEdit) {//头像点击
            // The Guide role means not logged in, so any tap on the header leads to login instead
            // of the profile editor.
            if (iUser().getCurrentUserRole() == PersonUserEntity.UserRole.Guide) {
                goToLoginPage();
            } else {
                PersonActionService.gotoPersonalInfo();
            }
        } else if (v == layout_personal_invite) {//邀请学生

            // Only the two labels set in showView are handled: a teacher invites students, and a
            // user with no role picks one.
            if (personal_invite_word.getText().equals("邀请学生")) {
                // For a teacher with zero classes, shouldShowGuid shows the overlay and returns
                // true, so sharing is skipped.
                if (!shouldShowGuid())
                    goShareStudent();
            } else if (personal_invite_word.getText().equals("确认身份")) {
                PersonUserEntity.UserRole role = iUser().getCurrentUserRole();
                // Role selection opens only while the role is still UnKnow.
                if (role == PersonUserEntity.UserRole.UnKnow) {
                    PersonActionService.gotoPersonRole();
                }
            }

        } else if (v == guide_btn) {
            showGuide(false);
        }
    }

    /**
     * Builds the invite link from the module's H5 host, the teacher's user id and the app id. The
     * title includes the teacher's real name. The share then goes through the custom student-share
     * dialog.
     */
    private void goShareStudent() {
        String userId = iUser().getUserID();
        String h5IpAddress = PersonModuleService.getInstance().getModuleIpAddress();
        String url = h5IpAddress + "/StudyReportManagement/InviteStudent.aspx?UserID=" + userId + "&from=singlemessage&isappinstalled=1&AppID=" + moduleService().getAppId();

        String title = "我是英语老师" + iUser().getTrueName() + "，邀请你加入班级一起学习";
        String content = "同步学一款与课本配套的APP";
        VisualingCoreShareService onShare = new PersonMainShareStudentDialog(rootActivity);
        // The dialog class supplies the list of share platforms it offers.
        List<VisualingCoreShare> sharePlatforms = PersonMainShareStudentDialog.getListShareEntity(rootActivity);
        aShare(onShare, sharePlatforms, title, content, url, "asset://platform/person/share.png");
    }

    @Override
    public void onItemClick(Object data) {
        // A null item is ignored. The footer entity is not a PersonExtraSettingEntity, so taps on
        // it also fall through.
        if (data == null) {
            return;
        }

        if (data != null && data instanceof PersonExtraSettingEntity) {

            PersonExtraSettingEntity personalBean = (PersonExtraSettingEntity) data;

            // Entries are told apart by the title string resource id set in getPersonList, so
            // those ids must match the *_STR arrays in PersonMainFragmentImpl.
            if (personalBean.getTitle() == R.string.person_recommend) {

                Statistics.onEvent(rootActivity, "item_personal_share");
                String title = "<同步学>一款与课本配套的APP";
                String content = "a.app.qq.com";
                // The share link is built from the running app's package name, so each build
                // shares its own store page.
                String url = "http://a.app.qq.com/o/simple.jsp?pkgname=" + rootActivity.getPackageName();
                aShare(title, content, url, "asset://platform/person/share.png");
                //推荐好友
            } else if (personalBean.getTitle() == R.string.person_class_mana || personalBean.getTitle() == R.string.person_class_create) {
                //班级管理
                isClickClassMana = true;
                goToClassManagement();
            } else if (personalBean.getTitle() == R.string.person_my_class) {
                // Unlike class management above, this entry does not set isClickClassMana, so
                // returning from it only redraws from the cached user.
                Statistics.onEvent(rootActivity, "item_personal_center_join_class");
                //我的班级
                goToClassManagement();
            } else if (personalBean.getTitle() == R.string.person_learn_reports) {
                //学习报告
                if (!shouldShowGuid())
                    goToLearnReport();

            } else if (personalBean.getTitle() == R.string.person_change_book) {
                Statistics.onEvent(rootActivity, "item_personal_change_course");
                //切换教材
                goToChangeSubject();

            } else if (personalBean.getTitle() == R.string.person_action_record) {
                //活动记录
                PersonActionService.gotoPersonExtraAction();
            } else if (personalBean.getTitle() == R.string.person_order_record) {
                //我的订单
                PersonActionService.gotoPersonOrder();
            } else if (personalBean.getTitle() == R.string.person_help_center) {
                Statistics.onEvent(rootActivity, "item_personal_help");
                //帮助中心
                PersonActionService.gotoPersonExtraHelp();
            } else if (personalBean.getTitle() == R.string.person_home_user) {
                //家长沟通
                PersonActionService.gotoPersonExtraUserWx();
            } else if (personalBean.getTitle() == R.string.person_seeting) {
                //设置
                PersonActionService.gotoPersonExtraSetting();
            }
        }
    }

    /**
     * Opens the course screen with a fixed classify id and name passed as string extras.
     */
    private void goToChangeSubject() {

        aRouter(new VisualingCoreOnRouter() {
            @Override
            public Postcard onRouter() {

                return ARouter.getInstance().build("/course/CourseMainActivity")
                        .withString("mClassifyID", "3").withString("mClassifyName", "英语");
            }
        });
    }

    /**
     * With no current digital book, the user is sent to pick a course first.
     */
    private void goToLearnReport() {
        if (iDigitalBooks() == null) {
            goToChangeSubject();
        } else {
            aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    //初始化地址相关信息
                    RecordsModuleService.getInstance().initModuleIpAddress(iDigitalBooks().getDigitalBookIpAddress());
                    // Each module gets its addresses before initModuleService is called. This
                    // happens inside the router callback, so the records and mainlist modules are
                    // set up just before their route is built.
                    RecordsModuleService.getInstance().initModuleService();
                    MainlistModuleService.getInstance().initTTL53IpInfo(PersonModuleService.getInstance().getTTL53IpInfo());
                    MainlistModuleService.getInstance().initStudyfilmIpInfo(PersonModuleService.getInstance().getStudyfilmIpInfo());
                    MainlistModuleService.getInstance().initModuleService();
                    return ARouter.getInstance().build("/records/RecordsEnterActivity");
                }
            });
        }
    }

    private void goToLoginPage() {
        // The route path is built from the app name, e.g. an app named "X" gives
        // "/X/AppLoginPhone".
        String loginUrl = "/" + moduleService().getAppName() + "/AppLoginPhone";
        aRouter(new VisualingCoreOnRouter() {
            @Override
            public Postcard onRouter() {
                return ARouter.getInstance().build(loginUrl);
            }
        }, new VisualingCoreOnResult() {
            @Override
            public void onResult(String requestData) {
                // After login returns, the user status is reloaded so the header and list show the
                // new account.
                mPersonMainFragmentImpl.initUserStatus();
            }
        });
    }

    /***
     * 是否进入班级管理页面
     */
    private void goToClassManagement() {
        // Teachers go to class management. Students go to their class, or to join one if they have
        // no class code. An UnKnow role goes to role selection, and any other role, such as Guide,
        // goes to login.
        PersonUserEntity.UserRole userRole = iUser().getCurrentUserRole();
        if (userRole == PersonUserEntity.UserRole.Teacher) {
            //老师
            Intent intento = new Intent(rootActivity, PersonGradeTeacherClassManagerActivity.class);
            rootActivity.startActivity(intento);
        } else if (userRole == PersonUserEntity.UserRole.Student) {
            //学生判断是否有班级 跳转到学生班级管理
            String classCode = iUser().getClassCode();
            // A null or empty class code both count as having no class.
            if (classCode == null || classCode.equals("")) {
                //没有班级码 此时应该跳转到加入班级界面
                Intent intento = new Intent(rootActivity, PersonGradeStudentJoinClassActivity.class);
                startActivity(intento);
            } else {
                Intent intent = new Intent(rootActivity, PersonGradeStudentClassActivity.class);
                rootActivity.startActivity(intent);
            }
        } else if (userRole == PersonUserEntity.UserRole.UnKnow) {
            PersonActionService.gotoPersonRole();
        } else
            goToLoginPage();
    }

    /**
     * Only the single-argument click is used; this variant and the long-click below do nothing.
     */
    @Override
    public void onItemClick(Object data, int childIndex) {

    }

    @Override
    public void onItemLongClick(Object data) {

    }

    @Override
    public PersonUserEntity iUser() {
        // Narrows the base class's user so callers get role, class and invite fields; a user of
        // any other type would throw ClassCastException.
        return (PersonUserEntity) super.iUser();
    }

    @Override
    public boolean onLongClick(View view) {
        // Only tvPersonalInviteNum has this listener, so this always copies the invite code.
        String inviteNum = iUser().getInvNum();
        if (inviteNum == null || "".equals(inviteNum)) {
            // Returns true even when there is nothing to copy, so the long press is consumed in
            // both paths.
            return true;
        }

        //获取剪贴板管理服务
        final ClipboardManager cm = (ClipboardManager) rootActivity.getSystemService(rootActivity.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        final ClipData clipData = ClipData.newPlainText(null, inviteNum);
        cm.setPrimaryClip(clipData);
        // The toast repeats the copied code so the user can see what landed on the clipboard.
        Toast.makeText(rootActivity, "“邀请码" + inviteNum + "”已复制到粘贴板", Toast.LENGTH_LONG).show();

        return true;
    }

    /**
     * 老师身份且无班级应展示指引图
     */
    public boolean shouldShowGuid() {
        // Returns true only for a teacher whose class count parses to 0, and as a side effect
        // shows the overlay. For example, "0" gives true, "2" gives false, and an empty count
        // gives false. "abc" throws NumberFormatException, which is caught, so it gives false too.
        boolean shouldShow = false;
        if (iUser().getCurrentUserRole() == PersonUserEntity.UserRole.Teacher) {
            try {
                String num = iUser().getClassListNum();
                if (!TextUtils.isEmpty(num)) {
                    int classNum = Integer.parseInt(num);
                    if (classNum == 0) {
                        shouldShow = true;
                        showGuide(true);
                    }
                }
            } catch (Exception e) {
            }
        }
        return shouldShow;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from class management clears the flag and fetches from the server; any other
        // resume only redraws from the cached user.
        if (isClickClassMana) {
            isClickClassMana = false;
            mPersonMainFragmentImpl.initUserStatus();
        } else {
            mPersonMainFragmentImpl.initUser();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the overlay on pause so it is not still showing when the screen returns.
        showGuide(false);
    }

    public void setUserName(String userNmae) {
        String userName = userNmae;
        if (TextUtils.isEmpty(userNmae)) {
            // A null or empty name shows this placeholder instead of a blank field.
            userName = "暂未填写";
        }
        tvPersonalCenterName.setText(userName);
    }

    public void setInviteNum(String num) {
        // In initUser, showView runs after this method and sets the field visible again for
        // teachers.
        tvPersonalInviteNum.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(num)) {
            // The code is placed into the person_invite_num format string, and a small "(长按复制)"
            // hint is appended and rendered through Html.fromHtml.
            String invNum = String.format(getString(R.string.person_invite_num), num);

            tvPersonalInviteNum.setText(Html.fromHtml(invNum + "<small>(长按复制)<small/>"));
        } else {
            tvPersonalInviteNum.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 显示或隐藏指引布局
     *
     * @param is_show
     */
    public void showGuide(boolean is_show) {
        // Showing the overlay scrolls the list to the top and stores "guide_show2" as "true" in
        // preferences. Hiding it only sets it to GONE.
        if (is_show) {
            lvPersonalCenterContent.smoothScrollToPosition(0);
            iStorage().sharePreSave("guide_show2", "true");
            guideLayout.setVisibility(View.VISIBLE);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
    }

}
