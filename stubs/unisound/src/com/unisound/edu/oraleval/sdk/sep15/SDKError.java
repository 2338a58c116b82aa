// Stand-in for Unisound's oral evaluation SDK (not served): only the members the app calls.
package com.unisound.edu.oraleval.sdk.sep15;

/**
 * Why an evaluation gave no result.
 */
public class SDKError {

    /** there was no recording to score, or it held no sound */
    public static final int NO_AUDIO = 1;

    private final int code;
    private final String message;

    public SDKError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "SDKError " + code + ": " + message;
    }
}
