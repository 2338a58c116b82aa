/*
 * Provides a progress dialog styled with CustomProgressDialog, with three constructors that build
 * different contents. The single-argument form inflates dialog_load as it is. The message form
 * inflates load, fills in the text only when it is non-empty, and attaches a rotation animation to
 * the loading image. The cancel form passes its settings to Dialog and sets no content view of its
 * own.
 */
package com.zalrino.sunnytask.myview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sz.syslearning.R;

public class MyProgressDialog extends Dialog {

    public Context context;
    public MyProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.context=context;
        // 实例化布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_load, null);
        setContentView(view);
    }

    public MyProgressDialog(Context context, String msg){
        super(context, R.style.CustomProgressDialog);
        // Content is built only for a non-null context; otherwise the dialog keeps no content
        // view.
        if (context!=null) {
            this.context=context;
            LinearLayout linear = new LinearLayout(context);
            // Inflating against a throwaway parent without attaching lets the root's XML layout
            // params be kept rather than dropped.
            View view= LayoutInflater.from(context).inflate(R.layout.load, linear, false);

            if (!TextUtils.isEmpty(msg))
            {
                TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
                tv_msg.setText(msg);
            }

            ImageView img_loading = (ImageView) view.findViewById(R.id.img_load);

            RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.assignment_refresh);
            // setAnimation only assigns the animation, which then begins when the view is first
            // drawn, not at this call.
            img_loading.setAnimation(rotateAnimation);
            setContentView(view);

        }
    }

    public MyProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }

}
