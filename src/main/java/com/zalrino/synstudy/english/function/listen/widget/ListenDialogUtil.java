/*
 * Builds and shows a timer-choice dialog pinned to the bottom of the screen and sized from the
 * display's shorter side. Its list adapter receives the caller's Handler and the current selection
 * index. The confirm button is the only control that closes it, which it does through
 * dismissDialog.
 */
package com.zalrino.synstudy.english.function.listen.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.zalrino.synstudy.english.R;
import com.zalrino.synstudy.english.function.listen.ListeneverTimerAdapter;

@TargetApi(11)
public class ListenDialogUtil {
    /**
     * 定时选择对话框
     *
     * @param context
     * @param handler
     * @param selectIndex 当前选中的下标
     */
    public static void createListeneverTimerDialog(Context context, Handler handler, int selectIndex) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.speak_CustomDialog).create();
        Window window = dialog.getWindow();
        // Neither a touch outside nor the back key closes the dialog, so btn_confirm must stay in
        // the layout or the dialog can never be closed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        window.setGravity(Gravity.BOTTOM);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // The width is the shorter screen side, so the dialog fits in either orientation. On a
        // 1080x1920 display it is 1080 wide and 1080*1.0773 = 1163.48, truncated to 1163, tall.
        int dialogWidth = w < h ? w : h;

        // 设置高宽
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = dialogWidth;
        p.height = (int) (dialogWidth * 1.0773f);
        dialog.getWindow().setAttributes(p);

        final View view = LayoutInflater.from(context).inflate(R.layout.listen_dialog_timer, null, false);
        ListView sltView = (ListView) view.findViewById(R.id.lv_selects);
        Button closeBtn = (Button) view.findViewById(R.id.btn_confirm);

        ListeneverTimerAdapter mAdapter = new ListeneverTimerAdapter(context, handler,selectIndex);
        sltView.setAdapter(mAdapter);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
            }
        });
        dialog.setContentView(view);
    }

    /**
     * Does nothing for a null dialog or one that is not showing; errors while closing are printed
     * rather than thrown.
     */
    public static void dismissDialog(AlertDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
