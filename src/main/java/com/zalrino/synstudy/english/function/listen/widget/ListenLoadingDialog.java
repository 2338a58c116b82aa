/*
 * A transparent-styled dialog that plays the listen loading GIF. It cannot be closed with the back
 * key, so it must be dismissed in code.
 */
package com.zalrino.synstudy.english.function.listen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrino.synstudy.english.R;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.MultiCallback;

import xl.kings.gif.ExtGifDrawable;
import xl.kings.gif.GifLoader;

public class ListenLoadingDialog extends Dialog {
	public ListenLoadingDialog(Context context) {
		super(context, R.style.speak_Transparent);
		View view = LayoutInflater.from(context).inflate(R.layout.listen_dialog_new_loading, null);
		GifImageView gifImageView = (GifImageView) view.findViewById(R.id.sdv_loading_anim);
		// The GIF drawable and its MultiCallback both come from GifLoader for the same resource.
		// Adding the view to the callback and setting the callback on the drawable lets each
		// animation frame invalidate this view.
		MultiCallback gifCallback = GifLoader.getInstance(getContext()).getCallback(R.drawable.listen_anim_dialog_loading);
		ExtGifDrawable drawable = GifLoader.getInstance(getContext()).getGif(R.drawable.listen_anim_dialog_loading);
		gifImageView.setImageDrawable(drawable);
		gifCallback.addView(gifImageView);
		drawable.setCallback(gifCallback);

		setContentView(view);
		setCancelable(false);
	}
}
