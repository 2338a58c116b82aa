/*
 * Keeps one download group row's icons in step with a DubmatchDownloadListDataBean and turns taps
 * on the row into download-manager calls. setData binds the bean and first checks for an unzipped
 * local path. setProgress then maps the bean's numeric downloading state to which of the download,
 * complete, group-down and progress views is shown. setModularClickState acts on the same state
 * codes to start, cancel, resume or unzip through DubmatchDownloadManager, changing the state
 * before redrawing. specialDisposeDownloadState restores state, unzip name and version from shared
 * preferences and, when no unzip name comes back, replays the tap logic.
 */
package com.zalrino.synstudy.english.function.dubmatch.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchDownloadListDataBean;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchDownloadManager;
import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchModuleService;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.visualing.kinsun.core.util.FileOperate;

public class DubmatchDownloadGroupViewHolder {
    /**
     * Row views; setData and the state methods use them without null checks, so they must be
     * assigned before setData runs.
     */
    RelativeLayout rl_group;
    TextView tv_group_title;
    ImageView iv_group_down;
    ImageView iv_download;
    ImageView iv_complete;

    DubmatchProgress progressBar;
    /**
     * Filled by setData. bookID is the prefix of the preference keys in
     * specialDisposeDownloadState, and context goes to the download manager and to toasts.
     */
    DubmatchModuleService mModuleService;
    Context context;
    String bookID;

    /**
     * The bound bean; setData keeps the previous one when given null, and the other methods read
     * and change its downloading state in place.
     */
    DubmatchDownloadListDataBean data;

    /**
     * A found local path gives the finished look. Otherwise the progress and group-down views are
     * hidden, and only the complete flag chooses between the download and complete icons; the
     * downloading state is not consulted here.
     */
    public void setData(DubmatchDownloadListDataBean data, Context context) {
        this.context = context;
        if (data != null) {
            this.data = data;
        }
        mModuleService = DubmatchModuleService.getInstance();
        bookID = mModuleService.iDigitalBooks().getBookID();

        if (mModuleService.getDownloadedLocalPath(this.data) != null && mModuleService.getDownloadedLocalPath(this.data) != "")//找到了解压后的文件
        {
            doDownloadComplete();
        } else {
            //先重置面板
            iv_group_down.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            if (this.data.isComplete()) {
                iv_download.setVisibility(View.INVISIBLE);
                iv_complete.setVisibility(View.VISIBLE);
            }else {
                iv_download.setVisibility(View.VISIBLE);
                iv_complete.setVisibility(View.INVISIBLE);
            }
        }
    }
    public DubmatchDownloadListDataBean getData(){
        return data;
    }



    /**
     * Codes 0 and 1 show the idle look, 2 a progress bar, 3 the paused icon and 8 the finished
     * look, while 5 and 6 leave the views unchanged. Example: state 2 with progress 0.25 sets the
     * bar to 25.
     */
    protected void setProgress() {
        if (data != null) {
            switch (data.getDownloadingState()) {
                case 0:
                case 1:
                    iv_group_down.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    if (data.isComplete()) {
                        iv_download.setVisibility(View.INVISIBLE);
                        iv_complete.setVisibility(View.VISIBLE);
                    } else {
                        iv_download.setVisibility(View.VISIBLE);
                        iv_complete.setVisibility(View.INVISIBLE);
                    }
                    //设置模块点击状态
                    iv_download.setBackgroundResource(R.drawable.dubmatch_down_group_download);
                    break;
                case 2://下载中
                    iv_group_down.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    iv_download.setVisibility(View.INVISIBLE);
                    iv_complete.setVisibility(View.INVISIBLE);
                    //设置组进度显示
                    progressBar.setProgress((int) (data.getProgress() * 100));
                    break;
                case 3://暂停
                    // Both branches show the paused icon; only a positive progress is also written
                    // to the hidden bar.
                    if (data.getProgress() > 0) {
                        doDownPause();
                        //设置组进度显示
                        progressBar.setProgress((int) (data.getProgress() * 100));
                    }else {
                        doDownPause();
                    }
                    break;
                case 5://解压失败
                    break;
                case 6://解压
                    break;
                case 8:
                    //完成
                    doDownloadComplete();
                    break;
            }

        }
    }
    /**
     * Shows only the download icon, drawn with the pause drawable, which the 0/1 branch of
     * setProgress switches back.
     */
    private void doDownPause(){
        iv_group_down.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        iv_download.setVisibility(View.VISIBLE);
        iv_complete.setVisibility(View.INVISIBLE);
        //设置模块点击显示
        iv_download.setBackgroundResource(R.drawable.dubmatch_down_group_pause);
    }
    /**
     * Finished look: the download icon and bar are hidden, and the complete flag picks the
     * complete icon over the group-down icon.
     */
    private void doDownloadComplete(){
        if (data.isComplete()) {
            iv_group_down.setVisibility(View.INVISIBLE);
            iv_complete.setVisibility(View.VISIBLE);
        } else {
            iv_group_down.setVisibility(View.VISIBLE);
            iv_complete.setVisibility(View.INVISIBLE);
        }
        progressBar.setVisibility(View.INVISIBLE);
        iv_download.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles a tap by state: 0 starts a download, and 1 and 2 cancel. State 2 then becomes paused
     * (3), and 1 becomes 3 or, with no progress, 0. States 3 and 5 download again, 6 unzips, and 7
     * and 8 do nothing. Only the cancel and unzip branches redraw at once through setProgress.
     */
    public void setModularClickState() {

        if (data != null) {
            switch (data.getDownloadingState()) {
                case 0:
                    getModuleLatestInfo();
                    break;
                case 1:
                    //取消下载，已有进度则置为暂停，否则重置
                    DubmatchDownloadManager.getInstance(context).cancelDownload(data);
                    if (data.getProgress() > 0) {
                        data.setDownloadingState(3);
                    } else {
                        data.setDownloadingState(0);
                    }
                    setProgress();
                    break;
                case 2:
                    //终止下载
                    //取消下载
                    DubmatchDownloadManager.getInstance(context).cancelDownload(data);
                    //设置模块下载状态,暂停
                    data.setDownloadingState(3);
                    setProgress();
                    break;
                case 3:
                    //继续下载
                case 5:
                    // With no network a toast is shown and the state is left unchanged, so a later
                    // tap tries again.
                    if (!FileOperate.isNetworkAvailable(context)) {
                        Toast.makeText(context, R.string.mainlist_str_network_inavailable, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //执行下载
                    DubmatchDownloadManager.getInstance(context).download(data);
                    break;
                case 6:
                    //执行解压
                    DubmatchDownloadManager.getInstance(context).unZip(data);
                    setProgress();
                    break;
                case 7:
                    break;
                case 8:
                    break;
            }
        }

    }

    private void getModuleLatestInfo() {
        //执行下载
        DubmatchDownloadManager.getInstance(context).download(data);
    }

    /**
     * Restores a row's saved status from shared preferences. The key is bookID plus a title ID
     * plus the first modular ID, with suffixes ds (state), up (unzip file name) and vc (version).
     * Example: bookID 12, second title 3 and modular 7 give the keys 1237ds, 1237up and 1237vc.
     */
    public void specialDisposeDownloadState(){
        String s="";
        // The second title ID is used unless its string form is empty; in that case the first
        // title ID is used.
        if (!TextUtils.isEmpty(s + data.getSecondTitleID())) {
            s=bookID + data.getSecondTitleID() + data.getFirstModularID();
        }else {
            s=bookID + data.getFirstTitleID() + data.getFirstModularID();
        }
        String sds = MainlistModuleService.getInstance().iStorage().sharePreGet(s + "ds");
        if(!TextUtils.isEmpty(sds)){
            // A stored state that isn't an integer makes parseInt throw NumberFormatException.
            data.setDownloadingState(Integer.parseInt(sds));
        }
        String sup = MainlistModuleService.getInstance().iStorage().sharePreGet(s + "up");
        // The unzip name is overwritten even when nothing is stored under the key.
        data.setUnZipFileName(sup);

        String vc = MainlistModuleService.getInstance().iStorage().sharePreGet(s + "vc");
        if(!TextUtils.isEmpty(vc)){
            data.setModuleVersion(vc);
        }
        // Replaying the tap logic moves a restored state on: a saved 2 is cancelled and becomes 3,
        // and a saved 0, 3 or 5 starts a download. setProgress then redraws.
        if (sup == null || sup == "")//没有解压后的文件
        {
            //设置模块状态
            setModularClickState();
            setProgress();
        }
    }
}
