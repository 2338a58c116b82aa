/*
 * Runs module package downloads through FileDownloader, records each module's progress and state
 * on its XymainlistModuleInfo, and pushes every change to registered observers so list items can
 * redraw. Callers get the singleton with getInstance, register observers, then call download. Each
 * download listener callback posts its work to the main looper. There, progress checks free space
 * and network before reporting. A finished download goes to unZip, and the unzip outcome sets the
 * final state and, on success, saves the module through the list view. The context, the list view,
 * the observer list and the non-WiFi flag live on the one shared instance and are read by every
 * task's callbacks.
 */
package com.zalrino.english.youxue.xymainlist.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalrino.english.youxue.xymainlist.XymainlistModuleListFragment;
import com.zalrino.english.youxue.xymainlist.XymainlistModuleListView;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.visualing.zalrino.media.support.MediaPlayerUtil;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 模块下载管理器,当下载状态发生变化时通知观察者即注册过的控件更新UI
 */
public class XymainlistDownloadManager {
    /**
     * 未下载
     */
    public final static int STATE_NONE = 0;
    /**
     * 等待下载
     */
    public final static int STATE_WAITING = 1;
    /**
     * 正在下载
     */
    public final static int STATE_DOWNLOADING = 2;
    /**
     * 暂停下载
     */
    public final static int STATE_PAUSED = 3;
    /**
     * 下载完成
     */
    public final static int STATE_DOWNLOADED = 4;
    /**
     * 下载出错
     */
    public final static int STATE_ERROR = 5;

    /**
     * 开始解压
     */
    public final static int STATE_START_UNZIP = 6;
    /**
     * 正在解压
     */
    public final static int STATE_UNZIPING = 7;
    /**
     * 已解压
     */
    public final static int STATE_UNZIPED = 8;
    /**
     * 获取根上下文
     */
    private Context context;

    /**
     * Guarded by synchronizing on the list itself. Registering, unregistering and notifying all
     * take that lock, so a notification runs over the observers present when it starts.
     */
    private List<ModularDownloadObserver> observers = new ArrayList<ModularDownloadObserver>();
    /**
     * 下载管理器单例
     */
    private static XymainlistDownloadManager instance;

    /**
     * 是否已允许在非WiFi网络下下载
     */
    private boolean permissionNotWifi = false;

    /**
     * Used only by the unzip success path to persist the module info. It is replaced whenever
     * getInstance is called with an attached fragment.
     */
    private XymainlistModuleListView moduleListView;

    /**
     * The first call creates the instance. A later call with an attached list fragment switches it
     * to that fragment and its activity; other later calls return it unchanged.
     */
    public static synchronized XymainlistDownloadManager getInstance(XymainlistModuleListView moduleListView) {
        if (instance == null) {
            instance = new XymainlistDownloadManager(moduleListView);
        } else if (((XymainlistModuleListFragment) moduleListView).getActivity() != null) {
            instance.moduleListView = moduleListView;
            instance.context = ((XymainlistModuleListFragment) moduleListView).getActivity();
        }
        return instance;
    }

    private XymainlistDownloadManager(XymainlistModuleListView moduleListView) {
        this.moduleListView = moduleListView;
        // The context is the fragment's activity at the first call; it is null if the fragment is
        // not yet attached.
        context = ((XymainlistModuleListFragment) moduleListView).getActivity();
    }

    /**
     * 注册观察者
     */
    public void registerObserver(ModularDownloadObserver observer) {
        synchronized (observers) {
            // A repeated registration is ignored, so each observer gets one callback per state
            // change.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * 取消注册
     */
    public void unRegisterObserver(ModularDownloadObserver observer) {
        synchronized (observers) {
            if (observers.contains(observer)) {
                observers.remove(observer);
            }
        }
    }

    /**
     * 进度跟新动作
     */
    public void notifyDownloadStateChanged(XymainlistModuleInfo data) {
        // Observers run on the caller's thread while the lock is held. The listener callbacks
        // below call this from the main looper; download calls it directly from the caller's
        // thread.
        synchronized (observers) {
            for (ModularDownloadObserver observer : observers) {
                observer.onDownloadStateChanged(data);
            }
        }
    }

    /**
     * 进度更新接口
     */
    public interface ModularDownloadObserver {
        /**
         * 进度变化
         */
        void onDownloadStateChanged(XymainlistModuleInfo data);
    }

    /**
     * A task that exists and is not running is restarted with its original listener and path. With
     * no task, or with one still running, a fresh task and listener are built.
     */
    public synchronized void download(final XymainlistModuleInfo data) {

        if (data.getDownloadTask() != null && !data.getDownloadTask().isRunning()) {
            // reuse resets the finished or paused task so start can run it again; the partial file
            // at the same path is kept.
            data.getDownloadTask().reuse();
            data.getDownloadTask().start();
        } else {

            XymainlistModuleService moduleService = XymainlistModuleService.getInstance();
            // Half the free bytes is the threshold for the space check. For example, with 800 MB
            // free the limit is 400 MB.
            final long avaliableBytes = XymainListFileOperate.getAvaliableBytes() / 2;
            data.setDownloadingState(STATE_WAITING);
            notifyDownloadStateChanged(data);
            // The zip goes to the module's temp directory under its MD5 name and the path is
            // recorded on data with setZipPath.
            String targetPath = moduleService.getModuleStorageById(data).getTempDir() + File.separator + data.getMD5() + ".zip";
            data.setZipPath(targetPath);
            Log.d("download", "targetPath: " + targetPath);
            Log.d("download", "URL: " + data.getModuleAddress());
            try {
                String url = URLEncoder.encode(data.getModuleAddress(), "utf-8").replaceAll("\\+", "%20").replaceAll("%3A", ":").replaceAll("%2F", "/");
                //添加该任务进入队列
                BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(targetPath);
                //将任务添加进数据源
                data.setDownloadTask(task);
                // Every callback below posts to a main-looper Handler, so state changes, toasts,
                // dialogs and observer calls happen on the UI thread.
                task.setListener(new FileDownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask baseDownloadTask, final int soFarBytes, final int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask baseDownloadTask, final int soFarBytes, final int totalBytes) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: total 500 MB, 100 MB so far, leaves 400 MB to fetch.
                                // With a 300 MB threshold that is at least the threshold, so the
                                // task is paused and the user warned.
                                if (totalBytes - soFarBytes >= avaliableBytes) {//判断空间是否充足
                                    cancelDownload(data);
                                    ToastUtil.ToastString(context, "剩余空间不足，请清理手机再重新下载");
                                } else if (XymainListFileOperate.getNetworType(context) == 1 || permissionNotWifi) {
                                    // The fraction is bytes so far over total. For example, 30 of
                                    // 120 gives 0.25, logged as 25.
                                    float progress = (float) (soFarBytes) / totalBytes;
                                    Log.d("inProgress", "inProgress" + ((int) (progress * 100)));//进度
                                    data.setDownloadingState(STATE_DOWNLOADING);
                                    data.setProgress(progress);
                                    notifyDownloadStateChanged(data);
                                } else if (baseDownloadTask.isRunning()) {
                                    // The download is paused before asking, so a tick queued
                                    // before the pause asks nothing. If accepted, download(data)
                                    // reaches the reuse branch once the task has stopped.
                                    // Declining leaves it paused.
                                    cancelDownload(data);
                                    MaterialDialog.showSureAndCancelDialog("提示", "当前处于2G/3G/4G网络，是否继续下载？", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The flag stays true on the singleton, so later
                                            // progress ticks and later downloads skip this prompt.
                                            permissionNotWifi = true;
                                            download(data);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    protected void completed(BaseDownloadTask baseDownloadTask) {

                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Observers see START_UNZIP before extraction begins.
                                data.setDownloadingState(STATE_START_UNZIP);
                                notifyDownloadStateChanged(data);
                                unZip(data);//解压回调
                            }
                        });
                    }

                    @Override
                    protected void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {

                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Also reached when cancelDownload pauses a task from the space or
                                // network check.
                                data.setDownloadingState(STATE_PAUSED);
                                notifyDownloadStateChanged(data);
                            }
                        });
                    }

                    @Override
                    protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {

                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // An error is reported as PAUSED, not STATE_ERROR, so the item
                                // looks resumable and download takes the reuse branch.
                                data.setDownloadingState(STATE_PAUSED);
                                notifyDownloadStateChanged(data);
                                ToastUtil.ToastString(context, "下载出错，请重试");
                            }
                        });
                    }

                    @Override
                    protected void warn(BaseDownloadTask baseDownloadTask) {

                    }
                });
                //开始下载
                task.start();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }


    /**
     * Only pauses, and only a running task. The task stays on data so a later download can reuse
     * it. Null data is ignored.
     */
    public synchronized void cancelDownload(XymainlistModuleInfo data) {
        if (data == null) {
            return;
        }

        if (data.getDownloadTask() != null && data.getDownloadTask().isRunning()) {
            data.getDownloadTask().pause();
        }
    }

    /**
     * One loading dialog is shared by every unzip started through this instance.
     */
    private DefaultDialogLoading loading = new DefaultDialogLoading();

    /**
     * Shows the loading dialog, then starts XymainlistUnZip. Each outcome posts to the main
     * looper, dismisses the dialog and sets the module's final state.
     */
    public void unZip(final XymainlistModuleInfo data) {
        loading.showDialog(context, "正在解压，请稍候");
        new XymainlistUnZip(data).setCallback(new XymainlistUnZip.MainlistUnZipCallback() {
            @Override
            public void onSuccess() {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismissDialog();
                        //播放提示音
                        MediaPlayerUtil.play(context, "youxue/xymainlist/soundEffect/mainlist_downloaded.mp3");
                        // On success the download info is cleared and the state set to UNZIPED
                        // before the module is saved through the list view.
                        data.clearDownInfo();
                        data.setDownloadingState(STATE_UNZIPED);
                        notifyDownloadStateChanged(data);
                        moduleListView.saveModuleInfoInFile(data);//保存
                        ToastUtil.ToastString(context, "安装成功");
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismissDialog();
                        data.clearDownInfo();
                        // After an unzip error or a checksum mismatch the state returns to NONE,
                        // so the module must be downloaded again.
                        data.setDownloadingState(STATE_NONE);
                        notifyDownloadStateChanged(data);
                        ToastUtil.ToastString(context, msg);
                    }
                });
            }

            @Override
            public void onMd5MatchFail() {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismissDialog();
                        data.clearDownInfo();
                        data.setDownloadingState(STATE_NONE);
                        notifyDownloadStateChanged(data);
                        ToastUtil.ToastString(context, "校验失败，请重新下载");
                    }
                });
            }

            @Override
            public void onNoSpace() {
                // The state is set to DOWNLOADED at once on the callback's thread and again on the
                // main thread. Unlike the other outcomes, the download info is not cleared here.
                data.setDownloadingState(STATE_DOWNLOADED);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismissDialog();
                        data.setDownloadingState(STATE_DOWNLOADED);
                        notifyDownloadStateChanged(data);
                        ToastUtil.ToastString(context, "剩余空间不足，安装失败");
                    }
                });
            }
        }).start();

    }
}
