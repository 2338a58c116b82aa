/*
 * Returns at most the first three characters of the Android release, e.g. "11.0.2" gives "11.".
 */
package com.zalrino.sunnytask.utils;

import android.os.Build;

public class SystemUtils {
	public static String getSystemVersion(){
		String release=Build.VERSION.RELEASE;
		String v=release.substring(0,Math.min(3,release.length()));
		return v;
	}
}
