/*
 * Holds the studyfilm module's shared runtime state as a singleton registered under the module
 * name "studyfilm"; its init and destroy hooks are empty.
 */
package com.zalrino.synstudy.english.function.studyfilm.logic;

import com.zalrino.synstudy.english.function.support.FunctionBaseExtraService;

/**
 * 功能描述：模块运行时的公用变量服务
 */


public class StudyfilmModuleService extends FunctionBaseExtraService {

    static StudyfilmModuleService mStudyfilmModuleService;

    public StudyfilmModuleService() {
        super("studyfilm");
    }


    public static StudyfilmModuleService getInstance() {
        // The instance is created on the first call, and later calls return the same one, even
        // after destroyModuleService.
        if (mStudyfilmModuleService == null) {
            mStudyfilmModuleService=new StudyfilmModuleService();
        }
        return mStudyfilmModuleService;
    }


    @Override
    public void initModuleService() {

    }

    @Override
    public void destroyModuleService() {

    }
}
