/*
 * Binds one module cell (animated icon, label, progress bar and button) to a XymainlistModuleInfo
 * and drives that module's download lifecycle. setData restores the state saved in storage, wires
 * the listeners and then renders. A click on the icon disables it and dispatches on the download
 * state: it may fetch the latest info and download, cancel, resume or unzip. For state 8 it only
 * sets a flag, and the icon-animation completion handler then checks for updates or calls
 * XymainlistModuleInfoProcessor. Network callbacks write into the shared data object and pass it
 * to XymainlistDownloadManager, and failures re-enable the icon.
 */
package com.zalrino.english.youxue.xymainlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.king.percent.support.PercentRelativeLayout;
import com.zalrino.english.R;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.zalrino.english.youxue.xymainlist.logic.XymainListFileOperate;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistDownloadManager;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleInfoProcessor;
import com.zalrino.english.youxue.xymainlist.logic.XymainlistModuleService;
import com.zalrino.english.youxue.xymainlist.net.XymainlistActionDo;
import com.zalrino.english.youxue.xypointread.entity.XypointreadAccessDesc;
import com.visualing.kinsun.core.holder.ViewHolder;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.core.util.FileOperate;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.util.Statistics;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import org.json.JSONObject;

import xl.kings.gif.ExtGifImageView;

/**
 * 模块UI 处理 Holder
 */
public class XymainlistModuleViewHolder extends ViewHolder {

	private ExtGifImageView sdv_item_grid_module;
	private ImageButton ib_item_grid_module;
	private TextView tv_item_grid_module;
	private ProgressBar pgs_item_grid_module;
	private XymainlistModuleListView moduleListView;//	列表界面
	private Context context;
	/**
	 * Cleared on every icon click and set only when the clicked module is in state 8, so the
	 * completion handler ignores animations that finish in any other state.
	 */
	private boolean gifCompleteFlag = false;
	PercentRelativeLayout rootShowView;
	public XymainlistModuleViewHolder(XymainlistModuleListView moduleListView, ViewGroup viewGroup) {
		super(viewGroup, R.id.class, R.layout.xymainlist_item_module);
		this.moduleListView = moduleListView;
		// The list view must really be a XymainlistModuleListFragment, otherwise this cast throws
		// ClassCastException.
		this.context = ((XymainlistModuleListFragment)moduleListView).getActivity();
	}

	//	特殊处理下载状态
	private void specialDisposeDownloadState(){
		// Unzipped modules default to state 8, but a stored "ds" value read below overrides this.
		if (data.isUnzipModular()){
			data.setDownloadingState(8);
		}
		// Builds the storage key prefix: bookID+moduleID for course-bound modules, otherwise the
		// second title ID is inserted, or the first title ID when the second is empty; e.g. book
		// "B1", second title "S2", module "M3" gives "B1S2M3", so the keys read are "B1S2M3ds",
		// "B1S2M3up" and "B1S2M3vc".
		String str = data
				.getBookID() + data.getModuleID();
		if (!data.isBinderOnCourse()){
			if(!TextUtils.isEmpty(data.getSecondTitleID())) {
				str = data
						.getBookID() + data.getSecondTitleID()+data.getModuleID();
			}else {
				str = data.getBookID() + data.getFirstTitleID()+data.getModuleID();
			}
		}
		String key = str + "ds";
		String stateStr = XymainlistModuleService.getInstance().iStorage().sharePreGet(key);
		if (!TextUtils.isEmpty(stateStr)){
			// A stored value that is not an integer makes parseInt throw NumberFormatException.
			data.setDownloadingState(Integer.parseInt(stateStr));
		}
		key = str + "up";
		stateStr = XymainlistModuleService.getInstance().iStorage().sharePreGet(key);
		// Unlike the state, the unzip name and version are applied without an emptiness check, so
		// they replace whatever the data held.
		data.setUnzipFileName(stateStr);
		key = str + "vc";
		stateStr = XymainlistModuleService.getInstance().iStorage().sharePreGet(key);
		data.setModuleVersion(stateStr);

	}
	private void setOnClick() {

		sdv_item_grid_module.setGifClickListener(new ExtGifImageView.GifClickListener() {
			@Override
			public void onGifClick(View v) {
				// Disabled to block repeat taps; it is enabled again by setProgress, by the
				// failure paths or by the animation completion handler.
				v.setEnabled(false);
				gifCompleteFlag = false;
				setModularClickState(v);
			}
		});

		sdv_item_grid_module.setGifAnimationCompletedListener(new ExtGifImageView.GifAnimationCompletedListener() {
			@Override
			public void onGifAnimationCompleted() {
				// Only a state-8 click sets the flag, so this branch runs only for modules that
				// were ready when clicked.
				if(gifCompleteFlag){
					switch (data.getDownloadingState()){
						case 8:
							// Online, an unzipped module goes straight to the processor and any
							// other module first asks the server for updates; offline, the
							// processor is used either way.
							if (FileOperate.isNetworkAvailable(context)){
								if (data.isUnzipModular()){
									chooseMoudle();
								}else {
									getModuleUpdateInfo();
								}
							}else {
								chooseMoudle();
							}
							break;
						default:
							break;
					}
					// Re-enabled here even though getModuleUpdateInfo may still be waiting on its
					// request.
					sdv_item_grid_module.setEnabled(true);
				}

			}
		});

		ib_item_grid_module.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Button taps are routed through the icon's own click handling, so both controls
				// follow one state machine.
				sdv_item_grid_module.performClick();

			}
		});
	}

	/**
	 * Maps the download state to an action: 0 fetches the latest info and downloads, 1 and 2
	 * cancel, 3 and 5 start the download, 4 and 6 unzip, and 8 defers to the animation completion
	 * handler.
	 */
	private void setModularClickState(View v) {
		if (data != null) {
			int downloadState = data.getDownloadingState();
			switch (downloadState) {
				case 0:
					if (FileOperate.isNetworkAvailable(context)) {
						getModuleLatestInfo();

					} else {
						// No request will run to re-enable the icon, so it is enabled here before
						// the dialog.
						v.setEnabled(true);
						MaterialDialog.showSureDialog("提示", "哎呀，出错了！\n请检查您的设备是否联网",null);
					}
					break;
				case 1:
					XymainlistDownloadManager.getInstance(moduleListView).cancelDownload(data);
					// A cancelled download with partial progress becomes paused (3) so it can
					// resume; with no progress it returns to the initial state 0.
					if (data.getProgress() > 0) {
						data.setDownloadingState(3);
					} else {
						data.setDownloadingState(0);
					}
					setProgress();
					break;
				case 2:
					XymainlistDownloadManager.getInstance(moduleListView).cancelDownload(data);
					data.setDownloadingState(3);
					setProgress();
					break;
				case 3:
				case 5:

					if (FileOperate.isNetworkAvailable(context)) {
						XymainlistDownloadManager.getInstance(moduleListView).download(data);
					} else {
						v.setEnabled(true);
						Toast.makeText(context, R.string.xymainlist_str_network_inavailable, Toast.LENGTH_SHORT).show();
					}

					break;
				case 4:
				case 6:
					XymainlistDownloadManager.getInstance(moduleListView).unZip(data);
					setProgress();
					break;
				case 8:
					gifCompleteFlag = true;
					break;
				default:
					break;
			}
		}
	}

	//判断当前课程是否有权限使用
	private boolean isCurrentCourseHasPermissions() {
		// Asks the app action for access to the current digital book's ID, and returns false when
		// no app action is registered.
		boolean flag = false;
		if (XymainlistModuleService.getInstance().iAppAction() != null) {
			flag = XymainlistModuleService.getInstance().iAppAction().hasPermissionsAccess(
					new XypointreadAccessDesc(XymainlistModuleService.getInstance().iDigitalBooks().getBookID())
			);
			if (flag) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Applies the font, orange text colour, default/pressed gifs and trimmed name, then calls
	 * setProgress so the widgets match the current state.
	 */
	public void setDisplayContent() {
		int gif_default = data.getDefaultGif();
		int gif_pressed = data.getPressedGif();
		tv_item_grid_module.setTypeface(moduleListView.getNormalTypeface());
		tv_item_grid_module.setTextColor(context.getResources().getColor(R.color.xymainlist_text_color_orange));

		sdv_item_grid_module.setBackground(null);
		sdv_item_grid_module.setGifs(gif_default,gif_pressed);

		tv_item_grid_module.setText(data.getShowName().trim());
		setProgress();
	}


	/**
	 * Sets the visibility of the label, progress bar and button from the download state, and does
	 * nothing when no data is bound.
	 */
	public void setProgress() {
		if (data == null) {
			return;
		}
		int downloadState = data.getDownloadingState();
		switch (downloadState) {
			case 0:
				pgs_item_grid_module.setVisibility(View.INVISIBLE);
				ib_item_grid_module.setVisibility(View.VISIBLE);
				if (data.getModuleAddress() != null && !data.getModuleAddress().equals("")) {
					tv_item_grid_module.setVisibility(View.VISIBLE);
					ib_item_grid_module.setVisibility(View.VISIBLE);
				} else {
					tv_item_grid_module.setVisibility(View.VISIBLE);
					ib_item_grid_module.setVisibility(View.VISIBLE);
				}
				ib_item_grid_module.setSelected(false);
				break;
			case 1:
				tv_item_grid_module.setVisibility(View.INVISIBLE);
				pgs_item_grid_module.setVisibility(View.VISIBLE);
				ib_item_grid_module.setVisibility(View.VISIBLE);
				// Progress is a fraction scaled by 100, e.g. 0.42 is shown as 42.
				pgs_item_grid_module.setProgress((int) (data.getProgress() * 100));
				ib_item_grid_module.setSelected(true);

				break;
			case 2:
				tv_item_grid_module.setVisibility(View.INVISIBLE);
				pgs_item_grid_module.setVisibility(View.VISIBLE);
				ib_item_grid_module.setVisibility(View.VISIBLE);
				pgs_item_grid_module.setProgress((int) (data.getProgress() * 100));
				ib_item_grid_module.setSelected(true);

				break;
			case 3:
				ib_item_grid_module.setVisibility(View.VISIBLE);
				// A paused download keeps its bar when some progress exists; with zero progress it
				// shows the label instead.
				if (data.getProgress() > 0) {
					tv_item_grid_module.setVisibility(View.INVISIBLE);
					pgs_item_grid_module.setVisibility(View.VISIBLE);
					pgs_item_grid_module.setProgress((int) (data.getProgress() * 100));
				} else {
					tv_item_grid_module.setVisibility(View.VISIBLE);
					pgs_item_grid_module.setVisibility(View.INVISIBLE);
				}
				ib_item_grid_module.setSelected(false);

				break;
			// State 5 changes only the button, so the label and bar keep whatever visibility they
			// had.
			case 5:
				ib_item_grid_module.setVisibility(View.VISIBLE);
				ib_item_grid_module.setSelected(false);

				break;
			// Ready modules show only the label, with no bar and no button.
			case 8:
				tv_item_grid_module.setVisibility(View.VISIBLE);
				pgs_item_grid_module.setVisibility(View.INVISIBLE);
				ib_item_grid_module.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
		}
		// Runs for every state, so any setProgress call ends the disabled period started by a
		// click.
		sdv_item_grid_module.setEnabled(true);
	}




	//	读取云端最新的模块信息
	public void getModuleLatestInfo() {
		// The final local keeps the callbacks writing to the item bound at request time, even if
		// setData later rebinds this holder.
		final XymainlistModuleInfo info = data;
		// Course-bound modules use the large-module request; both branches parse the same
		// ModuleAddress, ModuleVersion and MD5 fields.
		if(data.isBinderOnCourse()) {
			new XymainlistActionDo().setListener(new NetSuccessFailedListener(){
				@Override
				public void onSuccess(AbstractNetRecevier abstractNetRecevier, String tag, String str) {
					// The statistic is recorded before parsing, so it counts even when the
					// response is malformed.
					setDownloadStatistics();
					try {
						JSONObject object = new JSONObject(str);
						info.setModuleAddress(object.getString("ModuleAddress"));
						info.setModuleVersion(object.getString("ModuleVersion"));
						info.setMD5(object.getString("MD5"));
						XymainlistDownloadManager.getInstance(moduleListView).download(info);
					} catch (Exception e) {
						e.printStackTrace();
						sdv_item_grid_module.setEnabled(true);
						getModuleLatestInfoFailedDialog();
					}
				}

				@Override
				public void onFailed(AbstractNetRecevier abstractNetRecevier, String tag, String str) {
					sdv_item_grid_module.setEnabled(true);
					getModuleLatestInfoFailedDialog();
				}
			}).getLargeModuleLatestInfo(data, false);

		}else{
			new XymainlistActionDo().setListener(new NetSuccessFailedListener(){
				@Override
				public void onSuccess(AbstractNetRecevier abstractNetRecevier, String tag, String str) {
					setDownloadStatistics();
					try {
						JSONObject object = new JSONObject(str);
						info.setModuleAddress(object.getString("ModuleAddress"));
						info.setModuleVersion(object.getString("ModuleVersion"));
						info.setMD5(object.getString("MD5"));
						XymainlistDownloadManager.getInstance(moduleListView).download(info);
					} catch (Exception e) {
						sdv_item_grid_module.setEnabled(true);
						getModuleLatestInfoFailedDialog();
					}

				}

				@Override
				public void onFailed(AbstractNetRecevier abstractNetRecevier, String tag, String str) {
					sdv_item_grid_module.setEnabled(true);
					getModuleLatestInfoFailedDialog();
				}
			}).getModuleLatestInfo(data, false);

		}
	}

	/**
	 * The retry button runs getModuleLatestInfo again, and the close button has no listener.
	 */
	public void getModuleLatestInfoFailedDialog() {
		MaterialDialog.showTwoButtonDialog("提示", "加载失败", "重新加载", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getModuleLatestInfo();

			}
		},"关闭",null);
	}


	/**
	 * Reached only from the state-8 completion handler while online for a module that is not
	 * unzipped; on failure it falls back to the existing local module through chooseMoudle.
	 */
	public void getModuleUpdateInfo(){
		if(data.isBinderOnCourse()) {
			new XymainlistActionDo().setListener(new NetSuccessFailedListener() {
				@Override
				public void onSuccess(AbstractNetRecevier abstractNetRecevier, String tag, String str) {
					getModuleUpdateSuccess(str);
				}
				@Override
				public void onFailed(AbstractNetRecevier abstractNetRecevier, String tag, String str) {
					sdv_item_grid_module.setEnabled(true);
					chooseMoudle();
				}
			}).getLargeModuleUpdateInfo(data, false);
		}else {
			new XymainlistActionDo().setListener(new NetSuccessFailedListener() {
				@Override
				public void onSuccess(AbstractNetRecevier abstractNetRecevier, String tag, String str) {
					getModuleUpdateSuccess(str);
				}
				@Override
				public void onFailed(AbstractNetRecevier abstractNetRecevier, String tag, String str) {
					sdv_item_grid_module.setEnabled(true);
					chooseMoudle();
				}
			}).getModuleUpdateInfo(data, false);
		}
	}

	/**
	 * Any successful response is treated as an update: the image cache is cleared, the user is
	 * told, and the state and progress are reset to 0 so the download starts from scratch.
	 */
	private void getModuleUpdateSuccess(String str){
		//清除图片缓存
		XymainListFileOperate.clearFrescoCache();
		//给出提示
		ToastUtil.ToastStringLong(context,
				"模块资源有更新，正在下载，请稍候");
		try {
			JSONObject object = new JSONObject(str);
			data.setModuleAddress(object.getString("ModuleAddress"));
			data.setModuleVersion(object.getString("ModuleVersion"));
			data.setMD5(object.getString("MD5"));
			data.setDownloadingState(0);
			data.setProgress(0);
			XymainlistDownloadManager.getInstance(moduleListView).download(data);
		} catch (Exception e) {
			e.printStackTrace();
			sdv_item_grid_module.setEnabled(true);
			chooseMoudle();
		}

	}

	private void chooseMoudle() {
		XymainlistModuleInfoProcessor.moudleCase(data, moduleListView.getCatalogueJson());
	}



	/**
	 * A null argument keeps the previously bound data.
	 */
	public void setData(XymainlistModuleInfo t) {
		if (t != null) {
			this.data = t;
		}
		if(data != null && data.getShowName()!=null){
			tv_item_grid_module.setTypeface(moduleListView.getNormalTypeface());
			tv_item_grid_module.setTextColor(context.getResources().getColor(R.color.xymainlist_text_color_orange));
			tv_item_grid_module.setText(data.getShowName().trim());
			tv_item_grid_module.setVisibility(View.VISIBLE);
		}
		// Unavailable modules lose all listeners and hide the whole cell, so a recycled holder
		// cannot trigger another item's actions. Available modules restore the saved state before
		// wiring and rendering, because setDisplayContent reads that state.
		if(!this.data.isAvaialbeUse() ){
			sdv_item_grid_module.setGifClickListener(null);
			sdv_item_grid_module.setGifAnimationCompletedListener(null);
			ib_item_grid_module.setOnClickListener(null);
			rootShowView.setVisibility(View.INVISIBLE);
		}else{
			rootShowView.setVisibility(View.VISIBLE);
			specialDisposeDownloadState();
			setOnClick();
			setDisplayContent();
		}

	}
	public XymainlistModuleInfo getData() {
		return data;
	}


	private XymainlistModuleInfo data;



	//	统计下载量
	private void setDownloadStatistics(){
		// Concatenating with "" turns the event value into the String passed to
		// Statistics.onEvent.
		Statistics.onEvent(context, data.getStaticesEvent() + "");
	}
}
