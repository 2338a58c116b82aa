/*
 * Reuses the funny dub's recording and scoring unchanged. The subclass only narrows the callback
 * type and the setter's return type, so chained calls stay typed as this class.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.content.Context;

import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubEvaluateManager;

/**
 * Records a dialogue line of the contest video and has it scored: the funny dub's evaluation.
 */
public class DubmatchEvaluateManager extends FunnydubEvaluateManager {

    public DubmatchEvaluateManager(Context context) {
        super(context);
    }

    public DubmatchEvaluateManager setEvaluateCallBack(EvaluateCallBack evaluateCallBack) {
        super.setEvaluateCallBack(evaluateCallBack);
        return this;
    }

    public interface EvaluateCallBack extends FunnydubEvaluateManager.EvaluateCallBack {
    }
}
