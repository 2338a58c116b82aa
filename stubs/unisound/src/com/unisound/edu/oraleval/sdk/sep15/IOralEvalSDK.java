// Stand-in for Unisound's oral-evaluation SDK (com.unisound.edu.oraleval.sdk.sep15), which can't be had:
// one evaluation that is running.
package com.unisound.edu.oraleval.sdk.sep15;

public interface IOralEvalSDK {

    /** Ends the recording; the engine then scores it and calls onStop (or onError). */
    void stop();

    /** Why an evaluation ended. */
    enum EndReason {
        /** stop() was called */
        UserAction
    }

    /** The engine's callbacks; all come on the engine's own thread. */
    interface ICallback {
        void onStart(IOralEvalSDK sdk, int audioId);

        /** Recorded audio (MP3 when StartConfig.setMp3Audio(true)), in the order recorded. */
        void onAudioData(IOralEvalSDK sdk, byte[] data, int offset, int len);

        /** The score as the engine's JSON: {"lines":[{"sample","score","words":[{"text","score"}]}]}. */
        void onStop(IOralEvalSDK sdk, String result, boolean offline, String url, EndReason reason);

        void onError(IOralEvalSDK sdk, SDKError error);
    }
}
