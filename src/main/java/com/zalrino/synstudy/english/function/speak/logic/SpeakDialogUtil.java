/*
 * Shows a dialog that cannot be cancelled by the user, stating how many times to repeat after the
 * recording and which attempt this is. It closes itself after 1200 ms and then sends finishDialog
 * to the caller's handler so the caller can continue.
 */
package com.zalrino.synstudy.english.function.speak.logic;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrino.synstudy.english.R;

@TargetApi(11)
public class SpeakDialogUtil {
	/**
	 * Message code the caller's handler receives once the dialog has closed.
	 */
	public static final int finishDialog = 9083;
    public static void createTargetSpeakDialog(Fragment fragment,final Handler handler,int target,int times){

		final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity(), R.style.speak_CustomDialog).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// show runs before setContentView, so the custom layout set at the end replaces the
		// content AlertDialog installs when it is first shown.
		dialog.show();

		View layout1 = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.speak_dialog_target, null, false);
		// The font tag renders only the number in white through Html.fromHtml, leaving the
		// surrounding text in the layout's own style.
		String target_num_source = "跟读" + "<font color='#ffffff'>"+target+"</font>"+ "遍";
		TextView  target_num = (TextView) layout1.findViewById(R.id.target_num);
		target_num.setText(Html.fromHtml(target_num_source));

		String target_time_source = "当前第" + "<font color='#ffffff'>"+times+"</font>"+"遍";
		TextView  target_time = (TextView) layout1.findViewById(R.id.target_time);
		target_time.setText(Html.fromHtml(target_time_source));

		// Runs on the given handler's looper. The dismiss happens before finishDialog is sent, so
		// the dialog is already closed when the caller reacts.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				dismissDialog(dialog);
				Message.obtain(handler,finishDialog).sendToTarget();
			}
		},1200);

		dialog.setContentView(layout1);
	}


	/**
	 * Does nothing for null or hidden dialogs. Any exception from cancel or dismiss is printed,
	 * not rethrown.
	 */
	public static void dismissDialog(AlertDialog Dialog ){
		try {
			if(Dialog != null && Dialog.isShowing()){
				Dialog.cancel();
				Dialog.dismiss();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
