package com.zalrino.synstudy.english.function.speak.logic;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 录音权限检查
 */
public class SpeakCheckPermissionUtils {

	private static SpeakCheckPermissionUtils instance;

	private SpeakCheckPermissionUtils() {
	}

	public static synchronized SpeakCheckPermissionUtils getinstance() {
		if (instance == null) {
			instance = new SpeakCheckPermissionUtils();
		}
		return instance;
	}

	/**
	 * @return whether the app may record audio
	 */
	public boolean isHasAudioRecordingPermission(Context context) {
		return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
				== PackageManager.PERMISSION_GRANTED;
	}
}
