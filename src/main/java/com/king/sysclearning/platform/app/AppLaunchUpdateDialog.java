/*
 * Shows an update prompt built from an AppUpdateEntity and reports the user's choice to an
 * optional UpdateListener. Each button calls the listener first and then closes the dialog. A
 * mandatory update hides the "later" option, leaving only update-now. With null info, the listener
 * gets onCancel at once and the dialog is closed. The layout is set as content only after the
 * dialog is shown.
 */
package com.king.sysclearning.platform.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.king.sysclearning.platform.app.entity.AppUpdateEntity;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarColor;

public class AppLaunchUpdateDialog {

    public static void showAppUpdateDialog(Activity activity, final UpdateListener updateHandler, final AppUpdateEntity info) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.App_CustomDialog).create();
        // Neither an outside touch nor Back closes the prompt, so it only closes through a button
        // or the null-info path.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        VisualingCoreStatusBarColor.StatusBarDialogTransparent(dialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.app_activity_launch_dialog_update, null, false);
        TextView tv_detail = (TextView) layout.findViewById(R.id.tv_update_detail);
        Button btn_update_now = (Button) layout.findViewById(R.id.btn_update_now);
        TextView tv_update_later = (TextView) layout.findViewById(R.id.tv_uodate_later);

        // 设置滚动条
        tv_detail.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (info != null) {
            // 设置更新信息
            String detail = "最新版本：" + info.getVersionNumber() + "\n更新内容：\n" + info.getVersionDescription();
            tv_detail.setText(detail);
            // For a mandatory update the user's only remaining choice is update-now, so onCancel
            // can never be reached from a button.
            if (info.isMandatoryUpdate()) {
                tv_update_later.setVisibility(View.GONE);
            } else {
                tv_update_later.setVisibility(View.VISIBLE);
            }
            // 添加监听事件
            btn_update_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (updateHandler != null) {
                        updateHandler.onOk();
                    }
                    dismissDialog(dialog);
                }
            });
            tv_update_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (updateHandler != null) {
                        updateHandler.onCancel();
                    }
                    dismissDialog(dialog);
                }
            });
        } else {
            // With no update info, nothing is shown to choose from, and the caller is told
            // onCancel right away.
            if (updateHandler != null) {
                updateHandler.onCancel();
            }
            dismissDialog(dialog);
        }

        dialog.setContentView(layout);
    }


    //关闭对话框
    public static void dismissDialog(AlertDialog dialog){
        // Closing only acts on a dialog that is non-null and showing; any exception thrown while
        // closing is printed rather than passed to the caller.
        try{
            if(dialog != null && dialog.isShowing()){
                dialog.cancel();
                dialog.dismiss();
            }
        }catch(Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 更新对话框按钮回调，回调之后对话框会被关闭
     */
    public static interface UpdateListener {
        void onCancel();

        void onOk();
    }

}
