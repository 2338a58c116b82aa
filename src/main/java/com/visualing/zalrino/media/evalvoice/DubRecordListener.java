package com.visualing.zalrino.media.evalvoice;

import com.unisound.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.unisound.edu.oraleval.sdk.sep15.SDKError;

/**
 * The outcome of a {@link DubRecordManager} recording, on the main thread.
 */
public interface DubRecordListener {

    /**
     * @param params null
     */
    void onError(SDKError error, Object params);

    /**
     * @param result the line's scores
     * @param params the engine's result as JSON (see {@link DubRecordManager#parseJsonResult})
     * @param end    the position the recording was started with
     * @param url    the recording's file
     */
    void onSuccess(LineResult result, Object params, int end, String url, IOralEvalSDK.EndReason reason);
}
