/*
 * Each instance draws its own 8-character DES key when it is created. getEncryptMessageByPublicKey
 * wraps that key with the bundled RSA public key, loading the key on first use, so the server can
 * recover it and decrypt the fields DESUtil encrypted with desKey. An instance belongs to one
 * exchange: the same desKey must be used both for the fields and for the wrapped key sent with
 * them.
 */
package com.visualing.kinsun.core.network.internal.cliper;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Key exchange for encrypted requests: a fresh random DES key ({@link #desKey}) encrypts the
 * sensitive fields, and the DES key itself goes to the server encrypted with the app's RSA public key.
 */
public class EnAndDescryptionUtlis {

    /** The app's RSA public key (X.509, 1024 bit, Base64); the server holds the private key. */
    public static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC7xTzpfY583blAwS4TjM4IdfuW"
                    + "QRiRQVHeQbUEstylN8NmauQTprzFYbckF+VtR9EibaK5i2C4hocNyUbeRdjHe0+P"
                    + "yd02muX0nVuZD6UyrW/kqzf+gnx6e0T5E/yIQjTECS9YdJP47VWnIbS488+zr/Cg"
                    + "ROnrHBNMyU26WzbjJwIDAQAB";

    /**
     * There are 62 letters and digits, so a key has 62^8 possible values, and its ASCII bytes
     * equal the UTF-8 bytes DESUtil reads.
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Charset ASCII = Charset.forName("US-ASCII");

    /** The DES key of this exchange: 8 random ASCII letters and digits. */
    public String desKey;

    private PublicKey publicKey;

    public EnAndDescryptionUtlis() {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder(8);
        for (int i = 0; i < 8; i++) {
            // SecureRandom.nextInt(62) picks each character uniformly.
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        desKey = key.toString();
    }

    /**
     * Loads the app's RSA public key.
     *
     * @throws Exception when the key cannot be read
     */
    public void generatorPublicAndPrivateKeyString() throws Exception {
        byte[] encoded = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        // The Base64 text decodes to an X.509 SubjectPublicKeyInfo, the form X509EncodedKeySpec
        // expects.
        publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * Encrypts {@link #desKey} with the RSA public key (RSA/ECB/PKCS1Padding), loading the key first
     * if needed.
     *
     * @return the encrypted DES key in Base64 (no line breaks), or "" when encryption fails
     */
    public String getEncryptMessageByPublicKey() {
        try {
            if (publicKey == null) {
                generatorPublicAndPrivateKeyString();
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The 8 ASCII bytes fit easily in one PKCS#1 block; a 1024-bit key gives 128 bytes of
            // output, which is 172 Base64 characters.
            byte[] encrypted = cipher.doFinal(desKey.getBytes(ASCII));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Failures are only logged; callers must treat the empty result as a failed exchange.
            e.printStackTrace();
            return "";
        }
    }
}
