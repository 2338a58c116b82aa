/*
 * Forwards a throwable to its own printStackTrace and does nothing for null. The private
 * constructor means the class is never instantiated.
 */
package com.google.devtools.build.android.desugar.runtime;

/**
 * What the desugar tool leaves in place of {@code Throwable.printStackTrace()}.
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    /**
     * Prints the throwable and its causes to standard error.
     */
    public static void printStackTrace(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
