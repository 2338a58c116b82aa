/*
 * Debounces clicks across the whole app with one static timestamp shared under the class lock.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers.logic;

public class ReadersUtils {
    private static long lastClickTime ;

    /**
     * 距上次有效点击不足1秒时返回true
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 1000) {
            return true;
        }
        // Only accepted clicks move the timestamp. With taps at 0, 500 and 1000 ms, the first is
        // accepted, the second rejected, and the third accepted, because it is 1000 ms after the
        // last accepted tap.
        lastClickTime = time;
        return false;
    }
}
