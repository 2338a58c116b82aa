/*
 * Shows the on-probation layout as a long toast, centred horizontally and pushed down from the top
 * by 32% of screen width, which is 345 px on a 1080-px-wide screen.
 */
package com.zalrino.synstudy.english.function.mainlist.logic;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zalrino.synstudy.english.R;

public class MainlistUtils {

    public static void toastOnProbation(Context context) {
        // A null context shows nothing; otherwise the context must be an Activity, because it is
        // cast to one to read the screen metrics.
        if (context != null) {
            MainlistResolutionUtil util = new MainlistResolutionUtil((Activity) context);
            int bottomMargin = (int) (util.getDm().widthPixels * 0.32f);
            View layout1 = LayoutInflater.from(context).inflate(R.layout.mainlist_toast_on_probation, null);
            Toast toastStart = new Toast(context);
            toastStart.setView(layout1);
            toastStart.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, bottomMargin);
            toastStart.setDuration(Toast.LENGTH_LONG);
            toastStart.show();
        }
    }
}
