package com.visualing.zalrino.media.evalvoice;

import com.unisound.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.unisound.edu.oraleval.sdk.sep15.SDKError;

/**
 * Hears how a recording started by {@link DubRecordManager#recording} ended; called on the main thread.
 */
public interface DubRecordListener {

    /**
     * @param params the position given to recording()
     */
    void onError(SDKError err, Object params);

    /**
     * @param result the scored line (null when the engine scored no line)
     * @param params the position given to recording()
     * @param end    the recording's length in milliseconds
     * @param url    where the engine keeps the recording, when it does
     */
    void onSuccess(LineResult result, Object params, int end, String url, IOralEvalSDK.EndReason stopType);
}
