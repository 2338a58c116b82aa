// Stand-in for Unisound's oral evaluation SDK (not served): only the members the app calls.
package com.unisound.edu.oraleval.sdk.sep15;

/**
 * One evaluation: the engine scores the recording of a reference text once the recording ends.
 */
public interface IOralEvalSDK {

    /** How an evaluation ended. */
    enum EndReason {
        /** the app ended the recording */
        UserAction
    }

    /** The recording has ended: the engine scores it and reports to the callback. */
    void stop();

    /** Ends the evaluation without a result. */
    void cancel();

    interface ICallback {
        /**
         * @param result the scores as JSON:
         *               {"lines":[{"sample":text,"score":0..100,"words":[{"text":word,"score":0..100}]}]}
         */
        void onResult(IOralEvalSDK sdk, String result, EndReason reason);

        void onError(IOralEvalSDK sdk, SDKError error);
    }
}
