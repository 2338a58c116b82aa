/*
 * Computes what PersonMainFragment shows for the current user. It reads the user from
 * PersonModuleService and, when logged in, merges class, school, invite and name fields fetched
 * from the server. It then maps the role to a view type and pushes the name, invite code, header
 * mode and entry list back into the fragment. initUserStatus draws once from cached data and again
 * after the network reply or failure. getPersonList builds entries from parallel icon and title
 * arrays per role, flags the positions listed in the matching TOP array, and appends a footer
 * entity.
 */
package com.king.sysclearning.platform.person;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingEntity;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingFooterEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.entity.PersonUserNetEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonMainFragmentImpl {


    /**
     * Each ICON array runs parallel to the STR array of the same role: entry i pairs icon i with
     * title i. getPersonList reads icons by title index, so the arrays must have the same length
     * (5, 6, 8 and 7 per role).
     */
    public static final Integer[] PERSONAL_UNLOGIN_ICON = {
            R.mipmap.person_icon_personal_recommend,
            R.mipmap.person_person_icon_personal_change_book,
            R.mipmap.person_icon_personal_help_center,
            R.mipmap.person_icon_personal_userwx_center,
            R.mipmap.person_icon_personal_seeting};
    //未登录人员数据
    public static final Integer[] PERSONAL_UNLOGIN_STR = {
            R.string.person_recommend,
            R.string.person_change_book,
            R.string.person_help_center,
            R.string.person_home_user,
            R.string.person_seeting
    };
    //置顶
    public static final Integer[] PERSONAL_UNLOGIN_TOP = {0, 2};

    //无身份人员数据
    public static final Integer[] PERSONAL_UnKnow_ICON = {
            R.mipmap.person_icon_personal_recommend,
            R.mipmap.person_person_icon_personal_change_book,
            R.mipmap.person_icon_personal_order_record,
            R.mipmap.person_icon_personal_help_center,
            R.mipmap.person_icon_personal_userwx_center,
            R.mipmap.person_icon_personal_seeting
    };
    /**
     * TOP arrays hold list positions, not resource ids. For this role, {0, 2, 3} flags
     * person_recommend, person_order_record and person_help_center.
     */
    public static final Integer[] PERSONAL_UnKnow_STR = {
            R.string.person_recommend,
            R.string.person_change_book,
            R.string.person_order_record,
            R.string.person_help_center,
            R.string.person_home_user,

            R.string.person_seeting
    };
    //置顶
    public static final Integer[] PERSONAL_UnKnow_TOP = {0, 2, 3};

    //老师数据
    public static final Integer[] PERSONAL_TEACHER_ICON = {
            R.mipmap.person_icon_personal_recommend,
            R.mipmap.person_icon_personal_class_mana,
            R.mipmap.person_icon_personal_learn_reports,
            R.mipmap.person_person_icon_personal_change_book,//教材切换
            R.mipmap.person_icon_personal_order_record,
            R.mipmap.person_icon_personal_help_center,
            R.mipmap.person_icon_personal_userwx_center,
            R.mipmap.person_icon_personal_seeting
    };
    /**
     * The teacher TOP array {0, 1, 4, 5} flags person_recommend, person_class_mana,
     * person_order_record and person_help_center.
     */
    public static final Integer[] PERSONAL_TEACHER_STR = {
            R.string.person_recommend,
            R.string.person_class_mana,
            R.string.person_learn_reports,
            R.string.person_change_book,//教材切换
            R.string.person_order_record,
            R.string.person_help_center,
            R.string.person_home_user,
            R.string.person_seeting
    };
    //置顶
    public static final Integer[] PERSONAL_TEACHER_TOP = {0, 1, 4, 5};


    //学生数据
    public static final Integer[] PERSONAL_STUDENT_ICON = {
            R.mipmap.person_icon_personal_recommend,      //推荐给好朋友
            R.mipmap.person_icon_personal_class_mana, //我的班级
            R.mipmap.person_person_icon_personal_change_book,//教材切换
            R.mipmap.person_icon_personal_order_record,//我的订单
            R.mipmap.person_icon_personal_help_center,     //帮助中心
            R.mipmap.person_icon_personal_userwx_center,//家长沟通
            R.mipmap.person_icon_personal_seeting         //设置
    };
    /**
     * The student list uses the class-management icon with the person_my_class title. Its TOP
     * array {0, 1, 4} flags recommend, my class and help center.
     */
    public static final Integer[] PERSONAL_STUDENT_STR = {
            R.string.person_recommend,
            R.string.person_my_class,
            R.string.person_change_book,
            R.string.person_order_record,
            R.string.person_help_center,
            R.string.person_home_user,
            R.string.person_seeting
    };
    //置顶
    public static final Integer[] PERSONAL_STUDENT_TOP = {0, 1, 4};

    /**
     * The fragment that both initUser and the network callbacks draw into.
     */
    PersonMainFragment mMainFragment;

    PersonModuleService mModuleService;

    public PersonMainFragmentImpl(PersonMainFragment mMainFragment) {

        this.mMainFragment = mMainFragment;

        mModuleService = PersonModuleService.getInstance();

    }

    /**
     * 初始化用户状态
     */
    public void initUserStatus() {

        PersonUserEntity mUser = mModuleService.iUser();

        // A user counts as logged out when either the user object or its user id is empty
        // according to the module's isEmpty check.
        if (mModuleService.moduleService().isEmpty(mUser)
                || mModuleService.moduleService().isEmpty(mUser.getUserID())) {
            //用户没有登陆
            initUser();
        } else {

            //初始化用户状态，页面可以先显示
            initUser();

            // Fetches fresh user info from the server. The page has already been drawn from cached
            // data, so a slow reply does not leave it blank.
            PersonActionDo mPersonActionDo = new PersonActionDo();

            mPersonActionDo.setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier netRecevier, String url, String resultData) {
                    //页面不存在时不处理
                    if (mMainFragment != null) {

                        // The receiver is cast so its entity type can tell Gson which class to
                        // parse the reply into.
                        TestNetRecevier recevier = (TestNetRecevier) netRecevier;

                        Gson gson = new GsonBuilder()
                                .setPrettyPrinting()
                                .serializeNulls()
                                .create();

                        // An empty body skips the merge, but the page is still redrawn below.
                        if (!"".equals(resultData)) {

                            PersonUserNetEntity userInfo = gson.fromJson(resultData, recevier.getEntity().getType());

                            // Copies the server fields onto the user object the module service
                            // returns, so later iUser() calls on the fragment see the class count
                            // and invite code.
                            PersonUserEntity mUser = mModuleService.iUser();
                            mUser.setClassName(userInfo.getClassName());
                            mUser.setClassId(userInfo.getClassID());
                            mUser.setSchoolName(userInfo.getSchoolName());
                            mUser.setSchoolID(userInfo.getSchoolID());
                            mUser.setInvNum(userInfo.getInvNum());
                            // The user type is stored in its string form by concatenation.
                            mUser.setUserType("" + userInfo.getUserType());
                            // shouldShowGuid in the fragment reads this class count.
                            mUser.setClassListNum(userInfo.getClassListNum());
                            mUser.setTrueName(userInfo.getTrueName());
                        }
                        initUser();
                    }
                }

                @Override
                public void onFailed(AbstractNetRecevier netRecevier, String url, String errorData) {
                    // On failure the page is redrawn from the cached user, so it still reflects
                    // the current role.
                    initUser();
                }

            }).doGetUserInfoByUserID(false);


        }

    }


    /**
     * 根据用户身份初始化
     */
    public void initUser() {
        PersonUserEntity mUser = mModuleService.iUser();

        PersonUserEntity.UserRole userRole;

        // Starts at 3, so a role that matches no case is drawn like an unknown role.
        int type = 3;

        userRole = mUser.getCurrentUserRole();

        switch (userRole) {
            case Teacher:
                String trueName;
                type = 1;
                trueName = mModuleService.iUser().getTrueName();

                mMainFragment.setUserName(trueName);

                String inviteNum = mModuleService.iUser().getInvNum();
                // Only teachers get an invite code pushed to the fragment.
                mMainFragment.setInviteNum(inviteNum);
                break;
            case Student:
                type = 2;

                trueName = mModuleService.iUser().getTrueName();

                mMainFragment.setUserName(trueName);
                break;
            case UnKnow:
                trueName = mModuleService.iUser().getTrueName();

                mMainFragment.setUserName(trueName);

                type = 3;
                break;
            case Guide:
                // A Guide user gets no name or invite code here; showView(0) fills in the login
                // prompt instead.
                type = 0;
                break;
        }
        // The header mode is set before the list is rebuilt. showView also resets the invite view
        // that setInviteNum may have just changed.
        mMainFragment.showView(type);
        mMainFragment.setDataList(getPersonList(type));
    }

    /**
     * 初始化数据
     */
    public List<PersonBase> getPersonList(int type) {
        List<PersonBase> list = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        List<Integer> titles = new ArrayList<>();
        List<Integer> tops = new ArrayList<>();

        switch (type) {
            case 0:
                icons = Arrays.asList(PERSONAL_UNLOGIN_ICON);
                titles = Arrays.asList(PERSONAL_UNLOGIN_STR);
                tops = Arrays.asList(PERSONAL_UNLOGIN_TOP);
                break;
            case 1:
                icons = Arrays.asList(PERSONAL_TEACHER_ICON);
                titles = Arrays.asList(PERSONAL_TEACHER_STR);
                tops = Arrays.asList(PERSONAL_TEACHER_TOP);
                break;
            case 2:
                icons = Arrays.asList(PERSONAL_STUDENT_ICON);
                titles = Arrays.asList(PERSONAL_STUDENT_STR);
                tops = Arrays.asList(PERSONAL_STUDENT_TOP);
                break;
            case 3:
                icons = Arrays.asList(PERSONAL_UnKnow_ICON);
                titles = Arrays.asList(PERSONAL_UnKnow_STR);
                tops = Arrays.asList(PERSONAL_UnKnow_TOP);

                break;
        }

        for (int i = 0; i < titles.size(); i++) {
            PersonExtraSettingEntity bean = new PersonExtraSettingEntity();
            bean.setIcon(icons.get(i));
            bean.setTitle(titles.get(i));

            // The contains check works on boxed Integer values compared by equals, so index i
            // matches the stored position.
            if (tops.contains(i)) {
                bean.setIs_top(true);
            }
            list.add(bean);
        }

        //添加尾部横线
        PersonExtraSettingFooterEntity extraSettingFooterEntity = new PersonExtraSettingFooterEntity();
        // The footer is always last, and the fragment maps its class to the line holder.
        list.add(extraSettingFooterEntity);

        return list;
    }


}
