/*
 * Builds and drives one tile in a grid of learning modules, showing its GIF icon, name, download
 * progress and download button, and opening the module once its content is unzipped. Taps run a
 * download state machine stored in the ModularInfor or LargeModularInfo download state, where
 * state 8 means unzipped. Network requests go out with the private handler, and their replies come
 * back as messages dispatched on the shared field function. That field records which request was
 * sent last, so it must be set before each request. A permission check through UserControlService
 * gates launching, and moudlarCase then starts the screen for the module ID.
 */
package com.king.sysclearning.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.act.dubaudio.net.DubAudioAction;
import com.king.sysclearning.act.hopestar.ChoiceToReadActivity;
import com.king.sysclearning.activity.DianDuActivity;
import com.king.sysclearning.activity.JoinClassActivity;
import com.king.sysclearning.activity.ListenEverActivity;
import com.king.sysclearning.bean.FreeRange;
import com.king.sysclearning.bean.LargeModularInfo;
import com.king.sysclearning.bean.ModularInfor;
import com.king.sysclearning.bean.PurchaseInfo;
import com.king.sysclearning.bean.ReadingEventMsg;
import com.king.sysclearning.controler.ModularDownloadManager;
import com.king.sysclearning.controler.StartActivityListener;
import com.king.sysclearning.dao.PurchaseInfoDao;
import com.king.sysclearning.module.assign53.net._53AssignmentAction;
import com.king.sysclearning.module.assignment.net.EndAssignmentAction;
import com.king.sysclearning.module.film.net.FilmAction;
import com.king.sysclearning.module.speak.net.ActionDo;
import com.king.sysclearning.module.workbook.WorkBookActivity;
import com.king.sysclearning.net.RequestCallback;
import com.king.sysclearning.service.UserControlService;
import com.king.sysclearning.utils.Configure;
import com.king.sysclearning.utils.Constant;
import com.king.sysclearning.utils.DialogUtil;
import com.king.sysclearning.utils.FileOperate;
import com.king.sysclearning.utils.HttpPostRequest;
import com.king.sysclearning.utils.HttpPostRequest2;
import com.king.sysclearning.utils.ResolutionUtil;
import com.king.sysclearning.utils.SharedPreferencesUtils;
import com.king.sysclearning.utils.SoundEffectUtil;
import com.king.sysclearning.utils.Statistics;
import com.king.sysclearning.utils.Utils;
import com.king.sysclearning.widght.ExtGifImageView;
import com.king.sysclearning.widght.Toast_Util;
import com.rj.syslearning.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块Holder
 *
 */
@SuppressLint("NewApi")
public class FunctionModuleHolder{
	private final String TAG= "FunctionModuleHolder";
	/**
	 * Holds the last request sent; every handler branch compares against it, so a reply is read as
	 * belonging to whichever request set this most recently.
	 */
	private String function ="";
	private View rootView;
	private ExtGifImageView img;
	private TextView name;
	private ProgressBar progress;
	private ImageButton download;
	private ModularInfor infor;
	private LargeModularInfo largeInfo;
	/**
	 * Set true only by a tap on an unzipped module, so the animation-complete listener opens the
	 * module instead of ignoring the animation end.
	 */
	private boolean gifCompleteFlag = false;
	
	private Activity	 context;
	private Handler  	 handler;
	private ReadingEventMsg eventMsg;
	private StartActivityListener listener;
	
	/** 免费区间 */
	private FreeRange freeRange;
	
	/**
	 * True when the purchase list contains the current course ID; decides whether the E-Book opens
	 * at once or after the trial toast.
	 */
	private boolean combo = false;
	/**
	 * Optional typeface taken from the first vararg; stays null when none is passed, and null is
	 * then applied to the name view.
	 */
	private Typeface normal;
	
	/**
	 * The order is needed: the download state is adjusted first, the handler must exist before any
	 * request, and the views must be inflated before setDisplayContent touches name and img.
	 */
	public FunctionModuleHolder(LargeModularInfo largeInfo,ModularInfor infor, Activity context, ReadingEventMsg eventMsg,StartActivityListener listener,Typeface...typeface){
		this.infor 		= infor;
		this.largeInfo 	= largeInfo;
		this.context 	= context;
		this.eventMsg	= eventMsg;
		this.listener 	= listener;
		
		// Default free range, replaced only when the free-range request for module 1 succeeds and
		// parses.
		this.freeRange	= new FreeRange(0, 0, 2, 1);
		
		specialDisposeDownloadState();
		
		createHandler();
		
		if(infor != null && context != null){
			initView();
		}
		
		// The varargs array is empty rather than null when no typeface is given, so the length
		// check is what picks up the typeface.
		if(typeface!=null && typeface.length>0){
			normal = typeface[0];
		}
		
		// The purchase flag is refreshed before drawing, because setDisplayContent and later
		// clicks both rely on it.
		getCurrCoursePermission();
		setDisplayContent();
	}
	

	public void initView(){
		// Inflated with no parent, so the caller must attach getRootView() to its own container.
		rootView = ((LayoutInflater)(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.item_grid_modules, null);
		img = (ExtGifImageView)rootView.findViewById(R.id.sdv_item_grid_module);
		name = (TextView)rootView.findViewById(R.id.tv_item_grid_module);
		progress = (ProgressBar)rootView.findViewById(R.id.pgs_item_grid_module);
		download = (ImageButton)rootView.findViewById(R.id.ib_item_grid_module);

		setOnClick();
	}
	
	/**
	 * 针对一些比较特殊的模块做处理
	 */
	private void specialDisposeDownloadState(){
		//加入未下载，但其实不需要下载的模块，直接设置为解压状态
		if (Arrays.asList(Constant.UNZIP_MODULAR_IDS).contains(infor.getModuleID().trim())) {
			// Modules in UNZIP_MODULAR_IDS are marked unzipped, so they skip the download flow and
			// open straight through the permission check.
			infor.setDownloadingState(8);
		}
	}
	
	/**
	 * Anonymous Handler bound to the looper of the thread that builds the holder; the message
	 * codes follow the comments in each case.
	 */
	private void createHandler(){
		handler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1048577: // 请求成功
					try {
						// The reply body arrives as msg.obj and is parsed after string
						// concatenation, so a null obj becomes the text "null" and fails in
						// JSONException.
						JSONObject resData = new JSONObject("" + msg.obj);
						//判断请求的是哪个接口
						if ("http://main-api.example/Api/DataHand/GetModularLatestVersion".equals(function)) {
							// First download: counts the event, copies address, version and MD5
							// from the reply into infor, then hands it to the download manager.
							setDownloadStatistics();//下载统计
							infor.setModuleAddress(resData.getString("ModuleAddress"));
							infor.setModuleVersion(resData.getString("ModuleVersion"));
							infor.setMD5(resData.getString("MD5"));
							ModularDownloadManager.getInstance(context).download(infor);
						}else if("http://main-api.example/Api/DataHand/GetModularUpdate".equals(function)){
							// Update found: clears the image cache, resets state to 0 and progress
							// to 0 so the tile redraws as a fresh download, then downloads again.
							FileOperate.clearFrescoCache();// 清除图片缓存
							Toast_Util.ToastStringLong(context, "模块资源有更新，正在下载，请稍后...");
							infor.setModuleAddress(resData.getString("ModuleAddress"));
							infor.setModuleVersion(resData.getString("ModuleVersion"));
							infor.setMD5(resData.getString("MD5"));
							infor.setDownloadingState(0);
							infor.setProgress(0);
							ModularDownloadManager.getInstance(context).download(infor);
						}
						
						// 是否属于微课学校，是否加入班级
						else if("http://main-api.example/api/ClassInfo/GetUserSchoolAndClass".equals(function)){
							// Class query succeeded, so the speaking-class info is fetched next.
							new ActionDo(context, infor).doNetGetSpeakInfo();
						}
						
						// 获取随身听的资源url
						else if("http://main-api.example/api/HearResources/GetBookResources".equals(function)){
							// The sticky post must happen before startActivity so the listening
							// screen can read indexes, catalogue and URL when it subscribes.
							JSONObject jsonObject=new JSONObject();
							String url =resData .getString("ResourceUrl");
							try {
								jsonObject.put("currStairIndex", eventMsg.getStairIndex());
								jsonObject.put("currSecondaryIndex", eventMsg.getSecondaryIndex());
								jsonObject.put("data", eventMsg.getCatalogueArray());
								jsonObject.put("url",url );
								EventBus.getDefault().postSticky(jsonObject);
								Intent	intent =new Intent(context,ListenEverActivity.class );
								context.startActivity(intent);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} 
						//专属附加教材翻译版本接口
						else if("http://main-api.example/api/Course/GetExerciseBookInfo".equals(function)){

							// Same as the small-module branches but updates largeInfo and uses
							// downloadLarge; the statistics event still keys on infor's module ID.
							setDownloadStatistics();//下载统计
							largeInfo.setModuleAddress(resData.getString("ModuleAddress"));
							largeInfo.setModuleVersion(resData.getString("ModuleVersion"));
							largeInfo.setMD5(resData.getString("MD5"));
							ModularDownloadManager.getInstance(context).downloadLarge(largeInfo);
						}else if("http://main-api.example/api/Course/GetExerciseBookUpdate".equals(function)){
							FileOperate.clearFrescoCache();// 清除图片缓存
							Toast_Util.ToastStringLong(context, "模块资源有更新，正在下载，请稍后...");
							largeInfo.setModuleAddress(resData.getString("ModuleAddress"));
							largeInfo.setModuleVersion(resData.getString("ModuleVersion"));
							largeInfo.setMD5(resData.getString("MD5"));
							largeInfo.setDownloadingState(0);
							largeInfo.setProgress(0);
							ModularDownloadManager.getInstance(context).downloadLarge(largeInfo);
						}
						//53听力训练-获取最新资源
						else if("http://listen-api.example/NewAPI/Question/GetLatestResource".equals(function)){
							// This reply names its fields ResUrl, ResVersion and ResMD5 instead of
							// the ModuleAddress names.
							largeInfo.setModuleAddress(resData.getString("ResUrl"));
							largeInfo.setModuleVersion(resData.getString("ResVersion"));
							largeInfo.setMD5(resData.getString("ResMD5"));
							ModularDownloadManager.getInstance(context).downloadLarge(largeInfo);
						}
						//53听力训练-获取更新资源
						else if("http://listen-api.example/NewAPI/Question/GetUpdatedResource".equals(function)){
							FileOperate.clearFrescoCache();// 清除图片缓存
							Toast_Util.ToastStringLong(context, "模块资源有更新，正在下载，请稍后...");
							largeInfo.setModuleAddress(resData.getString("ResUrl"));
							largeInfo.setModuleVersion(resData.getString("ResVersion"));
							largeInfo.setMD5(resData.getString("ResMD5"));
							largeInfo.setDownloadingState(0);
							largeInfo.setProgress(0);
							ModularDownloadManager.getInstance(context).downloadLarge(largeInfo);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 1048578:
				case 1048580: // 请求未成功
					// Re-enabled because the tap disabled the image and no download will follow.
					img.setEnabled(true);
					if ("http://main-api.example/api/Course/GetExerciseBookInfo".equals(function) ||
						"http://main-api.example/Api/DataHand/GetModularLatestVersion".equals(function)||
						"http://main-api.example/api/HearResources/GetBookResources".equals(function)
						|| "http://listen-api.example/NewAPI/Question/GetLatestResource".equals(function)) {
						// First-time requests that return no success show the expect dialog, while
						// update checks fall back to opening the already unzipped module.
						DialogUtil.createExpectDialog(context);
					}else if ("http://main-api.example/api/Course/GetExerciseBookUpdate".equals(function)||
							"http://main-api.example/Api/DataHand/GetModularUpdate".equals(function)||	
							"http://listen-api.example/NewAPI/Question/GetUpdatedResource".equals(function)) {
						changeMoudlar();
					}
					else if ("http://main-api.example/api/ClassInfo/GetUserSchoolAndClass".equals(function)) {
						DialogUtil.createJoinClassTipPressShuoshuokanDialog(context,handler);
					}
					break;
				case 1048579: // 请求失败
					img.setEnabled(true);
					if ("http://main-api.example/api/Course/GetExerciseBookInfo".equals(function) ||
						"http://main-api.example/Api/DataHand/GetModularLatestVersion".equals(function)||
						"http://main-api.example/api/HearResources/GetBookResources".equals(function)
						|| "http://listen-api.example/NewAPI/Question/GetLatestResource".equals(function)) {
						// On a hard failure the loading-failed dialog gets this handler, the same
						// one that handles reload message 1048615.
						DialogUtil.createLoadingFailedDialog(context,handler);
					}else if ("http://main-api.example/api/Course/GetExerciseBookUpdate".equals(function)||
							"http://main-api.example/Api/DataHand/GetModularUpdate".equals(function)||	
							"http://listen-api.example/NewAPI/Question/GetUpdatedResource".equals(function)) {
						changeMoudlar();
					} else if ("http://main-api.example/api/ClassInfo/GetUserSchoolAndClass".equals(function)) {
						DialogUtil.createLoadingFailedDialog(context,handler);
					}
					break;
				case 1048615: // 重新加载
					if ("http://main-api.example/api/Course/GetExerciseBookInfo".equals(function)) {
						// Reload re-sends whichever request function names; both large-module
						// entry points go back through the free-range step for module 1.
						getLargeModularInfo();
					}
					else if ("http://main-api.example/Api/DataHand/GetModularLatestVersion".equals(function)) {
						getModularInfo();
					}else if ("http://main-api.example/api/Course/GetExerciseBookUpdate".equals(function)) {
						getLargeModularUpdate();
					}else if ("http://main-api.example/Api/DataHand/GetModularUpdate".equals(function)) {
						getModularUpdate();
					}
					else if ("http://main-api.example/api/ClassInfo/GetUserSchoolAndClass".equals(function)) {
						bundleSchoolAndClassOrNot();
					}else if ("http://main-api.example/api/HearResources/GetBookResources".equals(function)){
						getSuishentingResUrl();
					}else if ("http://listen-api.example/NewAPI/Question/GetLatestResource".equals(function)) {
						getLargeModularInfo();
					}else if ("http://listen-api.example/NewAPI/Question/GetUpdatedResource".equals(function)) {
						getLargeModularUpdate();
					}
					break;
				case 1048630: // 进入加入班级页面
					Statistics.onEvent(context, "btn_shuoshuokan_join_now");
					// The module info travels as an extra, and request code 4 lets the activity
					// deliver its result to context.
					Intent intent=new Intent(context,JoinClassActivity.class);
					intent.putExtra("moduleName", infor);
					context.startActivityForResult(intent,4);
					break;
				
				default:
					break;
				}
			};
		};
	}
	
	private void setDownloadStatistics(){
		// Maps module ID pairs to one statistics event; IDs not listed send nothing.
		if(infor.getModuleID().equals("1") || infor.getModuleID().equals("51")) {//口语点读
			Statistics.onEvent(context, "download_module_diandu");
		}else if(infor.getModuleID().equals("2")|| infor.getModuleID().equals("52")){//趣配音
			Statistics.onEvent(context, "download_module_dub");
		}else if(infor.getModuleID().equals("10")){//说说课
			Statistics.onEvent(context, "download_module_shuoshuokan");
		}else if(infor.getModuleID().equals("8")|| infor.getModuleID().equals("58")){//随身听
			Statistics.onEvent(context, "download_module_suishenting");
		}
	}
	
	private void setOnClick() {
		
		//列表模块item点击设置gif的监听
		img.setGifClickListener(new ExtGifImageView.GifClickListener() {
			
			@Override
			public void onGifClick(View v) {
				// The image stays disabled until a result path or setProgress enables it again,
				// blocking repeated taps during a request.
				v.setEnabled(false);
				SoundEffectUtil.setModularSound(context, infor.getModuleID());
			
				// Cleared on every tap; only state 8 sets it again, so an animation end after any
				// other state does nothing.
				gifCompleteFlag = false;
				// IDs in LARGE_MODULAR_IDS read their state from largeInfo; all others use infor.
				if(Arrays.asList(Constant.LARGE_MODULAR_IDS).contains(infor.getModuleID().trim())){
					setLargeModularClickState(v);
				}else{
					setModularClickState(v);
				}
				
			}
		});
		//列表模块item点击效果监听
		img.setGifAnimationCompletedListener(new ExtGifImageView.GifAnimationCompletedListener() {
			
			@Override
			public void onGifAnimationCompleted() {
				//是否播放跳转动作
				if(gifCompleteFlag){
					if(Arrays.asList(Constant.LARGE_MODULAR_IDS).contains(infor.getModuleID().trim())){
						//大模块

						if(largeInfo.getDownloadingState() == 8){
							// Online, an unzipped large module first checks for updates; offline
							// it opens directly.
							if (Utils.isNetworkAvailable(context)) {
								getLargeModularUpdate();
							} else {
								changeMoudlar();
							}
						}
						
					}else{
						//普通模块
						switch (infor.getDownloadingState()) {
						case 8:
							if (Utils.isNetworkAvailable(context)) {
								// Modules that never download have nothing to update, so they open
								// without a request.
								if (Arrays.asList(Constant.UNZIP_MODULAR_IDS).contains(infor.getModuleID().trim())) {
									changeMoudlar();
								}else {
									// function must be set here because getModularUpdate does not
									// set it.
									function = "http://main-api.example/Api/DataHand/GetModularUpdate";
									getModularUpdate();
								}
							} else {
								changeMoudlar();
							}
							break;
						default:
							break;
						}
					}
					// Runs for both large and small modules once the flagged animation ends.
					img.setEnabled(true);
				}
				
			}
		});
		
		// 下载图标上的点击事件监听
		download.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// Routes taps on the download icon through the image view's performClick.
				img.performClick();
			}
		});
	}
	
	/**
	 * 模块点击事件，适用于已经有模块内容的页面
	 */
	public void performClick(){
		// Unlike a GIF tap, an unzipped module checks for updates or opens right away here,
		// without waiting for an animation.
		if(infor.getDownloadingState() == 8){
			if (Utils.isNetworkAvailable(context)) {
				function = "http://main-api.example/Api/DataHand/GetModularUpdate";
				getModularUpdate();
			} else {
				changeMoudlar();
			}
		}else{
			// Every other state goes through the small-module logic with img as the view to
			// re-enable.
			SoundEffectUtil.setModularSound(context, infor.getModuleID());
			setModularClickState(img);
		}
	}
	
	/**
	 * 初始化小模块的点击事件
	 */
	private void setModularClickState(View v){
		if (infor != null) {
			switch (infor.getDownloadingState()) {
			
			// 未下载状态-->开始下载 
			case 0:
				Log.d(TAG, "onClick--->0");
				// 判断网络是否可用
				if(Arrays.asList(Constant.MODULAR_IDS).contains(infor.getModuleID().trim())){
					// Only IDs in MODULAR_IDS can be downloaded; others get the expect dialog.
					if (Utils.isNetworkAvailable(context)) {
						// Set before getModularInfo, which does not set function itself.
						function = "http://main-api.example/Api/DataHand/GetModularLatestVersion";
						getModularInfo();
					}else{
						v.setEnabled(true);
						DialogUtil.createLoadingFailedDialog(context,handler);
					}
				}else{
					//碎片化学习用此提示
					DialogUtil.createExpectDialog(context);
					// The view is re-enabled here, since no request is sent on this path.
					v.setEnabled(true);
				}
				
				break;
				
			// 下载中状态-->取消下载
			case 1:

				Log.d(TAG, "onClick--->1");
				ModularDownloadManager.getInstance(context).cancelDownload(infor);// 取消下载
				
				// Cancelling mid-download keeps partial data as paused (3); with no progress yet,
				// it returns to not downloaded (0).
				if(infor.getProgress() > 0){
					infor.setDownloadingState(3);// 暂停
				}else{
					infor.setDownloadingState(0);// 未下载
				}
				setProgress();// 刷新进度条
				
				break;
				
			// 准备下载状态-->取消下载
			case 2:

				Log.d(TAG, "onClick--->2");
				ModularDownloadManager.getInstance(context).cancelDownload(infor);// 取消下载
				// A pending download always becomes paused, whatever its progress.
				infor.setDownloadingState(3);// 暂停
				setProgress();// 刷新进度条
				
				break;
				
			// 等待下载或者暂停状态-->继续下载
			case 3:
			case 5:

				Log.d(TAG, "onClick--->5");
				// Paused and waiting both resume through the same download call.
				if (Utils.isNetworkAvailable(context)) {
					ModularDownloadManager.getInstance(context).download(infor);// 下载
				} else {
					v.setEnabled(true);
					Toast.makeText(context, R.string.str_network_inavailable, Toast.LENGTH_SHORT).show();
				}
				
				break;
				
			// State 4 has no break and falls into state 6, so both start unzipping.
			case 4:

				Log.d(TAG, "onClick--->4");
				
			case 6:
				
				ModularDownloadManager.getInstance(context).startUnZip(infor);// 开始解压
				setProgress();// 刷新进度条
				
				break;
				
			// Unzipped: only arms the flag; opening happens when the press animation finishes.
			case 8:
				gifCompleteFlag = true;
				break;
				
			default:
				break;
			}
		}
	}
	
	/**
	 * 初始化大模块的点击事件
	 */
	private void setLargeModularClickState(View v){
		// Mirror of setModularClickState over largeInfo, using the large download, cancel and
		// unzip calls.
		if (largeInfo !=null) {
			switch (largeInfo.getDownloadingState()) {
			
			// 未下载状态-->开始下载 
			case 0:
				
				Log.d(TAG, "onClick--->0");
				// 判断网络是否可用
				if (Utils.isNetworkAvailable(context)) {
					// No MODULAR_IDS check here; every large module can download when online.
					getLargeModularInfo();
				}else{
					v.setEnabled(true);
					DialogUtil.createLoadingFailedDialog(context,handler);
				}
				break;
				
			// 下载中状态-->取消下载
			case 1:

				Log.d(TAG, "onClick--->1");
				ModularDownloadManager.getInstance(context).cancelLargeDownload(largeInfo);// 取消下载
				
				// Same cancel rule as small modules: progress above 0 pauses, none resets to 0.
				if(largeInfo.getProgress() > 0){
					largeInfo.setDownloadingState(3);// 暂停
				}else{
					largeInfo.setDownloadingState(0);// 未下载
				}
				setProgress();// 刷新进度条
				
				break;
				
			// 准备下载状态-->取消下载
			case 2:

				Log.d(TAG, "onClick--->2");
				ModularDownloadManager.getInstance(context).cancelLargeDownload(largeInfo);// 取消下载
				largeInfo.setDownloadingState(3);// 暂停
				setProgress();// 刷新进度条
				
				break;
				
			// 等待下载或者暂停状态-->继续下载
			case 3:
			case 5:

				Log.d(TAG, "onClick--->5");
				if (Utils.isNetworkAvailable(context)) {
					ModularDownloadManager.getInstance(context).downloadLarge(largeInfo);// 下载
				} else {
					v.setEnabled(true);
					Toast.makeText(context, R.string.str_network_inavailable, Toast.LENGTH_SHORT).show();
				}
				
				break;
				
			case 4:

				Log.d(TAG, "onClick--->4");
				
			case 6:
				
				ModularDownloadManager.getInstance(context).startUnZipLarge(largeInfo);// 开始解压
				setProgress();// 刷新进度条
				
				break;
				
			case 8:
				gifCompleteFlag = true;
				break;
				
			default:
				break;
			}
		}
	}
	
	/** 根据模块判断替换请求地址 */
	private String replaceUrlAddress(String urlStr){
		// IDs in MODULAR_ID_RJYX get the main host swapped for Configure.ipAddress_rjyx(); all
		// others get that host swapped back, so either form of the address maps to the right
		// server.
		if(Arrays.asList(Constant.MODULAR_ID_RJYX).contains(infor.getModuleID().trim())){
			return urlStr.replaceAll("http://main-api.example", Configure.ipAddress_rjyx());
		}else{
			return urlStr.replaceAll(Configure.ipAddress_rjyx(), "http://main-api.example");
		}
	}
	
	/**
	 * 获取最新模块信息
	 */
	private void getModularInfo(){
		// Caller must set function first, or the reply lands in the wrong handler branch.
		try {
			JsonObject data = new JsonObject();
			data.addProperty("ModuleID", infor.getModuleID());
			data.addProperty("BookID", infor.getBookID());
			data.addProperty("SecondTitleID", infor.getSecondTitleID());
			data.addProperty("FirstTitleID", infor.getFirstTitleID());
			// Sends module, book and both title IDs; the reply arrives on the handler as message
			// 1048577 or a failure code.
			new HttpPostRequest(context, replaceUrlAddress("http://main-api.example/Api/DataHand/GetModularLatestVersion"), 
					data, handler, true);
		} catch (Exception e) {
			Toast.makeText(context, R.string.str_network_inavailable, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取模块更新
	 */
	private void getModularUpdate(){
		try {
			JsonObject data = new JsonObject();
			data.addProperty("ModuleID", infor.getModuleID());
			data.addProperty("BookID", infor.getBookID());
			data.addProperty("SecondTitleID", infor.getSecondTitleID());
			data.addProperty("FirstTitleID", infor.getFirstTitleID());
			data.addProperty("ModuleVersion", infor.getModuleVersion());
			// Adds the current ModuleVersion so the server can decide whether an update exists.
			new HttpPostRequest(context, replaceUrlAddress("http://main-api.example/Api/DataHand/GetModularUpdate"), 
					data, handler, false);
		} catch (Exception e) {
			Toast.makeText(context, R.string.str_network_inavailable, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取大模块最新信息
	 */
	private void getLargeModularInfo(){
		
		// Module 12 uses a separate server, keyed by the current course ID in preferences, and
		// skips replaceUrlAddress.
		if("12".equals(infor.getModuleID())){
			// 听力训练
			function = "http://listen-api.example/NewAPI/Question/GetLatestResource";
			Map<String, String> data = new HashMap<String, String>();
			// The course comes from preferences, not from largeInfo.
			data.put("OtherBookID", Utils.sharePreGet(context, "CurrentCourseID"));
			new HttpPostRequest2(context, function, data, handler, true);
		}
		else if("1".equals(infor.getModuleID())){
			//主模块口语点读：先请求免费区间

			new com.king.sysclearning.net.HttpPostRequest("http://main-api.example/api/Account/SetEbookConfig", null,false)
			.setRequestCallback(new RequestCallback() {
				
				@Override
				public void onSuccess(String data) {
					try{
						JSONObject json = new JSONObject(data);
						// A reply whose data field fails to parse keeps the previous freeRange and
						// skips caching, but the catch lets the resource request still run.
						freeRange = new Gson().fromJson(json.getString("data"),new TypeToken<FreeRange>(){}.getType());
						//保存免费区间的结果
						String fileName = "freeRange.json";//添加缓存的文件名
						// The whole reply, not just the data field, is written to the cache file.
						FileOperate.saveJsonData(data, Configure.folder_cache,fileName);
					}catch(Exception e){
						e.printStackTrace();
					}
					//保存完数据后再向服务器请求点读的资源
					getEbookLatestInfo();
				}
				
				@Override
				public void onFailed(String errorMsg) {
					//请求免费区间失败的情况也进行点读的资源请求
					getEbookLatestInfo();
				}
			}).start();
		}else{
			// Other large modules go straight to the resource request with no free-range step.
			getEbookLatestInfo();
		}
	}
	
	/** 获取点读最新资源 */
	private void getEbookLatestInfo(){
		// function is set here, only after the async free-range call for module 1, so a reply to
		// an earlier request can still arrive under the old value.
		function = "http://main-api.example/api/Course/GetExerciseBookInfo";
		try {
			JsonObject data = new JsonObject();
			data.addProperty("ModuleID", largeInfo.getModuleID());
			data.addProperty("CourseID", largeInfo.getBookID());
			// CourseID is filled from largeInfo.getBookID().
			new HttpPostRequest(context, replaceUrlAddress(function), data, handler, true);
		} catch (Exception e) {
			Toast.makeText(context, R.string.str_network_inavailable, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取更新
	 */
	private void getLargeModularUpdate(){
		
		// Same three-way split as getLargeModularInfo, ending in getEbookUpdate instead.
		if("12".equals(infor.getModuleID())){
			// 听力训练
			function = "http://listen-api.example/NewAPI/Question/GetUpdatedResource";
			Map<String, String> data = new HashMap<String, String>();
			data.put("OtherBookID", Utils.sharePreGet(context, "CurrentCourseID"));
			// Sends the installed version so the server can return only newer resources.
			data.put("ResVersion", largeInfo.getModuleVersion());
			new HttpPostRequest2(context, function, data, handler, true);
		}
		else if("1".equals(infor.getModuleID())){
			//主模块口语点读：先请求免费区间
			new com.king.sysclearning.net.HttpPostRequest("http://main-api.example/api/Account/SetEbookConfig", null,false)
			.setRequestCallback(new RequestCallback() {
				
				@Override
				public void onSuccess(String data) {
					try{
						JSONObject json = new JSONObject(data);
						// Same parsing and caching as the first-download path; failure still goes
						// on to the update request.
						freeRange = new Gson().fromJson(json.getString("data"),new TypeToken<FreeRange>(){}.getType());
						//保存免费区间的结果
						String fileName = "freeRange.json";//添加缓存的文件名
						FileOperate.saveJsonData(data, Configure.folder_cache,fileName);
					}catch(Exception e){
						e.printStackTrace();
					}
					//保存完数据后再向服务器请求点读的资源更新
					getEbookUpdate();
				}
				
				@Override
				public void onFailed(String errorMsg) {
					//请求免费区间失败的情况也进行点读的资源更新请求
					getEbookUpdate();
				}
			}).start();
		}else{
			getEbookUpdate();
		}
	}	

	/**
	 * 获取点读模块更新
	 */
	private void getEbookUpdate(){
		
		// Version is sent alongside module and course so only a newer package comes back.
		function = "http://main-api.example/api/Course/GetExerciseBookUpdate";
		try {
			JsonObject data = new JsonObject();
			data.addProperty("ModuleID", largeInfo.getModuleID());
			data.addProperty("CourseID", largeInfo.getBookID());
			data.addProperty("Version", largeInfo.getModuleVersion());
			new HttpPostRequest(context, replaceUrlAddress(function), data, handler, false);
		} catch (Exception e) {
			Toast.makeText(context, R.string.str_network_inavailable, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询当前用户是否属于这个微课学校并且是否存在班级 
	 */
	private void bundleSchoolAndClassOrNot() {
		// With no login, only a toast is shown and function is left unchanged.
		if(!UserControlService.getInstance().userIsLogin()){
			Toast_Util.ToastString(context, "用户尚未登录");
		}else{
			// This request is not passed through replaceUrlAddress.
			function = "http://main-api.example/api/ClassInfo/GetUserSchoolAndClass";
			JsonObject data = new JsonObject();
			String strUserID = Utils.sharePreGet(context, "UserID");
			data.addProperty("UserID", strUserID);
			new HttpPostRequest(context, function, data, handler,false);
		}
		
	}
	
	
	
	/**
	 * 获取随身听的资源url
	 */
	private void getSuishentingResUrl(){
		// The book ID is the current course ID from preferences; success opens the listening
		// screen from the handler.
		function = "http://main-api.example/api/HearResources/GetBookResources";
		JsonObject data = new JsonObject();
		String currentCourseID = Utils.sharePreGet(context, "CurrentCourseID");
		data.addProperty("BookID",currentCourseID);
		new HttpPostRequest(context, function, data, handler,false);
	}
	
	/** 进入点读的事件 */
	private void getInEbook(){
		
		Statistics.onEvent(context,"click_module_diandu");
		
		// Without a listener the E-Book is not opened, though the click statistic is still sent.
		if (listener != null) {
			// Start and end pages come from the unzipped folder name; the result is read at
			// indexes 0 and 1.
			int[] ePage = Utils.getReadingPageRange(largeInfo.getUnzipFileName());
			eventMsg.setsPage(ePage[0]);
			eventMsg.setePage(ePage[1]);
			eventMsg.setModularInfor(infor);
			eventMsg.setLargeModularInfo(largeInfo);
			eventMsg.setFreeRange(freeRange);
			eventMsg.getStairIndex();
			eventMsg.getSecondaryIndex();
			// Posted sticky so DianDuActivity receives it after it starts and subscribes.
			EventBus.getDefault().postSticky(eventMsg);
			Intent	intent =new Intent(context,DianDuActivity.class );
			context.startActivity(intent);
		}
	}
	
	/** ------------------------------------------判断点击事件，启动相应的模块---------------------------------------- */
	
	/**
	 * 校验模块权限
	 */
	private void changeMoudlar(){
		// Every module opens through this check; moudlarCase runs only from onSuccess, and
		// onFinish does nothing.
		UserControlService.getInstance().controlUserModuleAction(
				context, 
				infor.getModuleID(), 
				new UserControlService.ActionSuccess() {
			
			@Override
			public void onSuccess(String status) {
				moudlarCase();
			}
			@Override
			public void onFinish(String status) {
				
			}
		});
	}
	
	/** 根据模块ID启动相应的模块 */
	private void moudlarCase(){
		// IDs are trimmed before comparing, so stray spaces from the data still match.
		if ("1".equals(infor.getModuleID().trim())) {//口语点读
			if(combo){
				getInEbook();
			}else{
				// Without a purchase, the trial toast shows and the E-Book opens 1000 ms later,
				// posted on the root view.
				toastOnProbation(context);
				//延迟1秒进入页面
				getRootView().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						getInEbook();
						
					}
				},1000);
			}
		} else if ("2".equals(infor.getModuleID().trim())) {//趣配音
			Statistics.onEvent(context, "btn_module_dub");
			Intent intent = new Intent();
			intent.setClass(context, com.king.sysclearning.dub.activity.MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("BookID", infor.getBookID());// 课本ID
			bundle.putString("FirstTitleID", infor.getFirstTitleID());
			bundle.putString("SecondTitleID", infor.getSecondTitleID());
			bundle.putString("ModularID", infor.getModuleID());// 模块ID
			bundle.putString("SourcePath", infor.getUnzipFileName());// 模块资源路径
			bundle.putString("IsActive", infor.getIsActive());
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else if ("16".equals(infor.getModuleID().trim())) {//配音匹配
			DubAudioAction.gotoDubAudioMatch(context);
		}else if ("10".equals(infor.getModuleID().trim())) {//说说课
			Statistics.onEvent(context, "click_module_shuoshuokan");
			// Unless Configure.AppID matches one of two specific IDs, the speaking info is fetched
			// directly; with those IDs the school and class check runs first.
			if(!Configure.AppID.equals("APP_ID_PLACEHOLDER_1")
					&& !Configure.AppID.equals("APP_ID_PLACEHOLDER_2")){
				new ActionDo(context, infor).doNetGetSpeakInfo();// 获取班级信息
			}else{
				bundleSchoolAndClassOrNot();
			}

		} else if ("8".equals(infor.getModuleID().trim())) {// 随身听
			Statistics.onEvent(context, "click_module_suishenting");
			getSuishentingResUrl();
			
		}else if ("11".equals(infor.getModuleID().trim())) {// 希望中国
			Statistics.onEvent(context, "click_module_xiwangzhongguo");
			context.startActivity(new Intent(context, ChoiceToReadActivity.class));
		} else if ("12".equals(infor.getModuleID().trim())) {// 听力训练
			// Module 12 needs the unzipped large-module path.
			_53AssignmentAction.goTo53Assing(context, largeInfo.getUnzipFileName());
		}else if ("13".equals(infor.getModuleID().trim())) {// 课后练习
			Log.d("changeMoudlar", "largeInfo.getUnzipFileName(): " + largeInfo.getUnzipFileName());

			Intent	intent =new Intent();
			intent.setClass(context, WorkBookActivity.class);
			
			Bundle bundle=new Bundle();
			bundle.putString("FirstIitleID", infor.getFirstTitleID());
			bundle.putString("SecondIitleID", infor.getSecondTitleID());
			bundle.putString("ResPath", largeInfo.getUnzipFileName());
			intent.putExtras(bundle);
			
			context.startActivity(intent);
			
		}else if ("14".equals(infor.getModuleID().trim())) {// 期末测试
			Statistics.onEvent(context, "click_module_qimoceshi");
			Log.d("changeMoudlar", "largeInfo.getUnzipFileName(): " + largeInfo.getUnzipFileName());
			EndAssignmentAction.goSchoolMain(context, infor.getModuleID().trim(), infor.getModuleName().trim(), infor.getBookID(), largeInfo.getUnzipFileName());
		}else if ("15".equals(infor.getModuleID().trim())) {// 视频
			FilmAction.gotoFileMain(context);
		}
		//融教易学的模块处理
		else if ("51".equals(infor.getModuleID().trim())) {//融教易学-点读
			// Exceptions while serializing or launching are caught, so a failure here leaves the
			// user on the grid.
			try{
				Configure.gotoRJYXDiandu(context, 
						eventMsg.getStairIndex(), 
						eventMsg.getSecondaryIndex(), 
						new Gson().toJson(infor), 
						new Gson().toJson(largeInfo),
						eventMsg.getCatalogueArray().toString());
			}catch(Exception e){
				e.printStackTrace();
			}
		}else if ("52".equals(infor.getModuleID().trim())) {//融教易学-趣配音
			int stairIndex = eventMsg.getStairIndex();
			int secondaryIndex = eventMsg.getSecondaryIndex();
			Configure.gotoRJYXQuPeiYin(context, 
					stairIndex, 
					secondaryIndex, 
					infor.getBookID(), 
					infor.getFirstTitleID(), 
					infor.getSecondTitleID(), 
					infor.getModuleID(), 
					infor.getUnzipFileName(), 
					infor.getIsActive());
		}else if ("58".equals(infor.getModuleID().trim())) {//融教易学-随身听
			// Falls back to an empty path when no large-module info is attached.
			String resPath = "";
			if(largeInfo!=null){
				resPath = largeInfo.getUnzipFileName();
			}
			Configure.gotoRJYXSuiShenTing(context, 
					eventMsg.getStairIndex(), 
					eventMsg.getSecondaryIndex(), 
					eventMsg.getCatalogueArray(), 
					resPath, 
					infor.getModuleID());
		}else if ("63".equals(infor.getModuleID().trim())) {//融教易学-新学案（练习册）
			Configure.gotoRJYXLianXiCe(context, infor.getFirstTitleID(), infor.getSecondTitleID(), largeInfo.getUnzipFileName());
		}
	}
	
	/** ------------------------------------------判断点击事件，启动相应的模块-已结束---------------------------------------- */
	
	/**
	 * 设置要显示的内容信息
	 */
	public void setDisplayContent(){
		// Stays 0 when the module ID is not found in Constant.MODULAR_ID, and 0 is then passed to
		// setGifs.
		int drawable_id = 0;
		int drawable_pressed_id = 0;
		
		List<PurchaseInfo> purchaseInfos;
		// This local flag is computed the same way as the field and only chooses the VIP icon.
		boolean combo = false;
		purchaseInfos = new PurchaseInfoDao().getList();
		String courseID = SharedPreferencesUtils.sharePreGet(context, "CurrentCourseID");
		if(purchaseInfos!=null){
			combo = purchaseInfos.contains(new PurchaseInfo(courseID));
		}
		
		name.setTypeface(normal);
		name.setTextColor(context.getResources().getColor(R.color.text_color_orange));
		
		// The loop bound is MODULAR_DEFAULT_GIF.length, so MODULAR_ID and MODULAR_PRESSED_GIF must
		// be at least as long and in the same order.
		for (int i = 0; i < Constant.MODULAR_DEFAULT_GIF.length; i++) {
			if (infor.getModuleID() != null && infor.getModuleID().trim().equals(Constant.MODULAR_ID[i])) {
				drawable_id = Constant.MODULAR_DEFAULT_GIF[i];
				drawable_pressed_id = Constant.MODULAR_PRESSED_GIF[i];
				
				// A purchased E-Book gets the VIP icons in place of the defaults.
				if(infor.getModuleID().trim().equals("1") && combo){
					drawable_id = R.drawable.bg_module_diandu_vip_default;
					drawable_pressed_id = R.drawable.bg_module_diandu_vip_pressed;
				}
				// Module 2 with IsActive equal to "1" gets the pumpkin icons.
				if(infor.getModuleID().trim().equals("2") && infor.getIsActive()!=null && infor.getIsActive().equals("1")){
					drawable_id = R.drawable.icon_pumpkin_default;
					drawable_pressed_id = R.drawable.icon_pumpkin_pressed;
				}
				break;
			}
		}

		// The background is cleared so only the GIF frames show.
		img.setBackground(null);
		img.setGifs(drawable_id,drawable_pressed_id);
		
		// Module 1 always shows "E-Book" in place of its stored name.
		name.setText(infor.getModuleName().trim());
		
		//点读模块名字显示为E-Book
		if("1".equals(infor.getModuleID().trim())){
			name.setText("E-Book");
		}
		
		// Drawing ends with the progress refresh, which also re-enables the image.
		setProgress();
	}
	
	/**
	 * 设置进度
	 */
	public void setProgress(){
		// Same large/small split as the click handler, so the shown state always matches the
		// object that clicks act on.
		if(Arrays.asList(Constant.LARGE_MODULAR_IDS).contains(infor.getModuleID().trim())){
			setLargeProgress();
		}else{
			setTinyProgress();
		}
		
		// Runs after every refresh, undoing the disable set by a tap.
		img.setEnabled(true);
	}
	
	/**
	 * 设置小模块的下载进度
	 */
	public void setTinyProgress(){
		// States 4 and 6 match no case here and leave the views as they were.
		if (infor != null) {
			switch (infor.getDownloadingState()) {
			
			// 未下载
			case 0:

				progress.setVisibility(View.INVISIBLE);
				download.setVisibility(View.VISIBLE);

				// With no module address the name and download button are hidden, so a tile with
				// no resource shows only its icon.
				if (infor.getModuleAddress() != null && !infor.getModuleAddress().equals("")) {
					name.setVisibility(View.VISIBLE);
					download.setVisibility(View.VISIBLE);
				} else {
					name.setVisibility(View.INVISIBLE);
					download.setVisibility(View.INVISIBLE);
				}

				download.setBackgroundResource(R.drawable.icon_module_download_normal);

				break;
				
			// 下载中
			case 1:

				name.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.VISIBLE);
				download.setVisibility(View.VISIBLE);

				download.setBackgroundResource(R.drawable.icon_module_downloading);

				break;
				
			// 准备下载
			case 2:

				name.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.VISIBLE);
				download.setVisibility(View.VISIBLE);

				// Progress times 100, truncated; a stored progress of 0.456 becomes 45.
				progress.setProgress((int) (infor.getProgress() * 100));
				download.setBackgroundResource(R.drawable.icon_module_downloading);

				break;
				
			// 暂停
			case 3:

				download.setVisibility(View.VISIBLE);

				// A pause with progress keeps the bar visible; with none, the name shows again.
				if (infor.getProgress() > 0) {
					name.setVisibility(View.INVISIBLE);
					progress.setVisibility(View.VISIBLE);
					progress.setProgress((int) (infor.getProgress() * 100));
				} else {
					name.setVisibility(View.VISIBLE);
					progress.setVisibility(View.INVISIBLE);
				}

				download.setBackgroundResource(R.drawable.icon_module_download_normal);

				break;
				
			// 等待下载
			case 5:

				download.setVisibility(View.VISIBLE);
				download.setBackgroundResource(R.drawable.icon_module_download_normal);

				break;
				
			// 已解压
			case 8:

				// Unzipped hides both bar and button and shows the name.
				name.setVisibility(View.VISIBLE);
				progress.setVisibility(View.INVISIBLE);
				download.setVisibility(View.INVISIBLE);
				break;

			default:
				break;
			}
		}
	}
	
	/** 设置大模块的下载进度 */
	public void setLargeProgress(){
		// Same layout rules as setTinyProgress, read from largeInfo; with no large info nothing
		// changes.
		if (largeInfo !=null) {
			switch (largeInfo.getDownloadingState()) {
			
			// 未下载
			case 0:
				progress.setVisibility(View.INVISIBLE);
				download.setVisibility(View.VISIBLE);
				
				name.setVisibility(View.VISIBLE);
				download.setVisibility(View.VISIBLE);
				
				download.setBackgroundResource(R.drawable.icon_module_download_normal);
				break;
				
			// 下载中
			case 1:

				name.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.VISIBLE);
				download.setVisibility(View.VISIBLE);

				download.setBackgroundResource(R.drawable.icon_module_downloading);

				break;
				
			// 准备下载
			case 2:

				name.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.VISIBLE);
				download.setVisibility(View.VISIBLE);

				progress.setProgress((int) (largeInfo.getProgress() * 100));
				download.setBackgroundResource(R.drawable.icon_module_downloading);

				break;
				
			// 暂停
			case 3:

				download.setVisibility(View.VISIBLE);

				if (largeInfo.getProgress() > 0) {
					name.setVisibility(View.INVISIBLE);
					progress.setVisibility(View.VISIBLE);
					progress.setProgress((int) (largeInfo.getProgress() * 100));
				} else {
					name.setVisibility(View.VISIBLE);
					progress.setVisibility(View.INVISIBLE);
				}

				download.setBackgroundResource(R.drawable.icon_module_download_normal);

				break;
				
			// 等待下载
			case 5:

				download.setVisibility(View.VISIBLE);
				download.setBackgroundResource(R.drawable.icon_module_download_normal);

				break;
				
			// 已解压
			case 8:
				name.setVisibility(View.VISIBLE);
				progress.setVisibility(View.INVISIBLE);
				download.setVisibility(View.INVISIBLE);
				break;

			default:
				break;
			}
			
			// Redundant with setProgress but keeps the image enabled when this method is called on
			// its own.
			img.setEnabled(true);
		}
	}
	
	/**
	 * The three objects are replaced only when infor is non-null; otherwise the old ones are kept,
	 * but the tile is still redrawn.
	 */
	public void setData(LargeModularInfo largeInfo,ModularInfor infor,ReadingEventMsg eventMsg){
		if (infor!=null) {
			this.largeInfo 	= largeInfo;
			this.infor 		= infor;
			this.eventMsg 	= eventMsg;
		}
		// Re-run because the new infor may be one that needs no download.
		specialDisposeDownloadState();
		
		getCurrCoursePermission();
		setDisplayContent();
	}
	
	/**
	 * Returns the current small-module info, which setData may have replaced.
	 */
	public ModularInfor getData(){
		return this.infor;
	}
	
	/**
	 * Null when the constructor got a null infor or context, since initView was skipped.
	 */
	public View getRootView(){
		return rootView;
	}

	/** 点读展示试读 */
	public void toastOnProbation(Context context){
		// Casts context to Activity, so a non-Activity context throws ClassCastException.
		if(context!=null){
			ResolutionUtil res = new ResolutionUtil((Activity) context);
			// The offset is 48% of the screen width in pixels; a 1080-pixel-wide screen gives 518.
			int yOffset = (int)(res.getDm().widthPixels*0.48f);
			View toastOnProbation = LayoutInflater.from(context).inflate(R.layout.toast_on_probation, null);
			
			Toast toast = new Toast(context);
			toast.setView(toastOnProbation);
			toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, yOffset);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		}
	}
	
	/**
	 * Refreshes the field combo from the purchase list; when the list is null, combo keeps its
	 * previous value.
	 */
	private void getCurrCoursePermission(){
		List<PurchaseInfo> purchaseInfos;
		purchaseInfos = new PurchaseInfoDao().getList();
		String courseID = SharedPreferencesUtils.sharePreGet(context, "CurrentCourseID");
		if(purchaseInfos!=null){
			combo = purchaseInfos.contains(new PurchaseInfo(courseID));
		}
	}
}
