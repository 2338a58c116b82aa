/*
 * Gives speak one shared instance of the dub match's recording-permission check, created when the
 * class loads and adding nothing to it.
 */
package com.zalrino.synstudy.english.function.speak.logic;

import com.zalrino.synstudy.english.function.dubmatch.logic.DubmatchCheckPermissionUtils;

/**
 * 录音权限检查 (the dub match's check)
 */
public class SpeakCheckPermissionUtils extends DubmatchCheckPermissionUtils {

	private static final SpeakCheckPermissionUtils INSTANCE = new SpeakCheckPermissionUtils();

	public static SpeakCheckPermissionUtils getinstance() {
		return INSTANCE;
	}
}
