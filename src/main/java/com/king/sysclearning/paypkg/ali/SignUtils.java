/*
 * Turns a Base64 PKCS#8 key into an RSA private key, signs the UTF-8 bytes of the text with SHA-1,
 * and returns the signature as single-line Base64.
 */
package com.king.sysclearning.paypkg.ali;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA signature (SHA1withRSA) of the Alipay order text.
 */
public class SignUtils {

    /**
     * @param privateKey the merchant's PKCS#8 private key in Base64
     * @return the signature in Base64, or null when the key is unusable
     */
    public static String sign(String content, String privateKey) {
        // Any failure, from bad Base64 to a key of the wrong type, ends in the catch and then in a
        // null return. Callers therefore have to check for null.
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            // Fixing UTF-8 makes the signed bytes the same whatever the device's default charset
            // is.
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 output on one line, with no newlines inserted.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
