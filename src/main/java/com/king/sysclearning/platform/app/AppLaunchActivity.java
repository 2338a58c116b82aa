/*
 * Launch screen that shows the splash images, clears stored person info when no user ID exists,
 * and starts an update check. Leaving the screen goes through goToMainActivity. For a logged-in
 * user it first loads permissions, with a retry dialog on failure. It then routes a guide-role
 * user to phone login, or else fetches the most recent book selection and opens the main screen.
 * Every path that leaves calls finish, so the launch screen is not left in the back stack.
 */
package com.king.sysclearning.platform.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.sysclearning.platform.app.entity.AppUserRecentBookEntity;
import com.king.sysclearning.platform.app.logic.AppLaunchUpdateService;
import com.king.sysclearning.platform.app.net.AppActionDo;
import com.king.sysclearning.platform.app.support.AppBaseSplashActivity;
import com.king.sysclearning.platform.app.ui.AppLoginPhoneActivity;
import com.king.sysclearning.platform.app.ui.main.AppMainActivity;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.visualing.kinsun.core.VisualingCoreOnAction;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.dialog.VisualingCoreDialogBuilder;

public class AppLaunchActivity extends AppBaseSplashActivity {

	private SimpleDraweeView topImg;
	private SimpleDraweeView bottomImg;
	private SimpleDraweeView tipsImg;
	private SimpleDraweeView textShqg1;
	private SimpleDraweeView textShqg2;
	/**
	 * Kept as a field because the retry dialog's click listeners must dismiss the same dialog that
	 * showTwoButtonDialog returned.
	 */
	private VisualingCoreDialogBuilder dialog;

	@Override
	public String getModuleName() {
		return "app";
	}

	@Override
	public int getUserLayoutId() {
		return R.layout.app_activity_launch;
	}

	/**
	 * Nothing here navigates onward; this class itself never calls goToMainActivity, so navigation
	 * waits for an outside call to it.
	 */
	@Override
	public void onViewCreateReady(Bundle savedInstanceState) {
		showContentView();
		initView();
		initData();
		queryAppUpdate();
	}

	@SuppressLint("NewApi")
	protected void initView() {
		topImg = (SimpleDraweeView) findViewById(R.id.iv_launch_img);
		tipsImg = (SimpleDraweeView) findViewById(R.id.iv_launch_tips);
		bottomImg = (SimpleDraweeView) findViewById(R.id.iv_launch_surfing);
		textShqg1 = (SimpleDraweeView) findViewById(R.id.iv_launch_shqg1);
		textShqg2 = (SimpleDraweeView) findViewById(R.id.iv_launch_shqg2);
		topImg.setVisibility(View.VISIBLE);
		tipsImg.setVisibility(View.VISIBLE);
		// INVISIBLE hides the two text images but keeps their layout space, unlike GONE.
		textShqg1.setVisibility(View.INVISIBLE);
		textShqg2.setVisibility(View.INVISIBLE);
		bottomImg.setImageURI(Uri.parse("res://drawable/2131230894"));
	}

	/**
	 * <p>描述：初始化数据</p>
	 */
	protected void initData() {
		String userID = iUser().getUserID();
		// Only a null user ID triggers the clear; goToMainActivity applies the module's isEmpty
		// check instead.
		if (userID == null){
			PersonModuleService.getInstance().clearPersonInfo();
		}
	}

	/**
	 * <p>描述：检查版本更新</p>
	 */
	protected void queryAppUpdate() {
		new AppLaunchUpdateService(AppLaunchActivity.this).checkAppUpdate();
	}

	/**
	 * <p>描述：进入主界面</p>
	 */
	public void goToMainActivity() {
		// A logged-in user must load permissions before routing, without a loading indicator on
		// this first try; with no user or an empty ID, routing starts at once.
		if (iUser() != null
				&& !moduleService().isEmpty(iUser().getUserID())) {
			queryUserPermissions(false);
		} else {
			startActivity();
		}
	}

	/**
	 * <p>描述：获取用户权限</p>
	 * @param showLoading 是否显示加载loading界面
	 */
	private void queryUserPermissions(final boolean showLoading) {
		if (getSourceService().iAppAction() == null) {
		}

		getSourceService().iAppAction().loadUserPermissions(
				getModuleName(),
				showLoading,
				new VisualingCoreOnAction() {

					@Override
					public void onFailed(String result) {
						// A failed load does not proceed silently; the user chooses between
						// retrying and going on.
						loadUserPermissionsAgain();
					}

					@Override
					public void onResult(String result) {
						startActivity();
					}

				});
	}
	
	/**
	 * <p>描述：重新加载用户权限</p>
	 */
	private void loadUserPermissionsAgain(){
		// "Close" continues routing without permissions, and "Reload" calls queryUserPermissions
		// again, this time with the loading indicator shown, so the user can retry any number of
		// times.
		dialog = MaterialDialog.showTwoButtonDialog("提示","用户权限加载失败，是否重新加载","关闭",new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				startActivity();
			}
		},"重新加载",new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				queryUserPermissions(true);
			}
		}, true);
	}
	
	/**
	 * <p>描述：跳转到登录或者主界面</p>
	 */
	private void startActivity(){
		// 当前用户角色为引导用户时需跳转到登录页面
		if (iUser().getCurrentUserRole() == PersonUserEntity.UserRole.Guide) {
			// The flag is saved through iStorage before the login screen opens, under the key
			// "loginPhoneNeedToMain".
			iStorage().sharePreSave("loginPhoneNeedToMain", "true");

			Intent intent = new Intent(AppLaunchActivity.this, AppLoginPhoneActivity.class);
			// This is the framework's startActivity(Intent), not the private no-argument routing
			// method of the same name.
			startActivity(intent);
			finish();
		} else {
			hasRecentChooseCourse();
		}
	}
	
	/**
	 * <p>描述：查询最后一次选择课程</p>
	 */
	private void hasRecentChooseCourse(){
		// With no user or no user ID, the recent-book request is skipped and the main screen opens
		// directly.
		if(moduleService().isEmpty(iUser())
				||moduleService().isEmpty(iUser().getUserID())){
			//未登陆
			gotoMainActivityAndFinish();
			return;
		}
		
		// 获取最近选择课程信息
		new AppActionDo().setListener(new NetSuccessFailedListener() {

			@Override
			public void onSuccess(AbstractNetRecevier recevier, String what, String result) {
				// An empty or null response leaves the stored course info untouched.
				if("".equals(result) || result == null) {
					gotoMainActivityAndFinish();
					return;
				}

				// 更新最近课程信息
				AppUserRecentBookEntity e = recevier.fromType(result);
				// The course info is updated only when subject, version and course are all
				// present; a partial record is ignored, and the main screen still opens.
				if(e == null || e.subject == null || e.version == null || e.course == null) {
					gotoMainActivityAndFinish();
				} else {
					CourseModuleService.getInstance().updateUserCourseInfo(e.subject.ClassifyID, e.subject.ClassifyName, e.version, e.course);
					gotoMainActivityAndFinish();
				}
			}
			
			@Override
			public void onFailed(AbstractNetRecevier recevier, String what, String error) {
				// A failed request also goes on to the main screen, so the launch screen never
				// waits on this call.
				gotoMainActivityAndFinish();
			}
		}).doGetRecentUserBookInfo(false);
	}
	
	/**
	 * <p>描述：进入主界面并关闭当前界面</p>
	 */
	private void gotoMainActivityAndFinish(){
		// Calling finish after starting the main screen keeps Back from returning to the launch
		// screen.
		Intent intent = new Intent(AppLaunchActivity.this, AppMainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void showContentView() {
		super.showContentView();
	}

}
