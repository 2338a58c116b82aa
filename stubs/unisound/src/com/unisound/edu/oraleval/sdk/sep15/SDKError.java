// Stand-in for Unisound's oral-evaluation SDK (com.unisound.edu.oraleval.sdk.sep15), which can't be had:
// an error the engine reports.
package com.unisound.edu.oraleval.sdk.sep15;

public class SDKError {

    /** What went wrong. */
    public enum Category {
        /** nothing was heard */
        NoVoice,
        /** the engine was used wrongly */
        Device
    }

    public final Category category;
    public final int errno;
    public final Exception exception;

    public SDKError(Category category, int errno, Exception exception) {
        this.category = category;
        this.errno = errno;
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "SDKError[" + category + ", " + errno + (exception == null ? "" : ", " + exception.getMessage()) + "]";
    }
}
