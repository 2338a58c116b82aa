/*
 * Hosts the join-class flow by placing the invite-code search fragment in the content container,
 * and offers a button that shares an invitation page. After the select screen has joined a class,
 * it saves a flag under this screen's key. On the next onResume this screen removes the flag,
 * reports success through aRouterResultOk and finishes, so control goes back to the caller.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.king.percent.support.PercentRelativeLayout;
import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.PersonMainShareStudentDialog;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.support.PlatformBaseBarFragmentActivity;
import com.visualing.kinsun.core.VisualingCoreShare;
import com.visualing.kinsun.core.VisualingCoreShareService;
import com.visualing.kinsun.core.holder.Onclick;

import java.util.List;

@Route(path = "/person/PersonGradeStudentJoinClassActivity")
public class PersonGradeStudentJoinClassActivity extends PlatformBaseBarFragmentActivity implements View.OnClickListener {
    /**
     * This key is separate from the class screen's key, so each screen clears only its own flag
     * and both can react to the same join.
     */
    public static final String POSSIABLE_CHANGE_GRADE = "PersonGradeStudentJoinClassSearchFragment_hasPossiableChangeGrade";
    private PersonGradeStudentJoinClassSearchFragment searchClassFragment;

    @Override
    public int getUserLayoutId() {
        return R.layout.person_grade_activity_join_class;
    }

    @Override
    public int getFragmentContentId() {
        return R.id.prl_join_class_fragment;
    }

    @Override
    public String getModuleName() {
        return "person";
    }

    @Override
    public void initFragment() {
        showContentView();
        setTitle("加入班级");
        searchClassFragment = new PersonGradeStudentJoinClassSearchFragment();
        switchFragment(searchClassFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is removed before the result is reported, so later resumes do not report or
        // finish again.
        if (!moduleService().isEmpty(iStorage().sharePreGet(POSSIABLE_CHANGE_GRADE))) {
            iStorage().sharePreRemo(POSSIABLE_CHANGE_GRADE);
            aRouterResultOk();
            finish();
        }
    }

    @Onclick
    PercentRelativeLayout prl_join_class_weinxin;

    @Override
    public void onClick(View v) {
        if (v == prl_join_class_weinxin) {
            goShareTeacher();
        }
    }

    private void goShareTeacher() {
        iUser().getUserID();
        String h5IpAddress = PersonModuleService.getInstance().getModuleIpAddress();
        // The invitation link is the module's H5 base address followed by the share page path,
        // with the app id as the AppID query parameter.
        String url = h5IpAddress + "/share/inviteteacheraddclass.html?AppID=" + moduleService().getAppId();
        // The title puts the current user's true name in front of the invitation text.
        String title = iUser().getTrueName() + "给您的邀请";
        String content = "同步学一款与课本配套的APP";
        VisualingCoreShareService onShare = new PersonGradeStudentJoinClassShareDialog(rootActivity);
        List<VisualingCoreShare> sharePlatforms = PersonMainShareStudentDialog.getListShareEntity(rootActivity);
        // The share dialog, the platform list built by PersonMainShareStudentDialog, and an image
        // from the app assets are passed together to aShare.
        aShare(onShare, sharePlatforms, title, content, url, "asset://platform/person/share.png");
    }
}
