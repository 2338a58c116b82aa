/*
 * Drives the system settings screen: a list of three rows (clear cache, background music, current
 * version) plus a logout button and an Hw-account unbind button. On creation the list is built,
 * and a background thread measures the app cache size and posts the result to the UI thread. There
 * doRestInfo stores the size, marks the scan finished and rebuilds the list. The fields extend,
 * cacheSize and is_end_scan carry that state between the scan, the clear-cache flow and each
 * rebuild by initRecycleview. Logout and cache clearing both wait for confirmation in a two-button
 * dialog before acting.
 */
package com.king.sysclearning.platform.person.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.course.logic.CourseModuleService;
import com.king.sysclearning.platform.person.PersonBaseViewAdapter;
import com.king.sysclearning.platform.person.PersonOnItemListener;
import com.king.sysclearning.platform.person.entity.PersonExtraSettingEntity;
import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.king.sysclearning.platform.person.ui.info.PersonInfoRoleSchoolHolder;
import com.king.sysclearning.platform.support.PlatformBaseBarActivity;
import com.visualing.kinsun.core.holder.Onclick;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//系统设置
public class PersonExtraSettingActivity extends PlatformBaseBarActivity implements View.OnClickListener,PersonOnItemListener{
	
	/**
	 * Title string resources for the list rows, in display order. Index 0 is the cache row that
	 * gets the size and label, and onItemClick matches rows against these ids.
	 */
	public static final int SYSTEM_SETTING_STR[] = {
		R.string.person_str_clear_cache,
		R.string.person_str_background_music,
		R.string.person_str_now_current_version
	};
	
	@Onclick
	private Button btn_system_setting_loginout;
	@Onclick
	Button btn_system_hw_loginout;
	
	private RecyclerView lv_system_setting_selector;
	private PersonBaseViewAdapter adapter;
	private List<PersonExtraSettingEntity> personalBeans;
	/**
	 * Cache size shown on row 0. doRestInfo sets it after the scan, and it is set to 0 after
	 * clearing.
	 */
	private double cacheSize;
	//是否结束扫描
	private boolean is_end_scan;
	/**
	 * Extra label for the cache row. onViewCreated sets it to a scanning text, and it is set to
	 * empty once the scan or a clear finishes.
	 */
	private String extend;	
	
	// 页面布局
	@Override
	public int getUserLayoutId() {
		return R.layout.person_activity_system_setting;
	}
	
	@Override
	public String getModuleName() {
		return "person";
	}
	
	@Override
	public void onClick(View v) {
		if(v == btn_system_setting_loginout){//退出登录
			doLoginOut();
		}else if(v== btn_system_hw_loginout){
			doUnBoundHwAccount();
		}
	}
	
	/**
	 * Narrows the base user to PersonUserEntity so the Hw open-id getters can be used; the cast
	 * throws ClassCastException if the base returns another type.
	 */
	@Override
	public PersonUserEntity iUser(){
		return (PersonUserEntity) super.iUser();
	}
	
	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		showContentView();
		initRecycleview();
		setTitle("系统设置");//系统设置
		extend = "扫描中";
		
		// An empty user id means nobody is logged in, so the logout button is hidden.
		if(TextUtils.isEmpty(iUser().getUserID()))
			btn_system_setting_loginout.setVisibility(View.GONE);
		
		// 后台计算缓存大小
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Measured off the UI thread; the result goes to doRestInfo through
					// runOnUiThread because that method rebuilds views.
					final double cacheSize = moduleService().getAppCahceSize();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Any exception from the rebuild is printed rather than allowed to
							// crash the app.
							try {
								doRestInfo(cacheSize);
							} catch (Exception e) {
								e.printStackTrace();	
							}
						}
					});
				}
			}).start();
		}
	
	/**
	 * Rebuilds the whole row list and a new adapter on every call (on creation, after the scan and
	 * after clearing), so the cache row picks up the current extend and cacheSize. Each entity
	 * maps to PersonInfoRoleSchoolHolder through the class map.
	 */
	public void initRecycleview(){
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		lv_system_setting_selector.setLayoutManager(linearLayoutManager);
		
		PersonExtraSettingEntity bean;
        personalBeans = new ArrayList<PersonExtraSettingEntity>();
        for (int i = 0; i < SYSTEM_SETTING_STR.length; i++) {
        	bean = new PersonExtraSettingEntity();
        	if(i == 0){//清除缓存
        		bean.setExtend(extend);
        		bean.setSize(cacheSize);
        	}
        	bean.setTitle(SYSTEM_SETTING_STR[i]);
        	personalBeans.add(bean);
        }
        
        HashMap<Class, Class> holderHashMap = new HashMap<Class, Class>();
		holderHashMap.put(PersonExtraSettingEntity.class, PersonInfoRoleSchoolHolder.class);
		
        adapter = new PersonBaseViewAdapter<>(PersonExtraSettingActivity.this,personalBeans,holderHashMap);
        adapter.setItemClickListener(this);
        lv_system_setting_selector.setAdapter(adapter);
        
        // The unbind button is shown only when an Hw open id exists; it is hidden again only after
        // a successful unbind.
        String openId = iUser().getHwOpenId();
        if(!moduleService().isEmpty(openId))
        	btn_system_hw_loginout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sends the logout request. Course and person data are cleared and the screen closed only on
	 * success; on failure a network toast is shown and nothing changes.
	 */
	private void doSureOutLogin(){
		new PersonActionDo().setListener(new NetSuccessFailedListener() {
			@Override
			public void onSuccess(AbstractNetRecevier action, String message, String data) {
				// 清除课程信息
				CourseModuleService.getInstance().clearCourseInfo();
				//注销用户
				PersonModuleService.getInstance().clearPersonInfo();
				finish();
			}
			
			@Override
			public void onFailed(AbstractNetRecevier action, String errorMessage, String errorDesc) {
				//注销失败
				ToastUtil.ToastString(rootActivity, "注销失败，请检查网络！");
			}
		}).doAppLoginOut(true);
	}
	
	private void doUnBoundHwAccount(){
		// Returns silently unless a user, a user id, an Hw open id and a bound phone all exist,
		// since the request sends the last two.
		if(moduleService().isEmpty(iUser())
				|| moduleService().isEmpty(iUser().getUserID())
				|| moduleService().isEmpty(iUser().getHwOpenId())
				|| moduleService().isEmpty(iUser().getHwBoundPhone())
		){
			return ;
		}
		
		new PersonActionDo().setListener(new NetSuccessFailedListener() {
			
			@Override
			public void onSuccess(AbstractNetRecevier action, String message, String data) {
				//解绑成功
				iUser().clearHwOpenInfo();
				// INVISIBLE hides the button but keeps its layout space.
				btn_system_hw_loginout.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onFailed(AbstractNetRecevier action, String errorMessage, String errorDesc) {
				ToastUtil.ToastString(rootActivity, "解绑华为账号失败！");
				Log.d("SettingActivity",""+errorDesc);
			}
		}).doUnBoundHwAccount(true, iUser().getHwOpenId(), iUser().getHwBoundPhone());
	}
	
	/**
	 * 退出注销已登录用户
	 */
	private void doLoginOut(){
		MaterialDialog.showTwoButtonDialog(
				"提示"
				,"是否退出登录"
				,"取消"
				,new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				}
				,"确定"
				,new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						doSureOutLogin();
					}
				}
				);
	}

	/**
	 * Skips the update if the activity is finishing, because the scan thread can return after the
	 * user has left.
	 */
	private void doRestInfo(double cacheSize){
		if(!isFinishing()){
			extend = "";
			this.cacheSize = cacheSize;
			is_end_scan = true;
			initRecycleview();
		}
	}

	//清除应用缓存
	private void doSureClearCache(){
		final DefaultDialogLoading defaultDialogLoading = new DefaultDialogLoading();
		defaultDialogLoading.showDialog(rootActivity, "正在清除缓存");
		//清除应用缓存
		List<String> saveModule = new ArrayList<String>();
		saveModule.add("person");
		saveModule.add("course");
		moduleService().clearAppCacheData(saveModule);
		
        // The refresh and dialog dismissal wait a fixed 1200 ms on the list view's queue rather
        // than a completion signal, then show the cache as 0 with no label.
        lv_system_setting_selector.postDelayed(new Runnable() {
            @Override
            public void run() {
                cacheSize = 0.00;
				extend = "";	
				is_end_scan = true;
				initRecycleview();
				
				defaultDialogLoading.dismissDialog();
				ToastUtil.ToastString(rootActivity, "清除缓存成功~");
			}
		}, 1200);
		
	}

	private void clearCacheDialog(){
		MaterialDialog.showTwoButtonDialog(
				"提示"
				,"清除后已下载的模块数据需要重新下载，您确定要清除缓存吗？"
				,"取消"
				,new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				}
				,"确定"
				,new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						doSureClearCache();
					}
				}
				);
	}

	@Override
	public void onItemClick(Object data) {
		if(data != null && data instanceof PersonExtraSettingEntity){
			PersonExtraSettingEntity bean = (PersonExtraSettingEntity) data;
			// Switches on the row's title resource id. Only the clear-cache row acts, and only
			// after is_end_scan is true; before that a please-wait toast is shown. The music and
			// version rows do nothing.
			switch (bean.getTitle()) {
				case R.string.person_str_clear_cache:{
					if(!is_end_scan){
						ToastUtil.ToastString(rootActivity, "正在扫描缓存中，请稍等~");
						return;
					}
					clearCacheDialog();
				}
				break;
			}
		}
	}

	@Override
	public void onItemLongClick(Object data) {}

	@Override
	public void onItemClick(Object data, int childIndex) {}
}
