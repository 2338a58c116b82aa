/*
 * Launches person-module screens from whichever activity the module service reports as current,
 * and runs a person-center action through a login and role check before handing it back to the
 * caller's callback. Each goto method reads the current activity, does nothing when it is null,
 * and starts one screen, adding an int or string extra where that screen takes one.
 * controlPersonCenterAction calls doPersonCenter, which sends logged-out users and users whose
 * role is Guide or UnKnow straight to onSuccess. Other roles go to exeNormalRoleCheck, which
 * either opens the info screen with intType 10083 and calls onFinish, or calls onSuccess.
 */
package com.king.sysclearning.platform.person.logic;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.ui.PersonExtraActionActivity;
import com.king.sysclearning.platform.person.ui.PersonExtraHelpActivity;
import com.king.sysclearning.platform.person.ui.PersonExtraSettingActivity;
import com.king.sysclearning.platform.person.ui.PersonExtraUserWxActivity;
import com.king.sysclearning.platform.person.ui.info.PersonInfoActivity;

public class PersonActionService {

    /**
     * Opens PersonInfoActivity with intType 10083; exeNormalRoleCheck calls this when
     * currenUserShouldImproveSource reports true.
     */
    public static void gotoImproveSource() {
        Activity activity = PersonModuleService.getInstance().moduleService().currentActivity();
        // Without a current activity there is no context to start from, so the call silently does
        // nothing; the same guard repeats in every goto method.
        if (activity != null) {
            Intent intent = new Intent(activity, PersonInfoActivity.class);
            intent.putExtra("intType", 10083);
            activity.startActivity(intent);
        }
    }

    /**
     * Same target screen as gotoImproveSource; only the intType extra, 10081 here, tells these
     * launches apart.
     */
    public static void gotoPersonRole() {
        Activity activity = PersonModuleService.getInstance().moduleService().currentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PersonInfoActivity.class);
            intent.putExtra("intType", 10081);
            activity.startActivity(intent);
        }
    }

    public static void gotoPersonalInfo() {
        Activity activity = PersonModuleService.getInstance().moduleService().currentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PersonInfoActivity.class);
            intent.putExtra("intType", 10082);
            activity.startActivity(intent);
        }
    }

    /**
     * Targets a different activity and passes comeType 1 rather than an intType.
     */
    public static void gotoPersonExtraAction() {
        Activity activity = PersonModuleService.getInstance().moduleService().currentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PersonExtraActionActivity.class);
            intent.putExtra("comeType", 1);
            activity.startActivity(intent);
        }
    }

    /**
     * Another PersonInfoActivity launch, with intType 10085.
     */
    public static void gotoPersonOrder() {
        Activity activity = PersonModuleService.getInstance().moduleService().currentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PersonInfoActivity.class);
            intent.putExtra("intType", 10085);
            activity.startActivity(intent);
        }
    }

    /**
     * Passes a fixed page address to the screen as the detailUrl string extra.
     */
    public static void gotoPersonExtraUserWx() {
        Activity activity = PersonModuleService.getInstance().moduleService().currentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PersonExtraUserWxActivity.class);
            intent.putExtra("detailUrl", "http://www.rabbitpre.com/mspa/EfijzzNIl?cnl=tlxsvy");
            activity.startActivity(intent);
        }
    }


    /**
     * Starts the screen with no extras.
     */
    public static void gotoPersonExtraHelp() {
        Activity activity = PersonModuleService.getInstance().moduleService().currentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PersonExtraHelpActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void gotoPersonExtraSetting() {
        Activity activity = PersonModuleService.getInstance().moduleService().currentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PersonExtraSettingActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Callback for controlPersonCenterAction, which hands the action string back unchanged; each
     * check calls at most one of the two methods, onSuccess when the action may go ahead and
     * onFinish when the info screen was opened instead.
     */
    public interface ActionSuccess {
        void onSuccess(String action);

        void onFinish(String action);
    }

    /**
     * Public entry point that delegates unchanged to doPersonCenter.
     */
    public static void controlPersonCenterAction(@NonNull Activity activity, String action, @NonNull ActionSuccess actionSuccess) {
        doPersonCenter(activity, action, actionSuccess);
    }

    private static void doPersonCenter(@NonNull Activity activity, String action, @NonNull ActionSuccess actionSuccess) {
        // The user is fetched on every call, so login state and role reflect the moment of the
        // check.
        PersonUserEntity mUser = PersonModuleService.getInstance().iUser();
        if (!mUser.userIsLogin()) {
            actionSuccess.onSuccess(action);
        } else {
            // Guide and UnKnow roles skip the details check and proceed like a logged-out user.
            if (mUser.getCurrentUserRole() == PersonUserEntity.UserRole.Guide) {
                actionSuccess.onSuccess(action);
            } else if (mUser.getCurrentUserRole() == PersonUserEntity.UserRole.UnKnow) {
                actionSuccess.onSuccess(action);
            } else {
                exeNormalRoleCheck(activity, action,actionSuccess);
            }
        }
    }

    /**
     * Example: a logged-in user with another role whose currenUserShouldImproveSource returns true
     * gets the info screen with 10083 and onFinish(action), and onSuccess is never called; the
     * screen opens from the module's current activity, not from the activity argument.
     */
    private static void exeNormalRoleCheck(Activity activity, String action,ActionSuccess actionSuccess) {
        PersonUserEntity mUser = PersonModuleService.getInstance().iUser();
        if (mUser.currenUserShouldImproveSource()) {
            gotoImproveSource();
            // startActivity returns at once, so onFinish runs right after the launch, not when the
            // user leaves the info screen.
            actionSuccess.onFinish(action);
        } else {
            if (actionSuccess!=null) {
                actionSuccess.onSuccess(action);
            }
        }
    }
}
