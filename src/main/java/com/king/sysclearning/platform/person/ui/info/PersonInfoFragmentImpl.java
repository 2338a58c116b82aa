/*
 * Fills the profile screen from the signed-in user kept by PersonModuleService. getInfo reads the
 * user once and, if the module service says the user id is not empty, sends image, name, phone,
 * school and course to the view. Teachers also get showTeacher before the main view update.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.text.TextUtils;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;

/**
 * 个人资料的Presenter实现类
 */
public class PersonInfoFragmentImpl implements PersonInfoContract.Presenter {

    private PersonInfoContract.View contractView;
    public PersonInfoFragmentImpl(PersonInfoContract.View contractView){
        this.contractView = contractView;
    }
    @Override
    public void getInfo() {
        PersonUserEntity mUser = PersonModuleService.getInstance().iUser();

        // With an empty user id the view gets no call at all.
        if (!PersonModuleService.getInstance().moduleService().isEmpty(mUser.getUserID())) {
            mUser.getUserID();
            String userFace = mUser.getUserImage();
            String trueName = mUser.getTrueName();
            String telePhone = mUser.getTelePhone();
            String shcool = mUser.getSchoolName();
            // The course label is always the fixed text for English, whatever the user's data
            // holds.
            String course = "英语";
            // An empty name is replaced by the "not filled in yet" placeholder.
            if(TextUtils.isEmpty(trueName)){
                trueName = "暂未填写";
            }

            if (mUser.getCurrentUserRole() == PersonUserEntity.UserRole.Teacher) {
                contractView.showTeacher();
            }
            if(contractView != null)
                contractView.showView(userFace, trueName, telePhone, shcool, course);
        }
    }

}
