/*
 * Decrypts content files on demand and caches the plaintext in the app cache. getDecryptedPath
 * checks the cache, reads the whole source, runs decrypt and writes the mirrored copy. Callers use
 * getDecryptedRoot to rebuild the same mirrored paths, and clearDecryptedPath removes the whole
 * module folder.
 */
package com.zalrino.english.youxue.xypointread.logic;

import android.content.Context;

import com.visualing.kinsun.core.util.FileOperate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Youxue content files are encrypted with the book's secret key (PchKey of the content key):
 * AES/CBC/PKCS5Padding, the key being the first 16 bytes of SHA-256(secret key), the 16-byte IV
 * in front of the cipher text. Decrypted copies go to a per-module folder of the app's cache,
 * mirroring the file's path, and are cleared when the reader closes.
 */
public class XypointreadAppCipher {

    private static final String DECRYPTED = "youxue_decrypted";

    /**
     * Per-module root: cacheDir/youxue_decrypted/moduleName.
     */
    public static File getDecryptedRoot(Context context, String moduleName) {
        return new File(new File(context.getCacheDir(), DECRYPTED), moduleName);
    }

    /**
     * The decrypted copy of the file (made once), or null when it is missing or the key does not
     * open it.
     */
    public static String getDecryptedPath(Context context, String moduleName, String path, String secretKey) {
        File source = new File(path);
        // An absolute child path is appended under the root, so /sdcard/book/page001/a.jpg maps to
        // root/sdcard/book/page001/a.jpg, and each source path always maps to the same copy.
        File target = new File(getDecryptedRoot(context, moduleName), source.getAbsolutePath());
        // An existing copy is returned without decrypting again, so the key matters only the first
        // time for that path.
        if (target.isFile()) {
            return target.getPath();
        }
        if (!source.isFile() || secretKey == null || secretKey.isEmpty()) {
            return null;
        }
        try {
            // The whole file is read into memory; any read, decrypt or write error is logged and
            // yields null.
            byte[] plain = decrypt(Files.readAllBytes(source.toPath()), secretKey);
            // Creates the mirrored folders on first use, before the copy is written.
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                out.write(plain);
            }
            return target.getPath();
        } catch (IOException | GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clearDecryptedPath(Context context, String moduleName) {
        FileOperate.deleteFileOrDir(getDecryptedRoot(context, moduleName));
    }

    static byte[] decrypt(byte[] data, String secretKey) throws GeneralSecurityException {
        // At least the 16-byte IV must be present. For example, a 48-byte file gives a 16-byte IV
        // and 32 bytes of cipher text, which padding removal turns into 16 to 31 bytes of
        // plaintext.
        if (data.length < 16) {
            throw new GeneralSecurityException("too short");
        }
        byte[] key = new byte[16];
        // The key string is hashed as UTF-8, and the 16 bytes kept give an AES-128 key.
        System.arraycopy(MessageDigest.getInstance("SHA-256").digest(secretKey.getBytes(java.nio.charset.StandardCharsets.UTF_8)), 0, key, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
        // A failed padding check throws a GeneralSecurityException, which getDecryptedPath turns
        // into null.
        return cipher.doFinal(data, 16, data.length - 16);
    }
}
