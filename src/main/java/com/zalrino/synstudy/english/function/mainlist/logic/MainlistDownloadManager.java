/*
 * Runs module downloads and the install that follows them, reporting each step to registered
 * observers. download builds or resumes a FileDownloader task for a MainlistModuleInfo, and the
 * task's listener moves the entry through the waiting, downloading, paused and start-unzip states
 * on the main thread. Completion hands the zip to unZip, which extracts it with MainlistUnZip and
 * ends in the unzipped, none or downloaded state. Every change goes through
 * notifyDownloadStateChanged with the same entry object. One shared instance holds the current
 * list view and its activity, which are used for dialogs, toasts and saving the installed module.
 */
package com.zalrino.synstudy.english.function.mainlist.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.zalrino.synstudy.english.function.mainlist.MainListFileOperate;
import com.zalrino.synstudy.english.function.mainlist.MainlistUnZip;
import com.zalrino.synstudy.english.function.mainlist.entity.MainlistModuleInfo;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistModuleListFragment;
import com.zalrino.synstudy.english.function.mainlist.ui.MainlistModuleListView;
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

public class MainlistDownloadManager {


    /**
     * Values stored in the entry's downloading state. After a finished transfer the install sets
     * STATE_UNZIPED, STATE_NONE or STATE_DOWNLOADED, and transfer errors are recorded as
     * STATE_PAUSED rather than STATE_ERROR.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2; // 下载中
    public static final int STATE_PAUSED = 3; // 暂停下载
    public static final int STATE_DOWNLOADED = 4; // 下载完成
    public static final int STATE_ERROR = 5; // 下载失败
    public static final int STATE_START_UNZIP = 6;   //开始解压
    public static final int STATE_UNZIPING = 7; // 正在解压
    public static final int STATE_UNZIPED = 8; // 解压完成

    private static MainlistDownloadManager instance;
    /**
     * Guarded by synchronizing on the list itself in register, unregister and notify.
     */
    private List<ModularDownloadObserver> observers = new ArrayList<>();
    private MainlistModuleListView moduleListView;
    private Context context;
    /**
     * Set once the user agrees to download on mobile data. It lives on the shared instance, so
     * later downloads skip the prompt.
     */
    private boolean permissionNotWifi = false;
    /**
     * A single loading dialog, shown during extraction and dismissed by every outcome callback of
     * unZip.
     */
    private DefaultDialogLoading loading = new DefaultDialogLoading();


    /**
     *构造函数
     */

    private MainlistDownloadManager(MainlistModuleListView moduleListView){
        this.moduleListView = moduleListView;
        this.context = ((MainlistModuleListFragment)moduleListView).getActivity();

    }

    /**
     * A later call with an attached list fragment switches the instance to that fragment and its
     * activity; other later calls return it unchanged. The first view must be a
     * MainlistModuleListFragment, because the constructor casts to it.
     */
    public  static synchronized MainlistDownloadManager getInstance(MainlistModuleListView moduleListView){
        if(instance == null){
            instance = new MainlistDownloadManager(moduleListView);
        }else if(((MainlistModuleListFragment)moduleListView).getActivity() != null){
            instance.moduleListView = moduleListView;
            instance.context = ((MainlistModuleListFragment)moduleListView).getActivity();
        }
        return instance;
    }
    public void registerObserver(ModularDownloadObserver observer){
        synchronized (observers) {
            // Duplicates are ignored, so a view that registers twice is still notified once per
            // change.
            if(!observers.contains(observer)){
                observers.add(observer);
            }
        }
    }

    public void unRegisterObserver(ModularDownloadObserver observer) {
        synchronized (observers) {
            if (observers.contains(observer)) {
                observers.remove(observer);
            }
        }
    }

    /**
     * 通知下载状态变化
     *
     * @param data
     */
    public void notifyDownloadStateChanged(MainlistModuleInfo data) {
        synchronized (observers) {
            // Observers run on the caller's thread while the lock is held. The download callbacks
            // call this from the main thread.
            for (ModularDownloadObserver observer : observers) {
                observer.onDownloadStateChanged(data);
            }
        }
    }

    /**
     * 开始下载
     */
    public synchronized void download(final MainlistModuleInfo data){
        // A task that exists but is not running, after a pause or error, is reused at the same path.
        // Otherwise, also for a new version (state none), a new task is built.
        if(data.getDownloadTask() != null && !data.getDownloadTask().isRunning() && data.getDownloadingState() != STATE_NONE) {
            // reuse resets the stopped task so that start can run it again at its original URL and
            // path.
            data.getDownloadTask().reuse();
            data.getDownloadTask().start();
        }else {
            MainlistModuleService moduleService = MainlistModuleService.getInstance();
            // Half the free storage is the limit that each progress tick checks against the bytes
            // still to fetch.
            final long avaliableBytes = MainListFileOperate.getAvaliableBytes()/2;
            // pending does nothing, so observers see waiting until the first progress tick
            // arrives.
            data.setDownloadingState(MainlistDownloadManager.STATE_WAITING);
            notifyDownloadStateChanged(data);
            // The zip is named after the module's MD5, inside the temporary folder of the storage
            // that getModuleStorageById picks for the module ID.
            String targetPath = moduleService.getModuleStorageById(data.getModuleID()).getTempDir() + File.separator + data.getMD5() + ".zip";  //下载路径
            data.setZipPath(targetPath);
            Log.d("download","targetPath: " + targetPath);
            Log.d("download","URL: " + data.getModuleAddress());
            try {
                // 编码下载地址，保留空格(%20)、冒号和斜杠
                final String url = URLEncoder.encode(data.getModuleAddress(), "utf-8").replaceAll("\\+", "%20").replaceAll("%3A", ":").replaceAll("%2F", "/");
                BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(targetPath);
                data.setDownloadTask(task);
                task.setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                        // Each callback posts its work to the main thread, where dialogs, toasts
                        // and observers run.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // With 80 MB still to fetch and 150 MB free, the limit is 75 MB,
                                // so the task is paused and the user is told to clear space. With
                                // 200 MB free, the limit is 100 MB and the download goes on.
                                if(totalBytes-soFarBytes >= avaliableBytes){
                                    cancelDownload(data);
                                    ToastUtil.ToastString(context,"剩余空间不足，请清理手机再重新下载~");
                                    return;
                                }
                                // 1 表示 WiFi 网络
                                if( MainListFileOperate.getNetworType(context) != 1 && !permissionNotWifi){
                                    // Until the user accepts, a download on mobile data is paused
                                    // at its first progress tick; a tick queued before the pause
                                    // asks nothing.
                                    if (!task.isRunning()) return;
                                    // Pausing first means no more bytes arrive over mobile data
                                    // while the dialog waits. The first button does nothing, so
                                    // declining leaves the task paused.
                                    cancelDownload(data);
                                    MaterialDialog.showSureAndCancelDialog("提示", "当前处于2G/3G/4G网络，是否继续下载？", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Accepting records the permission and calls download
                                            // again. That call takes the reuse branch, because the
                                            // task exists, is no longer running and its state is
                                            // waiting or paused, not none.
                                            permissionNotWifi = true;
                                            download(data);
                                        }
                                    });
                                    return;
                                }
                                // A fraction from 0 to 1: 30 of 120 bytes gives 0.25, which is
                                // logged as 25.
                                float progress = (float)soFarBytes/ (float)totalBytes;
                                Log.d("inProgress","inProgress" + (int)(progress * 100));
                                data.setDownloadingState(MainlistDownloadManager.STATE_DOWNLOADING);
                                data.setProgress(progress);
                                notifyDownloadStateChanged(data);
                            }
                        });
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Start-unzip is announced before unZip shows its dialog and hands
                                // the archive to MainlistUnZip.
                                data.setDownloadingState(MainlistDownloadManager.STATE_START_UNZIP);
                                notifyDownloadStateChanged(data);
                                unZip(data);
                            }
                        });

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Also fires after the pauses that cancelDownload triggers for low
                                // space or mobile data.
                                data.setDownloadingState(MainlistDownloadManager.STATE_PAUSED);
                                notifyDownloadStateChanged(data);
                            }
                        });
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A failed transfer is recorded as paused, so the next download
                                // call reuses this task instead of building a new one.
                                data.setDownloadingState(MainlistDownloadManager.STATE_PAUSED);
                                notifyDownloadStateChanged(data);
                                ToastUtil.ToastString(context,"下载出错，请重试");
                            }
                        });
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
                // The task is already stored on the entry before it starts, so cancelDownload can
                // reach it as soon as it runs.
                task.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 取消下载
     *
     */
    public synchronized void cancelDownload(MainlistModuleInfo data){
        // Only a running task is paused, after which the paused callback sets STATE_PAUSED. An
        // entry with no task, or with a stopped one, is left alone.
        if(data != null && data.getDownloadTask() != null && data.getDownloadTask().isRunning() ){
            data.getDownloadTask().pause();
        }
    }
    /**
     * 解压下载的模组文件，然后进行模组安装
     */
    public void unZip(final MainlistModuleInfo data){
        // Uses the activity of the fragment last passed to getInstance.
        loading.showDialog(context, "正在解压，请稍候...");
        // The extraction and MD5 check happen in MainlistUnZip once started. Each outcome posts
        // back to the main thread and dismisses the dialog there.
        new MainlistUnZip(data).setCallback(new MainlistUnZip.MainlistUnZipCallback() {
            @Override
            public void onSuccess(){
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismissDialog();
                        MediaPlayerUtil.play(context,"function/mainlist/soundEffect/mainlist_downloaded.mp3");
                        // Download info is cleared before the unzipped state is announced. Then
                        // the current list view saves the entry to file.
                        data.clearDownInfo();
                        data.setDownloadingState(MainlistDownloadManager.STATE_UNZIPED);
                        notifyDownloadStateChanged(data);
                        moduleListView.saveModuleInfoInFile(data);
                        ToastUtil.ToastString(context,"安装成功");
                    }
                });
            }

            @Override
            public void onError(final String msg){
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismissDialog();
                        data.clearDownInfo();
                        // An extraction error and an MD5 mismatch both reset the entry to none, so
                        // the next download builds a fresh task and fetches the zip again.
                        data.setDownloadingState(MainlistDownloadManager.STATE_NONE);
                        notifyDownloadStateChanged(data);
                        ToastUtil.ToastString(context,msg);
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
                        data.setDownloadingState(MainlistDownloadManager.STATE_NONE);
                        notifyDownloadStateChanged(data);
                        ToastUtil.ToastString(context,"校验失败，请重新下载");
                    }
                });
            }

            @Override
            public void onNoSpace() {
                // Downloaded is kept rather than none, and it is set before posting too, so the
                // entry already holds it before the main thread runs the notification.
                data.setDownloadingState(MainlistDownloadManager.STATE_DOWNLOADED);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismissDialog();
                        data.setDownloadingState(MainlistDownloadManager.STATE_DOWNLOADED);
                        notifyDownloadStateChanged(data);
                        ToastUtil.ToastString(context,"剩余空间不足，安装失败");
                    }
                });
            }
        }).start();
    }
    /**
     * Implemented by list views. It receives the same entry object that changed, on the thread
     * that called notifyDownloadStateChanged.
     */
    public interface ModularDownloadObserver{
        public void onDownloadStateChanged(MainlistModuleInfo data);
    }
}
