/*
 * Builds and shows a bottom-anchored dialog that cannot be cancelled, holding a timer choice list,
 * and closes dialogs without letting errors escape. createListeneverTimerDialog shows the window
 * first and sizes it from the screen. It then installs an inflated layout whose list is backed by
 * an XyListeneverTimerAdapter built from the caller's Handler and selected value, and its confirm
 * button closes the dialog through dismissDialog.
 */
package com.zalrino.english.youxue.xylisten.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.zalrino.english.R;
import com.zalrino.english.youxue.xylisten.ui.XyListeneverTimerAdapter;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class XyListenDialogUtil {

    /**
     * The context must be an Activity, because its window manager is read for the screen size; any
     * other Context fails with a ClassCastException.
     */
    public static void createListeneverTimerDialog(Context context, Handler uiHandler, int select) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.xylisten_CustomDialog).create();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        window.setGravity(Gravity.BOTTOM);// 底部显示

        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽高
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Uses the shorter screen side so the size is the same in either orientation. For a
        // 1080x1920 screen the width is 1080 and the height is 1080*1.0773, truncated to 1163.
        int realWidht = width<height?width:height;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = realWidht; //设置宽度
        lp.height = (int) (realWidht*1.0773f); //设置高度
        dialog.getWindow().setAttributes(lp);

        View layout = LayoutInflater.from(context).inflate(R.layout.xylisten_dialog_timer, null, false);
        ListView selects = (ListView) layout.findViewById(R.id.lv_selects);
        Button close = (Button) layout.findViewById(R.id.btn_confirm);

        XyListeneverTimerAdapter adapter = new XyListeneverTimerAdapter(context, uiHandler, select);
        selects.setAdapter(adapter);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
            }
        });
        // This runs after show(), so the inflated layout replaces the content the AlertDialog sets
        // up when it is first shown.
        dialog.setContentView(layout);
    }

    /**
     * A null dialog, or one that is not showing, is left alone; any exception is printed and
     * swallowed.
     */
    public static void dismissDialog(AlertDialog dialog) {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
