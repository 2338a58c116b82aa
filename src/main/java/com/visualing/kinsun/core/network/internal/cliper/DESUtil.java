/*
 * Encrypts a text with DES in CBC mode under a key string the caller supplies and returns it as
 * single-line Base64; the class keeps no state.
 */
package com.visualing.kinsun.core.network.internal.cliper;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES encryption of the texts the app sends encrypted (phone numbers, order ids).
 */
public final class DESUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private DESUtil() {
    }

    /**
     * Encrypts with DES/CBC/PKCS5Padding; the key's bytes (UTF-8, at least 8) serve as key and IV.
     *
     * @param message the plain text
     * @param key     the DES key, e.g. {@link EnAndDescryptionUtlis#desKey}
     * @return the cipher text in Base64 (no line breaks)
     * @throws Exception when the key is unusable or encryption fails
     */
    public static String getEncryptMessage(String message, String key) throws Exception {
        byte[] keyBytes = key.getBytes(UTF8);
        // DESKeySpec reads the first 8 key bytes, so a longer key is cut short and a shorter one
        // throws InvalidKeyException.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(Arrays.copyOf(keyBytes, 8)));
        // PKCS5 padding rounds up to whole 8-byte blocks: an 11-byte phone number becomes 16
        // bytes, which Base64 writes as 24 characters.
        byte[] encrypted = cipher.doFinal(message.getBytes(UTF8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
