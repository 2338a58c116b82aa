/*
 * DialogFragment that inflates the update-progress layout and strips its dialog's title bar.
 */
package com.king.sysclearning.platform.app;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 下载更新安装包时的进度框。
 * 视图含标题 tv_updating_title 和进度条 pb_update_res，由 AppLaunchUpdateService 通过 getView() 取用并更新；
 * 样式与是否可取消由调用方在显示前设置。
 */
public class AppLaunchProgressDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 不要系统标题栏，标题由布局里的 tv_updating_title 显示
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and then the window
        // calls are skipped.
        if (dialog != null) {
            // The no-title request has to come before the dialog gets its content view, which is
            // why it sits here in onCreateView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(R.layout.app_launch_dialog_progress, container, false);
    }
}
