package com.rj.syslearning.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable's decoder handle on the JVM, where its native library can't load (its
 * package is instrumented, so the native calls do nothing): a GIF is one pixel, so that its
 * drawable can be made and shown.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    @Implementation
    protected synchronized int getWidth() {
        return 1;
    }

    @Implementation
    protected synchronized int getHeight() {
        return 1;
    }
}
