/*
 * Checks the server for a newer app version and, if one is listed, asks the user whether to
 * update; any failure or refusal leads to the main activity. The update path runs from
 * checkAppUpdate to goToUpdateAction, then goToDownloadApk with an optional mobile-data prompt,
 * then downLoaderApk, then MD5 verification in the completed callback, then installApk. updateInfo
 * is set in goToUpdateAction and read by the download and verification steps, so those steps must
 * only run after it. The progress dialog and its views are created lazily by the download
 * callbacks and kept in fields across them.
 */
package com.king.sysclearning.platform.app.logic;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.platform.app.AppLaunchActivity;
import com.king.sysclearning.platform.app.AppLaunchProgressBar;
import com.king.sysclearning.platform.app.AppLaunchProgressDialog;
import com.king.sysclearning.platform.app.AppLaunchUpdateDialog;
import com.king.sysclearning.platform.app.R;
import com.king.sysclearning.platform.app.entity.AppUpdateEntity;
import com.king.sysclearning.platform.app.net.AppActionDo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.ui.core.dialog.MaterialDialog;
import com.visualing.kinsun.ui.core.dialog.VisualingCoreDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * 更新APP 服务功能，和之外的 业务
 */
public class AppLaunchUpdateService {

    private AppLaunchActivity activity;
    /**
     * Holds the first entry of the server's "rows" list; it stays null until goToUpdateAction
     * parses a non-empty list.
     */
    private AppUpdateEntity updateInfo; // 接受更新的包
    VisualingCoreDialogBuilder dialogBuilder;
    /**
     * Set once the user accepts downloading over mobile data; later calls on this instance then
     * skip the prompt.
     */
    private boolean permissionNotWifi=false;// 不是wi-fi 环境 ，是否继续下载
    private AppLaunchProgressDialog dialog;
    private AppLaunchProgressBar progressBar;
    private TextView tv_updating_title;

    public AppLaunchUpdateService(AppLaunchActivity activity) {
        this.activity = activity;
    }

    public void goToMainActivity() {
        activity.goToMainActivity();
    }



    /**
     * A null, empty or "{}" response means no update is offered, and a failed request is treated
     * the same way; both lead to the main activity.
     */
    public void checkAppUpdate() { // 检查更新
        AppActionDo appActionDo = new AppActionDo();
        appActionDo.setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                if (msg== null||"".equals(msg)||"{}".equals(msg)) {
                    goToMainActivity();
                } else {
                    goToUpdateAction(msg);
                }
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                goToMainActivity();
            }

        }).doGetNewVersions(false);
    }

    /**
     * A parse error is caught and leaves the list null, which falls through to the main activity
     * just like an empty list. Only the first element is offered to the user.
     */
    private void goToUpdateAction(String msg) {
        Gson gson=new Gson();
        List<AppUpdateEntity> appUpdateEntities=null;
        try {
            appUpdateEntities=gson.fromJson(new JSONObject(msg).getString("rows"), new TypeToken<List<AppUpdateEntity>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(appUpdateEntities!=null&&appUpdateEntities.size()>0){
            updateInfo=appUpdateEntities.get(0);
            AppLaunchUpdateDialog.showAppUpdateDialog(activity,new AppLaunchUpdateDialog.UpdateListener(){
                @Override
                public void onOk() {
                    try {
                        // Exceptions from the network check or the download setup are caught here,
                        // so a failure leaves the user on the update dialog without moving on.
                        goToDownloadApk();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    goToMainActivity();
                }
            },updateInfo);
        }else {
            goToMainActivity();
        }
    }

    private void goToDownloadApk() {// 网络判断
        // Android's ConnectivityManager reports 1 for Wi-Fi and 0 for mobile; getNetworType
        // returns -1 when there is no active network.
        int netType=getNetworType();
        if(1==netType){// WIFI 网络 直接下载
            downLoaderApk();
        }else if(netType==0){//非wifi 环境,是否在wifi 环境下更新？
            if(!permissionNotWifi){
                onMobile();
            }else {
                downLoaderApk();
            }

        }else if(netType==-1){//无网络,
            Toast.makeText(activity, R.string.app_str_network_inavailable, Toast.LENGTH_SHORT).show();
        }else {
            downLoaderApk();
        }

    }

    private void onMobile() {
        // Cancel dismisses the dialog and leads to the main activity; Download records the consent
        // and starts the download.
        dialogBuilder=MaterialDialog.showTwoButtonDialog("提示","当前不是WIFI网络，确定下载？","取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
                goToMainActivity();
            }
        }, "下载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionNotWifi=true;
                downLoaderApk();
            }
        },false);
    }

    /**
     * web 方式下载最新版本的apk
     */
    private void downLoaderApk() {
        // The file is named after the expected MD5, so a finished download can be checked against
        // that name's source value.
        String url=updateInfo.getFileAddress();
        String fileName=updateInfo.getFileMD5()+".apk";
        // A name that differs from its own last path element contains a separator, and that case
        // is rejected so the file is placed directly in the app directory.
        if(!fileName.equals(new File(fileName).getName())){
            Toast.makeText(activity,"下载资源错误，请联系客服或重试",Toast.LENGTH_SHORT).show();
            goToMainActivity();
            return;
        }
        final File  targeFile=new File(AppModuleService.getInstance().moduleService().getAppDir(), fileName);
        // Every "http:" in the address is rewritten to "https:" before the task starts.
        FileDownloader.getImpl().create(url.replaceAll("http:","https:")).setPath(targeFile.getAbsolutePath()).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
                // The progress dialog is added only once, through a fragment transaction, and
                // cannot be cancelled by the user.
                if(dialog==null){
                    FragmentManager fragMaanager=activity.getFragmentManager();
                    FragmentTransaction fragTrans=fragMaanager.beginTransaction();
                    dialog = new AppLaunchProgressDialog();
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.App_CustomDialog);
                    dialog.setCancelable(false);
                    fragTrans.add(dialog, "dialog").commit();
                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The bar and title are looked up from the dialog's view on the first progress
                // callback and reused afterward.
                if(progressBar==null){
                    progressBar=(AppLaunchProgressBar) dialog.getView().findViewById(R.id.pb_update_res);
                    tv_updating_title=(TextView)dialog.getView().findViewById(R.id.tv_updating_title);
                    tv_updating_title.setText("安装包下载中，请稍候…");
                }
                if(progressBar!=null){
                    // A totalBytes of -1 switches the bar to indeterminate mode instead of setting
                    // a maximum.
                    if(totalBytes==-1){
                        progressBar.setIndeterminate(true);
                    }else {
                        progressBar.setMax(totalBytes);
                        progressBar.setProgress(soFarBytes);
                    }
                }
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // An IOException while hashing leaves this false, so it is handled like a
                // mismatch.
                boolean resultMd5=false;
                try {
                    resultMd5= AppModuleUtils.checkMd5(updateInfo.getFileMD5(), AppModuleUtils.getFileMD5String(new File(task.getTargetFilePath())));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(resultMd5){
                    AppLaunchUpdateService.this.installApk(new File(task.getTargetFilePath()));
                }else {
                    // On a mismatch the partial file is deleted and the launch activity finishes
                    // instead of moving to the main activity.
                    if(dialog!=null){
                        dialog.dismiss();
                        Toast.makeText(activity,"文件校验失败，请重新下载",Toast.LENGTH_SHORT).show();
                    }
                    new File(task.getTargetFilePath()).delete();
                    activity.finish();
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The toast is shown only when the dialog exists, but the move to the main
                // activity always happens.
                if(dialog!=null){
                    dialog.dismiss();
                    Toast.makeText(activity,"下载资源错误，请联系客服或重试",Toast.LENGTH_SHORT).show();
                }
                goToMainActivity();
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        }).start();

    }

    /**
     * 获取网络类型
     */
    private int getNetworType() {
        // Stays -1 when getActiveNetworkInfo returns null, which goToDownloadApk reports as no
        // network.
        int result = -1;
        ConnectivityManager connMana = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMana.getActiveNetworkInfo();
        if (info != null) {
            result = info.getType();
        }
        return result;
    }

    /**
     * 安装APK
     */
    private void installApk(File file) {
        // Uses the package-archive MIME type so the system installer opens the downloaded file.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        //跳进系统安装界面
        activity.startActivity(intent);
        // Finishing right after starting the installer keeps the launch screen from staying behind
        // it.
        activity.finish();
    }
}
