/*
 * Shows a dialog where a student enters a real name before joining a class. The confirm button
 * validates the name, passes it to the JoinClassListener and then closes the dialog. The class
 * keeps one Dialog in the field dialog. showDialog builds a new dialog on each call, first hiding
 * the previous one when asked to. hideDialog and dismissDialog clear the field so later calls
 * start fresh. The dialog appears only when the context is an Activity that is not finishing;
 * otherwise the field is reset to null and nothing is shown.
 */
package com.king.sysclearning.platform.person.ui.grade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.king.sysclearning.R;
import com.king.sysclearning.platform.person.logic.PersonMethodService;
import com.king.sysclearning.platform.person.logic.PersonModuleService;
import com.visualing.kinsun.core.loading.LoadingInterface;
import com.visualing.kinsun.ui.core.bar.VisualingCoreStatusBarColor;
import com.visualing.kinsun.ui.core.util.ToastUtil;

/**
 * 点击加入班级后，弹窗确认你的信息
 */
public class PersonGradeStudentJoinClassSelectDialog implements LoadingInterface {

    /**
     * Current dialog, or null after hiding or dismissing, or when showDialog was given a
     * non-Activity or finishing context.
     */
    Dialog dialog;
    /**
     * Receives the validated name; it is called before the dialog is dismissed.
     */
    JoinClassListener listener;

    public PersonGradeStudentJoinClassSelectDialog(JoinClassListener listener) {
        this.listener = listener;
    }

    /**
     * With hide true, any dialog still held in the field is hidden before the new one replaces it;
     * with false, the old reference is simply overwritten. msg is shown as the class name title.
     */
    public void showDialog(final Context context, String msg, boolean hide) {
        if (hide)
            hideDialog();
        dialog = new Dialog(context, R.style.Person_DialogStyle);
        VisualingCoreStatusBarColor.StatusBarDialogTransparent(dialog);//状态栏透明
        View layout = LayoutInflater.from(context).inflate(R.layout.person_grade_dialog_join_class, null, false);
        TextView className = layout.findViewById(R.id.tv_djc_title);//班级名
        final EditText trueName = layout.findViewById(R.id.et_djc_truename);//真实姓名
        TextView tips = layout.findViewById(R.id.tv_djc_tips);//姓名为空说明
        Button confirm = layout.findViewById(R.id.btn_djc_confirm);//确认加入
        Button cancel = layout.findViewById(R.id.btn_djc_cancel);//取消
        //输入框字数限制
        InputFilter filter = new InputFilter.LengthFilter(20);
        // Caps input at 20 characters, which is the upper bound quoted in the length toast.
        trueName.setFilters(new InputFilter[]{filter});
        className.setText(msg);
        PersonModuleService.getInstance().iUser().getTrueName();
        trueName.setVisibility(View.VISIBLE);
        tips.setVisibility(View.VISIBLE);
        trueName.requestFocus();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name of only spaces counts as empty. Example: "  Li " becomes
                // "Li", length 2, which passes the length check below.
                String trueNameStr = trueName.getText().toString().trim();
                if (trueNameStr == null || "".equals(trueNameStr)) {
                    ToastUtil.ToastString(context, "真实姓名不能为空~");
                } else {
                    // Rejects one-character names here; the 20-character upper bound comes from
                    // the input filter, not from this check.
                    if (trueNameStr.length() < 2) {
                        ToastUtil.ToastString(context, "请输入2到20个字符~");
                        return;
                    }
                    //验证姓名是否合法
                    if (!PersonMethodService.isRegNickname(trueNameStr)) {
                        // Reached only after the length check passes; the allowed characters are
                        // decided by PersonMethodService.isRegNickname.
                        ToastUtil.ToastString(context, "真实姓名不能包含非法字符,仅允许汉语英文和数字，请重新设置~");
                        return;
                    }
                    //加入班级
                    listener.onJoinSuccess(trueNameStr);
                    // The listener has already run with the name; dismissing then sets the field
                    // to null.
                    dismissDialog();
                }
            }
        });
        dialog.setContentView(layout);
        // Shows only for a live Activity context; any exception thrown by show is swallowed.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Throwable e) {
            }
        } else {
            // Drops the built dialog so later hide or dismiss calls see null.
            dialog = null;
        }
    }

    @Override
    public void showDialog(Context context, String msg) {
        // The LoadingInterface form always hides an existing dialog before building a new one.
        showDialog(context, msg, true);
    }

    @Override
    public void hideDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                // Hides rather than dismisses, and clears the field, so the next showDialog builds
                // a new dialog.
                dialog.hide();
                dialog = null;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 关闭对话框。
     */
    @Override
    public void dismissDialog() {
        try {
            if (dialog != null) {
                // Unlike hideDialog, this clears the reference even when the dialog is not
                // currently showing.
                dialog.dismiss();
                dialog = null;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Callback for the confirmed name, which is trimmed, 2 to 20 characters long and accepted by
     * isRegNickname.
     */
    public interface JoinClassListener {
        void onJoinSuccess(String name);
    }

}
