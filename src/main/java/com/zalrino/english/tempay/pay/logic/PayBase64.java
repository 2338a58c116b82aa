/*
 * A thin wrapper over Android's Base64 that PayDESHelp and PayRsaHelp share for keys and cipher
 * text, so encoding never inserts line breaks.
 */
package com.zalrino.english.tempay.pay.logic;

import android.util.Base64;

/**
 * Base64 of the activation exchange's keys and cipher texts.
 */
public class PayBase64 {

    /** Base64 without line breaks. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Reads Base64 with or without line breaks. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
