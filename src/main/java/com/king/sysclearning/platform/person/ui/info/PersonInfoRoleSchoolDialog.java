/*
 * Shows a help dialog for school selection, built from a fixed layout whose close button dismisses
 * it. Each instance keeps its current Dialog in the dialog field. The two-argument showDialog
 * required by LoadingInterface calls the three-argument form with manual set to true, which first
 * hides any dialog this instance is showing. The message argument is never displayed.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.king.sysclearning.R;
import com.visualing.kinsun.core.loading.LoadingInterface;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarColor;

/**
 * 选择学校帮助提示框
 */
public class PersonInfoRoleSchoolDialog implements LoadingInterface {

    Dialog dialog;

    public void showDialog(Context context, String message, boolean manual) {
        // With manual set to false, an earlier dialog from this instance is not hidden, and the
        // field is simply overwritten.
        if (manual) {   //先隐藏已有的弹框
            hideDialog();
        }
        dialog = new Dialog(context, R.style.Person_DialogStyle);
        VisualingCoreStatusBarColor.StatusBarDialogTransparent(dialog);
        View dialogView;
        dialogView = LayoutInflater.from(context).inflate(R.layout.person_dialog_personal_school, null, false);
        View btnClose = dialogView.findViewById(R.id.close);   //设置关闭按钮
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog.setContentView(dialogView);
        // The dialog is shown only on an Activity that is not finishing. For any other context the
        // field is cleared and nothing appears. Exceptions thrown by show are swallowed.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Throwable e) {
            }
        } else {
            dialog = null;
        }
    }

    @Override
    public void showDialog(Context context, String message) {
        showDialog(context, message, true);
    }

    @Override
    public void hideDialog() {  //隐藏Dialog
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.hide();
                dialog = null;
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void dismissDialog() {  //取消Dialog
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Throwable e) {
        }
    }
}
