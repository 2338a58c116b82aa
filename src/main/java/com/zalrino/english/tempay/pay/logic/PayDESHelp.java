/*
 * Encrypts by delegating to DESUtil and decrypts with its own cipher set up the same way, so text
 * made by either side round-trips. Both methods throw on a bad key, bad Base64 or bad padding.
 */
package com.zalrino.english.tempay.pay.logic;

import com.visualing.kinsun.core.network.internal.cliper.DESUtil;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES of the activation exchange, the same scheme as the app's other encrypted texts
 * ({@link DESUtil}: DES/CBC/PKCS5Padding, the key's bytes as key and IV, Base64 text).
 */
public class PayDESHelp {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String getEncryptMessage(String message, String key) throws Exception {
        return DESUtil.getEncryptMessage(message, key);
    }

    public static String getDecryptMessage(String message, String key) throws Exception {
        byte[] keyBytes = key.getBytes(UTF8);
        // DESKeySpec uses only the key's first eight UTF-8 bytes and throws if there are fewer, so
        // a key "abcdefghXYZ" acts as "abcdefgh".
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(Arrays.copyOf(keyBytes, 8)));
        return new String(cipher.doFinal(PayBase64.decode(message)), UTF8);
    }
}
