/*
 * Wraps a DubRecordManager that records one line and scores it, and relays the outcome to one
 * settable callback. This object is the recorder's listener, so every result passes through
 * onError or onSuccess here. The order of calls is: set the callback, start with recording, then
 * end with stop for a score or with cancel for none.
 */
package com.zalrino.synstudy.english.function.funnydub.logic;

import android.app.Activity;
import android.content.Context;

import com.unisound.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.unisound.edu.oraleval.sdk.sep15.SDKError;
import com.visualing.zalrino.media.evalvoice.DubRecordListener;
import com.visualing.zalrino.media.evalvoice.DubRecordManager;
import com.visualing.zalrino.media.evalvoice.LineResult;

/**
 * Records a dialogue line and has it scored (media evalvoice); the callback gets the evaluation's
 * JSON, or its error.
 */
public class FunnydubEvaluateManager implements DubRecordListener {

    private final DubRecordManager recordManager;
    private EvaluateCallBack evaluateCallBack;

    /** @param context the page's activity */
    public FunnydubEvaluateManager(Context context) {
        // The context is cast to Activity, so any other context throws ClassCastException here.
        recordManager = new DubRecordManager((Activity) context, this);
    }

    public FunnydubEvaluateManager setEvaluateCallBack(EvaluateCallBack evaluateCallBack) {
        this.evaluateCallBack = evaluateCallBack;
        return this;
    }

    /** Starts recording the text's line into the file. */
    public void recording(String text, String path) {
        recordManager.recording(text, 0, path);
    }

    /** Ends the recording; the score comes to the callback. */
    public void stop() {
        recordManager.stop();
    }

    /** Ends the recording without a score. */
    public void cancel() {
        recordManager.cancel();
    }

    @Override
    public void onError(SDKError error, Object params) {
        // With no callback set, an error or a score is dropped without notice.
        if (evaluateCallBack != null) {
            evaluateCallBack.onError(error);
        }
    }

    @Override
    public void onSuccess(LineResult result, Object params, int end, String url, IOralEvalSDK.EndReason reason) {
        if (evaluateCallBack != null) {
            // The JSON handed on is the params object cast to String; the LineResult and the other
            // arguments are not passed on.
            evaluateCallBack.onRsult((String) params);
        }
    }

    public interface EvaluateCallBack {
        /** @param json the evaluation (DubRecordManager.parseJsonResult reads it) */
        void onRsult(String json);

        void onError(SDKError sdkError);
    }
}
