/*
 * Starts the live-room player. gotoRtPalyer calls joinRt, which calls goToGenseeStartLive on a
 * class named by string through HelperUtil.gotoInvoke. It then reports an empty result to the
 * caller.
 */
package com.zalrino.synstudy.english.function.studyfilm.logic;

import android.content.Context;

import com.zalrino.synstudy.english.function.studyfilm.StudyfilmResultInterface;
import com.visualing.kinsun.core.holder.HelperUtil;

public class StudyfilmMethodService {

	public static void gotoRtPalyer(Context context, String nickname,String host, String code, String password,StudyfilmResultInterface result) {
		joinRt(context, nickname,host,code,password);
		// The result fires as soon as the launch call returns, not when the live room closes.
		result.onResult("");
	}
    /**
     * 参直进
     */
	private static void joinRt(Context context, String nickName,String host, String code, String password) {
		HelperUtil.gotoInvoke("com.gensee.invoke.GenseeInvoke", "goToGenseeStartLive", context,nickName,host,code,password);	
	}
}
