/*
 * Speak feature's module service, registered under the name "speak", with empty init and destroy
 * hooks; one lazily created shared instance supplies SpeakMainUtil's temp directory.
 */
package com.zalrino.synstudy.english.function.speak.logic;

import com.zalrino.synstudy.english.function.support.FunctionBaseExtraService;

public class SpeakModuleService extends FunctionBaseExtraService {

    public SpeakModuleService(String serviceName){
        super(serviceName);
    }

    @Override
    public void initModuleService() {

    }

    @Override
    public void destroyModuleService() {

    }

    static SpeakModuleService mSpeakModuleService;

    public static SpeakModuleService getInstance(){
        if (mSpeakModuleService == null) {
            mSpeakModuleService = new SpeakModuleService("speak");
        }
        return mSpeakModuleService;
    }

}
