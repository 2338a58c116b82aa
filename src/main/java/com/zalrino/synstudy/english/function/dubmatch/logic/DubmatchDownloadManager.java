/*
 * Singleton that downloads a module zip, unpacks it and records the result. download builds a
 * FileDownloader task that saves to the temp directory under the bean's MD5. Each listener
 * callback posts to the main looper, where it updates the bean's state and progress and notifies
 * every registered observer. A finished download runs unZip, and a successful unzip is saved to
 * shared preferences by saveDownloadFileData. The instance shares the current context, the
 * observer list and the one-time mobile-network permission across all beans.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchDownloadListDataBean;
import com.zalrino.synstudy.english.function.mainlist.MainListFileOperate;
import com.zalrino.synstudy.english.function.mainlist.MainlistStringUtil;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.visualing.kinsun.core.loading.DefaultDialogLoading;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DubmatchDownloadManager {
    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls produce one
     * instance.
     */
    private static DubmatchDownloadManager instance;
    /**
     * Guarded by locking on the list itself in register, unregister and notify.
     */
    private List<DubmatchDownloadObserver> observers = new ArrayList<>();
    /**
     * States are stored on the bean: WAITING when a new task is built, DOWNLOADING on progress,
     * PAUSED on pause or error, START_UNZIP on completion, UNZIPED on success, NONE after an unzip
     * error or MD5 mismatch, and DOWNLOADED when unzip runs out of space.
     */
    public static final int STATE_NONE = 0;    //未下载
    public static final int STATE_WAITING = 1; //等待下载
    public static final int STATE_DOWNLOADING = 2; //下载中
    public static final int STATE_PAUSED = 3; //下载暂停
    public static final int STATE_DOWNLOADED = 4; //下载完成
    public static final int STATE_ERROR = 5;   //下载错误
    public static final int STATE_START_UNZIP = 6; //开始解压
    public static final int STATE_UNZIPING = 7; //解压中
    public static final int STATE_UNZIPED = 8; //解压完成

    /**
     * Used for toasts, the network-type check and the unzip loading dialog, so it follows whatever
     * getInstance last stored.
     */
    private Context context;

    private DubmatchModuleService mModuleService;

    /**
     * A later getInstance call switches the instance to that call's Context, unless it is an
     * activity that is finishing.
     */
    private DubmatchDownloadManager(Context context) {
        this.context = context;
    }

    /**
     * The first call accepts any Context, but every later call casts it to Activity, so those
     * calls must pass an Activity or a ClassCastException is thrown.
     */
    public static synchronized DubmatchDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DubmatchDownloadManager(context);
        } else if (!((Activity) context).isFinishing()) {
            instance.context = context;
        }
        return instance;
    }

    /**
     * 注册观察者
     *
     * @param observer
     */
    public void registerObserver(DubmatchDownloadObserver observer) {
        // The contains check means registering the same observer twice keeps a single entry.
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * 反注册
     *
     * @param observer
     */
    public void unRegisterObserver(DubmatchDownloadObserver observer) {
        // Removing an observer that was never registered does nothing.
        synchronized (observers) {
            if (observers.contains(observer)) {
                observers.remove(observer);
            }
        }
    }

    /**
     * 通知观察者下载状态改变
     */
    public void notifyDownloadStateChanged(DubmatchDownloadListDataBean data) {
        // Observers run while the list lock is held, so an observer must not register or
        // unregister from inside onDownloadStateChanged, or the for-each loop throws
        // ConcurrentModificationException.
        synchronized (observers) {
            for (DubmatchDownloadObserver observer : observers) {
                observer.onDownloadStateChanged(data);
            }
        }
    }

    /**
     * Set to true only by the dialog's continue listener and never reset here, so after one
     * confirmation no later progress on a mobile network asks again for any bean.
     */
    private boolean permissionNotWifi = false;//下载过程中允许在不是wifi的情况下下载。

    /**
     * One dialog instance is shared by every unZip call.
     */
    private DefaultDialogLoading loading = new DefaultDialogLoading();

    /**
     * 下载
     */
    public synchronized void download(final DubmatchDownloadListDataBean data) {
        // Only an existing task that is not running is reused and restarted; otherwise a new task
        // is built, stored on the bean and started.
        if (data.getDownloadTask() != null && !data.getDownloadTask().isRunning()) {
            data.getDownloadTask().reuse();
            data.getDownloadTask().start();
        } else {
            DubmatchModuleService moduleService = DubmatchModuleService.getInstance();
            //可用空间的一半
            final long avaliableBytes = MainListFileOperate.getAvaliableBytes() / 2;
            // Observers see WAITING before the task exists, so the UI can react at once.
            data.setDownloadingState(STATE_WAITING);
            notifyDownloadStateChanged(data);
            // The zip is named by MD5, so two beans with the same MD5 target the same file.
            String targetPath = moduleService.iStorage().getTempDir() + File.separator + data.getMD5() + ".zip";
            data.setZipPath(targetPath);
            Log.d("download", "targetPath: " + targetPath);
            Log.d("download", "URL: " + data.getModuleAddress());
            try {
                String url = URLEncoder.encode(data.getModuleAddress(), "utf-8").replaceAll("\\+", "%20").replaceAll("%3A", ":").replaceAll("%2F", "/");
                BaseDownloadTask task = FileDownloader.getImpl().create(url) .setPath(targetPath);
                data.setDownloadTask(task);
                // FileDownloader may call these methods off the main thread. Each one posts to the
                // main looper, so bean changes, observer calls, toasts and dialogs happen on the
                // main thread.
                task.setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // With the 400 MB limit above, a report with 450 MB still to fetch
                                // pauses the task and shows the low-space toast.
                                if (totalBytes - soFarBytes >= avaliableBytes) {//当剩余待下载的大小不小于可用空间的一半时停止下载
                                    // cancelDownload only pauses, so the paused callback then
                                    // marks the bean PAUSED.
                                    cancelDownload(data);
                                    ToastUtil.ToastString(context, "剩余空间不足，请清理手机再重新下载~");
                                } else if (MainListFileOperate.getNetworType(context) != ConnectivityManager.TYPE_WIFI && !permissionNotWifi) {//如果不是在WIFI下 且 没有提示过可以继续下载  则提示是否继续下载。
                                    // Pauses first and resumes only through the dialog's second
                                    // listener. That listener sets the flag and calls download,
                                    // which reuses this paused task. A tick queued before the
                                    // pause asks nothing.
                                    if (!task.isRunning()) return;
                                    cancelDownload(data);
                                    MaterialDialog.showSureAndCancelDialog("提示", "当前处于2G/3G/4G网络，是否继续下载？", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            permissionNotWifi = true;
                                            download(data);
                                        }
                                    });
                                } else {
                                    // Gives a fraction from 0 to 1; for example, 300 of 1200 bytes
                                    // gives 0.25 and logs 25.
                                    float progress = (float) soFarBytes / (float) totalBytes;
                                    Log.d("inProgress", "inProgress" + (int) (progress * 100));
                                    data.setDownloadingState(STATE_DOWNLOADING);
                                    data.setProgress(progress);
                                    //执行任务的过程
                                    notifyDownloadStateChanged(data);
                                }
                            }
                        });
                    }

                    @Override
                    protected void completed(final BaseDownloadTask task) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //任务下载完成
                                data.setDownloadingState(STATE_START_UNZIP);
                                // START_UNZIP is announced before unZip shows its dialog and
                                // starts work.
                                notifyDownloadStateChanged(data);
                                unZip(data);
                            }
                        });
                    }

                    @Override
                    protected void paused(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //任务的暂停
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Pauses from the space and network checks also end here.
                                data.setDownloadingState(STATE_PAUSED);
                                notifyDownloadStateChanged(data);
                            }
                        });
                    }

                    @Override
                    protected void error(final BaseDownloadTask task, Throwable e) {
                        //任务的错误
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Errors are reported as PAUSED and the task stays on the bean, so
                                // a later download call takes the reuse branch if the task reports
                                // it is not running.
                                data.setDownloadingState(STATE_PAUSED);
                                notifyDownloadStateChanged(data);
                                ToastUtil.ToastString(context, "下载出错，请重试");
                            }
                        });
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                });
                // Exceptions from encoding or task creation are only printed, and no further state
                // is sent to observers.
                task.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消下载
     */
    public synchronized void cancelDownload(final DubmatchDownloadListDataBean data) {
        if (data != null && data.getDownloadTask() != null) {
            if (data.getDownloadTask().isRunning()) {
                data.getDownloadTask().pause();
            }
        }
    }

    /**
     * 解压
     */
    public void unZip(final DubmatchDownloadListDataBean data) {
        // The dialog uses the context current at this moment; each DubmatchUnZip callback posts
        // back to the main looper before dismissing it.
        loading.showDialog(context, "正在解压，请稍候...");
        new DubmatchUnZip(data).setCallback(new DubmatchUnZip.DubmatchUnZipCallback() {

            @Override
            public void onSuccess() {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismissDialog();
                        data.setDownloadingState(STATE_UNZIPED);
                        notifyDownloadStateChanged(data);
                        // Runs after the state is set to UNZIPED, so the saved "ds" value is 8.
                        saveDownloadFileData(data);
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
                        // Clears the bean's download info before resetting it to NONE, so the
                        // module shows as not downloaded.
                        data.clearDownInfo();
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
                // Set once right away and again in the posted task; the posted task also notifies
                // observers and dismisses the dialog.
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

    /**
     * The key is BookID plus FirstModularID when the module is bound on a course. Otherwise the
     * SecondTitleID, or the FirstTitleID when that string is empty, goes between them; book "B1",
     * title "T3" and module "M2" give "B1T3M2". Three entries are saved under the key with
     * suffixes ds (state), up (unzip file name) and vc (module version), and any exception is only
     * printed.
     */
    private void saveDownloadFileData(DubmatchDownloadListDataBean data) {
        try {
            String BookID = DubmatchModuleService.getInstance().iDigitalBooks().getBookID();
            String key = BookID + data.getFirstModularID();
            if (!MainlistStringUtil.isModuleBinderOnCourse("" + data.getFirstModularID())) {
                if (!TextUtils.isEmpty("" + data.getSecondTitleID())) {
                    key = BookID + data.getSecondTitleID() + data.getFirstModularID();
                } else {
                    key = BookID + data.getFirstTitleID() + data.getFirstModularID();
                }
            }
            MainlistModuleService.getInstance().iStorage().sharePreSave(key + "ds", "" + data.getDownloadingState());
            MainlistModuleService.getInstance().iStorage().sharePreSave(key + "up", data.getUnZipFileName());
            MainlistModuleService.getInstance().iStorage().sharePreSave(key + "vc", data.getModuleVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 观察者 interface ，当下载进度产生改变时通知观察者
     */
    public interface DubmatchDownloadObserver {
        public abstract void onDownloadStateChanged(DubmatchDownloadListDataBean data);
    }
}
