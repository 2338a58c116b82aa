/*
 * Routed entry at /speak/SpeakEnterActivity: takes course, level, module and unzip-path strings
 * injected from the Intent, packs them into a SpeakModularInfor and hands it to SpeakActionDo to
 * fetch the speaking data. Without a user ID it closes at once.
 */
package com.zalrino.synstudy.english.function.speak;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrino.synstudy.english.function.speak.entity.SpeakModularInfor;
import com.zalrino.synstudy.english.function.speak.logic.SpeakModuleService;
import com.zalrino.synstudy.english.function.speak.net.SpeakActionDo;
import com.zalrino.synstudy.english.function.support.FunctionBaseTransparentActivity;

@Route(path = "/speak/SpeakEnterActivity")
public class SpeakEnterActivity extends FunctionBaseTransparentActivity {
	/**
	 * Filled from same-named Intent extras by the ARouter injector; any extra not supplied stays
	 * null here.
	 */
	@Autowired String curentCourseId;
	@Autowired String currStairId;
	@Autowired String currSecondaryId;
	@Autowired String currModuleID;
	@Autowired String currUnzipFileName;
	@Autowired String currFisrtTitle;
	@Autowired String currSecondaryTitle;
	@Override
	public void onViewCreated(Bundle savedInstanceState) {
		String userId = SpeakModuleService.getInstance().iUser().getUserID();
		// Returns right after finish so no module info is built and no request is sent.
		if (null == userId){
			finish();
			return;
		}
		// Intent values map as follows: currStairId to the first title ID, currSecondaryId to the
		// second title ID, curentCourseId to the book ID.
		SpeakModularInfor mModularInfor = new SpeakModularInfor();
		mModularInfor.setUnzipFileName(currUnzipFileName);
		mModularInfor.setFirstTitleID(currStairId);
		mModularInfor.setSecondTitleID(currSecondaryId);
		mModularInfor.setFirstTitle(currFisrtTitle);
		mModularInfor.setSecondTitle(currSecondaryTitle);
		mModularInfor.setModuleID(currModuleID);
		mModularInfor.setBookID(curentCourseId);
		SpeakActionDo mSpeakActionDo = new SpeakActionDo(this, mModularInfor);
		mSpeakActionDo.doNetGetSpeakInfo();
	}

	@Override
	public String getModuleName() {
		return "speak";
	}
}
