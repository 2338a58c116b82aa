/*
 * Rebuilds the server's public key from the app's Base64 X.509 text on every call and encrypts
 * with it. It also turns the Base64 PKCS#8 text kept for each request back into a private key,
 * which decrypts that request's reply.
 */
package com.zalrino.english.tempay.pay.logic;

import com.visualing.kinsun.core.network.internal.cliper.EnAndDescryptionUtlis;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the activation exchange: the request's DES key goes out under the server's public key
 * (the app's one, {@link EnAndDescryptionUtlis#PUBLIC_KEY}); the reply's DES key comes back under
 * the fresh key pair made for the request.
 */
public class PayRsaHelp {

    /**
     * Both directions use one transformation so the padding matches; PKCS#1 padding limits one
     * block of plain text to the key's size in bytes minus 11, for example 117 bytes for a
     * 1024-bit key.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * @return the text RSA-encrypted with the server's public key, in Base64
     */
    public static String getEncryptMessageByPublicKey(String message) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(PayBase64.decode(EnAndDescryptionUtlis.PUBLIC_KEY)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return PayBase64.encode(cipher.doFinal(message.getBytes(Charset.forName("UTF-8"))));
    }

    /**
     * Takes and returns raw bytes, so any Base64 decoding of the input is left to the caller.
     */
    public static byte[] decryptByPrivateKey(byte[] data, PrivateKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /**
     * @param key a PKCS#8 private key in Base64, as PayEnAndDescryption keeps it
     */
    public static PrivateKey getPrivateKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(PayBase64.decode(key)));
    }
}
