/*
 * Binds one tile of the main module grid (GIF icon, name, progress bar and state button) to a
 * MainlistModuleInfo whose integer downloading state decides both what the tile shows and what a
 * tap does. setData resolves access, reloads the saved state, unzip path and version from shared
 * storage, registers listeners and renders, in that order. A tap disables the icon and, by state,
 * starts, cancels, resumes or unzips a download through MainlistDownloadManager. A ready module
 * instead waits for its GIF animation, checks for updates when online, then routes into the module
 * with ARouter. setProgress redraws the tile and re-enables the icon.
 */
package com.zalrino.synstudy.english.function.mainlist.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.mainlist.MainListFileOperate;
import com.zalrino.synstudy.english.function.mainlist.MainlistSoundEffectUtil;
import com.zalrino.synstudy.english.function.mainlist.MainlistStringUtil;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistModuleInfo;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistDownloadManager;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistUtils;
import com.zalrino.synstudy.english.function.mainlist.net.MainlistActionDo;
import com.zalrino.synstudy.english.function.mainlist.net.MainlistConstant;
import com.visualing.kinsun.core.VisualingCoreDigitalBook;
import com.visualing.kinsun.core.VisualingCoreOnRouter;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;
import com.visualing.kinsun.core.application.SimpleNavigationCallback;
import com.visualing.kinsun.core.holder.ViewHolder;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.core.util.FileOperate;
import com.visualing.kinsun.net.core.AccessPermissionEntity;
import com.visualing.kinsun.ui.core.book.YouXueDigitalBook;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.util.Statistics;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.util.Arrays;

import org.json.JSONObject;

import xl.kings.gif.ExtGifImageView;

/**
 *mainlist:( gridView下模块的基础封装类).
 *
 * 主要由下面几部分组成：
 * 1、加载模块动态图
 * 2、设置相应的文本名称
 * 3、显示下载进度条
 * 4、处理模块的点击过程：点击音效、模块下载及进度显示、解压、点击后进入相应模块
 *
 */
public class MainlistModuleViewHolder extends ViewHolder {
    //模块信息
    private MainlistModuleInfo data;
    // 上下文对象
    private Context context;
    //gridview父容器对象
    private MainlistModuleListView moduleListView;
    //模块的动态图
    private ExtGifImageView sdv_item_grid_module;
    //模块的文本名称
    private TextView tv_item_grid_module;
    //模块的下载进度条
    private ProgressBar pgs_item_grid_module;
    //模块的下载状态按钮
    private ImageButton ib_item_grid_module;
    //模块动画执行完毕后的标志位
    private boolean gifCompleteFlag = false;


    /**
     * The list view passed in is also cast to MainlistModuleListFragment to get the hosting
     * activity as context, so it must be that fragment type or the cast throws ClassCastException.
     * The same object is kept as moduleListView and supplies typefaces, catalogue JSON, the book
     * id and the download manager instance.
     */
    public MainlistModuleViewHolder(MainlistModuleListView moduleView, ViewGroup itemView) {
        super(itemView, R.id.class, R.layout.mainlist_item_module);
        this.moduleListView = moduleView;
        this.context = ((MainlistModuleListFragment) moduleView).getActivity();
    }
    /**
     * <p>Title: specialDisposeDownloadState</p>
     * Description: 获取并设置当前模块数据下载的相关信息
     *
     */
    private void specialDisposeDownloadState() {
        // 不需要下载的模块直接置为正常显示状态
        if (Arrays.asList(MainlistConstant.UNZIP_MODULAR_IDS).contains(data.getModuleID().trim())) {
            // Module ids in UNZIP_MODULAR_IDS are forced to state 8, the state whose tap leads to
            // entering the module rather than downloading it. A saved state read below still
            // overrides this whenever one exists.
            data.setDownloadingState(8);
        }

        // Builds the storage key prefix. Modules that isModuleBinderOnCourse accepts use book id
        // plus module id. Others use book id, then the second title id if it is non-empty or else
        // the first title id, then module id. For example, book "B1", second title "S2" and module
        // "5" give "B1S25", and the state is then read from "B1S25ds".
        String modulesCheck = data.getBookID() + data.getModuleID();

        if (!MainlistStringUtil.isModuleBinderOnCourse(data.getModuleID())) {
            if (!TextUtils.isEmpty(data.getSecondTitleID()))
                modulesCheck = data.getBookID() + data.getSecondTitleID() + data.getModuleID();
            else
                modulesCheck = data.getBookID() + data.getFirstTitleID() + data.getModuleID();
        }
        //获取当前模块数据下载状态信息
        String ds = MainlistModuleService.getInstance().iStorage()
                .sharePreGet(modulesCheck + "ds");
        // An empty or missing saved state leaves the current state untouched. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException out of setData.
        if (!TextUtils.isEmpty(ds))
            data.setDownloadingState(Integer.parseInt(ds));
        // 解压路径
        String up = MainlistModuleService.getInstance().iStorage()
                .sharePreGet(modulesCheck + "up");
        // Unlike the state, the unzip path and the version below are assigned whatever sharePreGet
        // returns, so they replace any values the info already carried.
        data.setUnzipFileName(up);
        // 版本号
        String vc = MainlistModuleService.getInstance().iStorage()
                .sharePreGet(modulesCheck + "vc");
        data.setModuleVersion(vc);
    }


    /**
     * <p>Title: setOnClick</p>
     * Description: 设置模块视图的相关点击效果
     *
     */
    private void setOnClick() {
        // GIF点击事件
        sdv_item_grid_module.setGifClickListener(new ExtGifImageView.GifClickListener() {
            @Override
            public void onGifClick(View view) {
                // Disabling the icon stops further taps while this one is handled. It is enabled
                // again by setProgress, by the animation-completed listener on the ready path, or
                // by the no-network and failure branches that call setEnabled(true).
                view.setEnabled(false);
                //设置模块点击时的音效
                MainlistSoundEffectUtil.setModularSound(context, data.getModuleID());
                //初始化标识位，防止点击无动画过程时直接跳到相应模块
                gifCompleteFlag = false;//动画没有执行完毕
                // 设置当前模块点击相关效果
                setModularClickState(view);
            }
        });

        // GIF动画执行结束事件
        sdv_item_grid_module.setGifAnimationCompletedListener(new ExtGifImageView.GifAnimationCompletedListener() {
            @Override
            public void onGifAnimationCompleted() {
                // The flag is set only by setModularClickState for state 8. The animation that
                // follows a tap in any other state therefore does nothing here and cannot open the
                // module.
                if (gifCompleteFlag) {
                    switch (data.getDownloadingState()) {
                        case 8:      //可直接进入的模块
                            // 如果网络可用的话，先检查当前模块的版本更新信息
                            if (FileOperate.isNetworkAvailable(context)) {
                                // With network available, modules in UNZIP_MODULAR_IDS are entered
                                // directly, while the others first ask the server for an update,
                                // which either restarts the download or falls back to
                                // chooseMoudle. Without network the module is entered with the
                                // files already on disk.
                                if (Arrays.asList(MainlistConstant.UNZIP_MODULAR_IDS).contains(data.getModuleID().trim()))
                                    chooseMoudle();
                                else
                                    getModuleUpdateInfo();
                            } else
                                chooseMoudle();
                            break;
                        default:
                            break;
                    }
                    // On the state 8 path only this listener restores the icon, because
                    // setModularClickState does nothing else for that state.
                    sdv_item_grid_module.setEnabled(true);
                }
            }
        });

        /**
         * 点击下载状态按钮等同于点击模块图标
         */
        ib_item_grid_module.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding to performClick on the icon makes the state button follow the same
                // click handling as the icon.
                sdv_item_grid_module.performClick();
            }
        });
    }

    /**
     * <p>Title: setModularClickState</p>
     * Description: 根据当前模块的下载状态处理点击
     *
     * @param view
     */
    private void setModularClickState(View view) {
        // A tap with no bound info does nothing beyond the disabling already done in onGifClick.
        if (data != null) {
            // Each case below either moves the state, starts work in MainlistDownloadManager or
            // restores the icon. States not listed, such as 7, fall to default and change nothing.
            switch (data.getDownloadingState()) {
                // 初始状态
                case 0:
                    // 获取下载地址并下载当前模块资源
                    if (FileOperate.isNetworkAvailable(context)) {
                        // 获取模块最新版本信息
                        getModuleLatestInfo();
                    } else {
                        //恢复可点击状态
                        view.setEnabled(true);
                        // Without network in state 0 the icon is re-enabled before the dialog, so
                        // the user can tap again once it is closed.
                        MaterialDialog.showSureDialog("提示", "哎呀，出错了！\n请检查您的设备是否联网", null);
                    }
                    break;
                // 等待下载：取消下载
                case 1:
                    //取消当前模块资源的下载，同时修改对应状态
                    MainlistDownloadManager.getInstance(moduleListView).cancelDownload(data);
                    // A cancelled waiting download becomes paused (3) when some progress exists,
                    // so its bar stays visible, or returns to initial (0) when none was made. For
                    // example, progress 0.2 gives 3 and progress 0 gives 0.
                    if (data.getProgress() > 0)
                        data.setDownloadingState(3);
                    else
                        data.setDownloadingState(0);
                    //更新当前模块显示状态
                    setProgress();
                    break;
                // 正在下载的过程中
                case 2:
                    // 取消下载
                    MainlistDownloadManager.getInstance(moduleListView).cancelDownload(data);
                    //设置该模块为暂停状态
                    data.setDownloadingState(3);
                    //更新当前模块的显示
                    setProgress();
                    break;
                // States 3 and 5 resume the download with the address already held in the info.
                // Unlike state 0, no new version lookup is made here.
                case 3:
                case 5:
                    // 重新下载当前模块的相关资源文件
                    if (FileOperate.isNetworkAvailable(context)) {
                        // The icon stays disabled after the info is handed to the download
                        // manager, and comes back only when setProgress next runs.
                        MainlistDownloadManager.getInstance(moduleListView).download(data);
                    } else {
                        view.setEnabled(true);
                        Toast.makeText(context, R.string.mainlist_str_network_inavailable, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // 解压资源
                case 4:
                case 6:
                    // States 4 and 6 unzip the downloaded archive. setProgress then redraws the
                    // tile from whatever state the info holds right after unZip returns, and
                    // re-enables the icon.
                    MainlistDownloadManager.getInstance(moduleListView).unZip(data);
                    setProgress();
                    break;
                case 8:
                    // State 8 only marks the click. Opening the module is deferred to the GIF
                    // animation-completed listener, so the animation plays out first.
                    gifCompleteFlag = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * <p>Title: setCurrentModuleHasPermissions</p>
     * Description: 设置当前模块是否有学习权限
     */
    private void setCurrentModuleHasPermissions() {
        // Without an app action service every module is treated as having no access.
        if (MainlistModuleService.getInstance().iAppAction() == null) {
            data.setAccess(false);
        } else {
            String moduleID = data.getModuleID();
            // Module 18 is checked against the permission of module 1. The check uses the book id
            // of the current digital book, not the info's own book id.
            if ("18".equals(moduleID)) {
                // 按点读机模块的权限判断
                moduleID = "1";
            }
            AccessPermissionEntity entity = new AccessPermissionEntity(MainlistModuleService.getInstance().iDigitalBooks().getBookID(),
                    moduleID);
            boolean result = MainlistModuleService.getInstance().iAppAction().hasPermissionsAccess(entity);
            if (result) {
                data.setAccess(true);
            } else {
                data.setAccess(false);
            }
        }
    }



    /**
     * <p>Title: setDisplayContent</p>
     * Description: 设置当前模块的显示初始图片样式和模块名称
     */
    public void setDisplayContent() {
        // 在默认和点击状态图片未定义前默认显示
        int moudleGif = 0;
        int moudleGifPress = 0;

        // MODULAR_ID, MODULAR_DEFAULT_GIF and MODULAR_PRESSED_GIF are read at the same index, so
        // they must be parallel and MODULAR_ID must be at least as long as MODULAR_DEFAULT_GIF. If
        // no id matches, both resources stay 0 when passed to setGifs.
        for (int i = 0; i < MainlistConstant.MODULAR_DEFAULT_GIF.length; i++) {
            // The trimmed id is compared, so " 5 " matches an entry "5", and a null id matches
            // nothing.
            if (data.getModuleID() != null && data.getModuleID().trim().equals(MainlistConstant.MODULAR_ID[i])) {
                moudleGif = MainlistConstant.MODULAR_DEFAULT_GIF[i];
                moudleGifPress = MainlistConstant.MODULAR_PRESSED_GIF[i];
                // With access, modules 1 and 18 and module 100 swap in VIP artwork, replacing the
                // table entry just chosen. Other modules keep their table entry.
                if (data.isAccess()) {
                    // 有权限时显示VIP图片
                    if ("1".equals(data.getModuleID()) || "18".equals(data.getModuleID())) {
                        moudleGif = R.drawable.mainlist_bg_module_diandu_vip_default;
                        moudleGifPress = R.drawable.mainlist_bg_module_diandu_vip_pressed;
                    } else if ("100".equals(data.getModuleID())) {
                        moudleGif = R.drawable.mainlist_bg_module_readers_vip_default;
                        moudleGifPress = R.drawable.mainlist_bg_module_readers_vip_pressed;
                    }
                }
                // The first matching index wins.
                break;
            }
        }
        tv_item_grid_module.setTypeface(moduleListView.getNormalTypeface());
        tv_item_grid_module.setTextColor(context.getResources().getColor(R.color.mainlist_text_color_orange));
        sdv_item_grid_module.setBackground(null);
        sdv_item_grid_module.setGifs(moudleGif, moudleGifPress);

        // The module name must be non-null here because it is trimmed. Module 1 then has its label
        // replaced with "E-Book".
        tv_item_grid_module.setText(data.getModuleName().trim());
        if ("1".equals(data.getModuleID().trim())) {
            tv_item_grid_module.setText("E-Book");
        }

        // When the digital book app id equals this constant, ignoring case, module 2 is given a
        // fixed label as well.
        if ("YOUR_DIGITAL_BOOK_APP_ID".equalsIgnoreCase(MainlistModuleService.getInstance().iDigitalBooks().getDigitalBookAppId())) {
            if ("2".equals(data.getModuleID().trim())) {
                tv_item_grid_module.setText("趣配音");
            }
        }

        // 设置当前的下载状态显示
        setProgress();
    }

    /**
     * <p>Title: setProgress</p>
     * Description: 设置进度(根据当前模块的数据状态进行相关的设置操作)
     */
    public void setProgress() {
        // With no bound info nothing changes, including the icon's enabled state.
        if (data != null) {
            // Progress is held as a fraction and shown as a whole percentage by multiplying by 100
            // and truncating, so 0.456 shows 45 and 0.999 shows 99. The state button is selected
            // only while waiting or downloading (1 and 2); states 0 and 3 and 5 clear it.
            switch (data.getDownloadingState()) {
                // 初始状态：隐藏进度条，显示文字
                case 0:
                    pgs_item_grid_module.setVisibility(View.INVISIBLE);
                    ib_item_grid_module.setVisibility(View.VISIBLE);
                    tv_item_grid_module.setVisibility(View.VISIBLE);
                    ib_item_grid_module.setVisibility(View.VISIBLE);
                    ib_item_grid_module.setSelected(false);
                    break;
                // 等待下载
                case 1:
                    // 文字隐藏，进度条显示
                    tv_item_grid_module.setVisibility(View.INVISIBLE);
                    pgs_item_grid_module.setVisibility(View.VISIBLE);
                    ib_item_grid_module.setVisibility(View.VISIBLE);
                    pgs_item_grid_module.setProgress((int) (data.getProgress() * 100));
                    ib_item_grid_module.setSelected(true);
                    break;
                // 正在下载
                case 2:
                    // 文字隐藏，进度条显示
                    tv_item_grid_module.setVisibility(View.INVISIBLE);
                    pgs_item_grid_module.setVisibility(View.VISIBLE);
                    ib_item_grid_module.setVisibility(View.VISIBLE);
                    pgs_item_grid_module.setProgress((int) (data.getProgress() * 100));
                    ib_item_grid_module.setSelected(true);
                    break;
                // 暂停状态
                case 3:
                    ib_item_grid_module.setVisibility(View.VISIBLE);
                    // Paused with progress keeps the bar and hides the name. Paused at zero shows
                    // the name, as in the initial state.
                    if (data.getProgress() > 0) {
                        // 文字隐藏，进度条显示
                        tv_item_grid_module.setVisibility(View.INVISIBLE);
                        pgs_item_grid_module.setVisibility(View.VISIBLE);
                        pgs_item_grid_module.setProgress((int) (data.getProgress() * 100));
                    } else {
                        // 显示文字隐藏进度条
                        tv_item_grid_module.setVisibility(View.VISIBLE);
                        pgs_item_grid_module.setVisibility(View.INVISIBLE);
                    }
                    ib_item_grid_module.setSelected(false);
                    break;
                // State 5 changes only the button, leaving the name and bar as they were.
                case 5:
                    ib_item_grid_module.setVisibility(View.VISIBLE);
                    ib_item_grid_module.setSelected(false);
                    break;
                // 8 :正常显示
                case 8:
                    // Ready modules show the name and hide both the bar and the state button.
                    tv_item_grid_module.setVisibility(View.VISIBLE);
                    pgs_item_grid_module.setVisibility(View.INVISIBLE);
                    ib_item_grid_module.setVisibility(View.INVISIBLE);
                    break;
                // States 4 and 6 and any others leave the views as they are, but still reach the
                // re-enabling of the icon below.
                default:
                    break;
            }
            // 恢复图片可点击
            sdv_item_grid_module.setEnabled(true);
        }
    }

    /**
     * <p>Title: getModuleLatestInfo</p>
     * Description: 模块最新版本号的检测及其下载
     */
    public void getModuleLatestInfo() {
        // The bound info is captured in a final local. The callbacks then download the object that
        // was bound when the request started, even if setData binds this holder to another module
        // before the response arrives.
        final MainlistModuleInfo info = data;
        // 1 区分小模块获取版本的途径
        if (MainlistStringUtil.isModuleBinderOnCourse(data.getModuleID())) {
            // 1.53TTL模块单独处理
            if ("12".equals(data.getModuleID())) {
                // Module 12 among the on-course modules uses the 53TTL request. Its JSON names the
                // fields ResUrl, ResVersion and ResMD5 instead of ModuleAddress, ModuleVersion and
                // MD5.
                new MainlistActionDo().setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier httpRecevier, String action, String receviceStr) {
                        try {
                            JSONObject json = new JSONObject(receviceStr);
                            // getString throws JSONException when a key is missing, and the
                            // JSONObject constructor throws when the body is not JSON. Either
                            // lands in the catch, which shows the retry dialog instead of
                            // downloading.
                            info.setModuleAddress(json.getString("ResUrl"));
                            info.setModuleVersion(json.getString("ResVersion"));
                            info.setMD5(json.getString("ResMD5"));
                            MainlistDownloadManager.getInstance(moduleListView).download(info);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                            sdv_item_grid_module.setEnabled(true);
                            getModuleLatestInfoFailedDialog("敬请期待");
                        }
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier httpRecevier, String action, String desc) {
                        // A failed request restores the icon and offers a retry.
                        sdv_item_grid_module.setEnabled(true);
                        getModuleLatestInfoFailedDialog("敬请期待");
                    }
                }).get53TTLModuleLatestInfo(data, false);

            } else {
                // 1.1获取模块最新版本信息
                new MainlistActionDo().setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier httpRecevier, String action, String receviceStr) {
                        // Download statistics are recorded on every successful response, before
                        // parsing, so a response that then fails to parse is still counted. The
                        // 53TTL branch records none.
                        setDownloadStatistics();
                        try {
                            JSONObject json = new JSONObject(receviceStr);
                            info.setModuleAddress(json.getString("ModuleAddress"));
                            info.setModuleVersion(json.getString("ModuleVersion"));
                            info.setMD5(json.getString("MD5"));
                            MainlistDownloadManager.getInstance(moduleListView).download(info);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                            sdv_item_grid_module.setEnabled(true);
                            getModuleLatestInfoFailedDialog("敬请期待");
                        }
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier httpRecevier, String action, String desc) {
                        sdv_item_grid_module.setEnabled(true);
                        getModuleLatestInfoFailedDialog("敬请期待");
                    }
                }).getLargeModuleLatestInfo(data, false);
            }
        } else {
            // 2.获取模块的地址
            new MainlistActionDo().setListener(new NetSuccessFailedListener() {
                // Modules not bound on the course take the general request. The response keys and
                // handling match the large-module branch.
                @Override
                public void onSuccess(AbstractNetRecevier httpRecevier, String action, String receviceStr) {
                    setDownloadStatistics();
                    try {
                        JSONObject json = new JSONObject(receviceStr);
                        info.setModuleAddress(json.getString("ModuleAddress"));
                        info.setModuleVersion(json.getString("ModuleVersion"));
                        info.setMD5(json.getString("MD5"));
                        MainlistDownloadManager.getInstance(moduleListView).download(info);
                    } catch (Exception e) {
                        sdv_item_grid_module.setEnabled(true);
                        getModuleLatestInfoFailedDialog("敬请期待");
                    }
                }

                @Override
                public void onFailed(AbstractNetRecevier httpRecevier, String action, String desc) {
                    sdv_item_grid_module.setEnabled(true);
                    getModuleLatestInfoFailedDialog("敬请期待");
                }
            }).getModuleLatestInfo(data, false);
        }

    }

    /**
     * <p>Title: getModuleLatestInfoFailed</p>
     * Description: 获取模块最新版本信息异常的提示框
     *
     * @param msg
     */
    public void getModuleLatestInfoFailedDialog(String msg) {
        // The retry button calls getModuleLatestInfo again, which reads the holder's current data
        // rather than the info of the failed request. The close button has no listener.
        MaterialDialog.showTwoButtonDialog("提示", msg, "重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getModuleLatestInfo();
            }
        }, "关闭", null);
    }


    /**
     * <p>Title: getModuleUpdateInfo</p>
     * Description: 模块关于版本更新的检测
     */
    public void getModuleUpdateInfo() {
        // Reached only for a ready module after its animation, with network. Any successful
        // response is handled as a pending update: the info is reset to state 0 and progress 0 and
        // downloaded again. A failure enters the module with the files already present.
        if (MainlistStringUtil.isModuleBinderOnCourse(data.getModuleID())) {
            // 53TTL模块单独处理
            if ("12".equals(data.getModuleID())) {
                new MainlistActionDo().setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier httpRecevier, String action, String receviceStr) {
                        // 清除缓存
                        MainListFileOperate.clearFrescoCache();
                        // In the 53TTL branch the response uses the Res-prefixed keys, and a parse
                        // failure enters the existing module instead of offering a retry.
                        ToastUtil.ToastStringLong(context, "模块资源有更新，正在下载，请稍后...");
                        try {
                            JSONObject json = new JSONObject(receviceStr);
                            data.setModuleAddress(json.getString("ResUrl"));
                            data.setModuleVersion(json.getString("ResVersion"));
                            data.setMD5(json.getString("ResMD5"));
                            // 设置当前的下载状态初值
                            data.setDownloadingState(0);
                            // 设置当前的下载进度初值
                            data.setProgress(0);
                            MainlistDownloadManager.getInstance(moduleListView).download(data);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                            sdv_item_grid_module.setEnabled(true);
                            chooseMoudle();
                        }
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier httpRecevier, String action, String desc) {
                        sdv_item_grid_module.setEnabled(true);
                        chooseMoudle();
                    }
                }).get53TTLModuleUpdateInfo(data, false);
            } else {
                // 获取模块更新信息
                new MainlistActionDo().setListener(new NetSuccessFailedListener() {
                    @Override
                    public void onSuccess(AbstractNetRecevier httpRecevier, String action, String receviceStr) {
                        // Success for large modules goes through the shared
                        // getModuleUpdateSuccess, which reads ModuleAddress, ModuleVersion and
                        // MD5.
                        getModuleUpdateSuccess(receviceStr);
                    }

                    @Override
                    public void onFailed(AbstractNetRecevier httpRecevier, String action, String desc) {
                        sdv_item_grid_module.setEnabled(true);
                        chooseMoudle();
                    }
                }).getLargeModuleUpdateInfo(data,false);
            }
        } else {
            // 获取模块更新信息
            new MainlistActionDo().setListener(new NetSuccessFailedListener() {
                @Override
                public void onSuccess(AbstractNetRecevier httpRecevier, String action, String receviceStr) {
                    getModuleUpdateSuccess(receviceStr);
                }

                @Override
                public void onFailed(AbstractNetRecevier httpRecevier, String action, String desc) {
                    sdv_item_grid_module.setEnabled(true);
                    chooseMoudle();
                }
            }).getModuleUpdateInfo(data,false);
        }
    }
    /**
     * <p>Title: getModuleUpdateSuccess</p>
     * Description: 获取模块服务器版本信息成功后的更新下载状态设置更新提示
     *
     * @param receviceStr
     */
    private void getModuleUpdateSuccess(String receviceStr) {
        // 清除缓存
        MainListFileOperate.clearFrescoCache();
        // The cache is cleared and the toast shown before parsing. Both therefore happen even when
        // the JSON cannot be read and chooseMoudle runs instead.
        ToastUtil.ToastStringLong(context, "模块资源有更新，正在下载，请稍后...");
        try {
            JSONObject json = new JSONObject(receviceStr);
            data.setModuleAddress(json.getString("ModuleAddress"));
            data.setModuleVersion(json.getString("ModuleVersion"));
            data.setMD5(json.getString("MD5"));
            // 设置当前的下载状态初值
            data.setDownloadingState(0);
            // 设置当前的下载进度初值
            data.setProgress(0);
            // State and progress are reset before the download, so the manager starts this module
            // again from the initial state with an empty bar instead of its old ready state.
            MainlistDownloadManager.getInstance(moduleListView).download(data);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            sdv_item_grid_module.setEnabled(true);
            chooseMoudle();
        }
    }

    /**
     * <p>Title: chooseMoudle</p>
     * Description: 统一处理进入不同主模块
     *
     */
    private void chooseMoudle() {
        // Every entry into a module, from the animation listener and from the update failure
        // paths, passes through here.
        moudleCase();
    }


    /**
     * <p>Title: moudleCase</p>
     * Description: 控制当前模块点击进入对应的模块分支
     *
     */
    private void moudleCase() {
        //从共享域获取所在的课程标识和位置信息
        final VisualingCoreStorageSpace ks = MainlistModuleService.getInstance().iStorage();
        // The current stair and secondary ids and their indices come from shared storage.
        // convertStringToInt turns the stored index strings into ints for the route extras.
        final String currStairId = ks.sharePreGet("CurrStairID");
        final String currSecondaryId = ks.sharePreGet("CurrSecondaryID");
        final int currStairIndex = MainlistStringUtil.convertStringToInt(ks.sharePreGet("currStairIndex"));
        final int currSecondaryIndex = MainlistStringUtil.convertStringToInt(ks.sharePreGet("currSecondaryIndex"));
        // 点读机
        if ("1".equals(data.getModuleID().trim())) {
            // Module 1 opens the same point-read route with or without access. Without access a
            // probation toast is shown and navigation is delayed by 1000 ms.
            if (data.isAccess()) {
                MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                    @Override
                    public Postcard onRouter() {
                        return ARouter.getInstance().build("/pointread/PointreadEnterActivity")
                                .withString("book_catalogue", moduleListView.getCatalogueJson())
                                .withString("module_resource_url", data.getUnzipFileName())
                                .withInt("select_start_index", currStairIndex)
                                .withInt("select_secondary_index", currSecondaryIndex);
                    }
                }, simpleNavigationCallback);
            } else {
                //无权限Toast提示，延时后进入
                MainlistUtils.toastOnProbation(context);

                // postDelayed on the item view runs the navigation after one second. It uses the
                // ids and indices captured above, not values re-read at that time.
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                            @Override
                            public Postcard onRouter() {
                                return ARouter.getInstance().build("/pointread/PointreadEnterActivity")
                                        .withString("book_catalogue", moduleListView.getCatalogueJson())
                                        .withString("module_resource_url", data.getUnzipFileName())
                                        .withInt("select_start_index", currStairIndex)
                                        .withInt("select_secondary_index", currSecondaryIndex);
                            }
                        }, simpleNavigationCallback);
                    }
                }, 1000);
            }

        }
        //趣配音
        else if ("2".equals(data.getModuleID().trim())) {
            //模块进入后的事件统计
            Statistics.onEvent(context, "btn_module_dub");
            // The statistics event is sent before routing, so it is counted even if the route is
            // then lost.
            MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/funnydub/FunnydubEnterActivity")
                            .withString("firstTitleID", currStairId)
                            .withString("secondTitleID", currSecondaryId)
                            .withString("firstModuleID", data.getModuleID())
                            .withString("firstModuleName", data.getModuleName())
                            .withString("resourceUrl", data.getUnzipFileName());
                }
            }, simpleNavigationCallback);

        }
        //随身听
        else if ("8".equals(data.getModuleID().trim())) {
            //模块进入后的事件统计
            Statistics.onEvent(context, "click_module_suishenting");
            MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/listen/ListenEverActivity")
                            .withInt("initStairIndex", currStairIndex)
                            .withInt("initSecondaryIndex", currSecondaryIndex)
                            .withString("currCourseId", moduleListView.getBookId());
                }
            }, simpleNavigationCallback);
        }
        //说说看
        else if ("10".equals(data.getModuleID().trim())) {
            //模块进入后的事件统计
            Statistics.onEvent(context, "click_module_shuoshuokan");
            MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/speak/SpeakEnterActivity")
                            .withString("curentCourseId", moduleListView.getBookId())
                            .withString("currStairId", currStairId)
                            .withString("currSecondaryId", currSecondaryId)
                            .withString("currModuleID", data.getModuleID())
                            .withString("currUnzipFileName", data.getUnzipFileName())
                            .withString("currFisrtTitle", data.getFirstTitle())
                            .withString("currSecondaryTitle", data.getSecondTitle());
                }
            }, simpleNavigationCallback);
        }
        // 学案
        else if ("13".equals(data.getModuleID().trim())) {
            MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/workbook/WorkbookMainActivity")
                            .withString("FirstIitleID", currStairId)
                            .withString("SecondIitleID", currSecondaryId)
                            .withString("ResPath", data.getUnzipFileName());
                }
            }, simpleNavigationCallback);
        }

        // 53TTL
        else if ("12".equals(data.getModuleID().trim())) {
            MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/assign53/Assign53EnterActivity")
                            .withString("currUnzipFileName", data.getUnzipFileName());
                }
            }, simpleNavigationCallback);
        }
        // 期末测试
        else if ("14".equals(data.getModuleID().trim())) {
            //模块进入后的事件统计
            Statistics.onEvent(context, "click_module_qimoceshi");

            MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/assignment/AssignmentEnterActivity")
                            .withString("ModuleID", data.getModuleID())
                            .withString("UnzipFileName", data.getUnzipFileName())
                            .withString("ModuleName", data.getModuleName())
                            .withString("BookID", data.getBookID());
                }
            }, simpleNavigationCallback);
        }
        // 微电影
        else if ("15".equals(data.getModuleID().trim())) {
            MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/studyfilm/StudyfilmMainActivity");
                }
            }, simpleNavigationCallback);
        }
        //EASYBOOK点读机
        else if ("18".equals(data.getModuleID().trim())) {
            // Before routing module 18, the download MD5, unzip path, download address and an
            // empty electronic version are copied onto the digital book when it is a
            // YouXueDigitalBook. Other digital book types are routed without them.
            VisualingCoreDigitalBook digitalBooks = MainlistModuleService.getInstance().iDigitalBooks();
            if (digitalBooks instanceof YouXueDigitalBook) {
                ((YouXueDigitalBook) digitalBooks).setDownloadMd5(data.getMD5());
                ((YouXueDigitalBook) digitalBooks).setUnZipStorageSpace(data.getUnzipFileName());
                ((YouXueDigitalBook) digitalBooks).setElectronicVersion("");
                ((YouXueDigitalBook) digitalBooks).setDownloadUrl(data.getModuleAddress());
            }
            MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/xymainlist/XymainlistMainActivity")
                            .withString("module_resource_url", data.getUnzipFileName())
                            .withBoolean("isSdk", true);
                }
            }, simpleNavigationCallback);
        }
        // 绘本馆
        else if ("100".equals(data.getModuleID().trim())) {
            MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/reads/ReadersMainActivity")
                            .withString("mFirstCatalogID", currStairId)
                            .withString("mSecondCatalogID", currSecondaryId);
                }
            }, simpleNavigationCallback);
        }

        //配音赛
        else if ("23".equals(data.getModuleID().trim())) {
            MainlistModuleService.getInstance().aRouter(new VisualingCoreOnRouter() {
                @Override
                public Postcard onRouter() {
                    return ARouter.getInstance().build("/funnydub/DubmatchEnterActivity")
                            .withString("resourceUrl", data.getUnzipFileName());

                }
            }, simpleNavigationCallback);
        }
    }

    /**
     * 当路由不存在的时候执行的操作
     */
    private SimpleNavigationCallback simpleNavigationCallback = new SimpleNavigationCallback() {
        @Override
        public void onLost(Postcard postcard) {
            // onLost runs when ARouter finds no route for the postcard. The superclass handling
            // runs first, then a toast says the module is unavailable.
            super.onLost(postcard);
            Toast.makeText(context, "没有该模块信息", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * <p>Title: setData</p>
     * Description: 设置数据
     */
    public void setData(MainlistModuleInfo data) {
        // A null argument keeps the previously bound info, and the steps below run on it; they
        // need a non-null info with a non-null module id and name. Access is resolved before
        // rendering because setDisplayContent picks VIP artwork from isAccess. The saved state is
        // loaded before setDisplayContent, whose setProgress call reads it.
        if (data != null) {
            this.data = data;
        }

        // 相关模块是否有学习权限
        setCurrentModuleHasPermissions();
        // 特殊状态处理
        specialDisposeDownloadState();
        // 模块的点击效果
        setOnClick();
        // 设置当前模块的显示内容
        setDisplayContent();
    }

    /**
     * <p>Title: getData</p>
     * Description: 获取当前数据
     */
    public MainlistModuleInfo getData() {
        return data;
    }

    private void setDownloadStatistics() {
        // Maps module ids to download events: 1 or 18, 2 or 17, 10, and 8 or 19. Other ids record
        // nothing. The id is compared untrimmed here, unlike in moudleCase.
        if (data.getModuleID().equals("1") || data.getModuleID().equals("18")) // 点读机
            Statistics.onEvent(context, "download_module_diandu");
        else if (data.getModuleID().equals("2") || data.getModuleID().equals("17")) // 趣配音
            Statistics.onEvent(context, "download_module_dub");
        else if (data.getModuleID().equals("10")) // 说说看
            Statistics.onEvent(context, "download_module_shuoshuokan");
        else if (data.getModuleID().equals("8") || data.getModuleID().equals("19")) // 随身听
            Statistics.onEvent(context, "download_module_suishenting");
    }
}
