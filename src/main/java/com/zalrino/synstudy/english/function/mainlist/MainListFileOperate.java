/*
 * Static helpers for module resource packages, keeping no state between calls. checkMd5 compares a
 * given hash with the result of getFileMD5String. Free space is read from the module service's app
 * directory, and the network type from ConnectivityManager. Fresco's image caches are cleared on
 * request.
 */
package com.zalrino.synstudy.english.function.mainlist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 模块资源包的文件工具：MD5 校验、可用空间、网络类型、图片缓存
 */
public class MainListFileOperate {

    /**
     * 比较服务端给出的 MD5 与本地计算的 MD5，不区分大小写，任一为空都不通过
     */
    public static boolean checkMd5(String md5, String fileMd5) {
        if (md5 == null || fileMd5 == null) {
            return false;
        }
        String expected = md5.trim();
        // Example: " ABC " matches "abc". A blank expected hash fails even when fileMd5 is blank
        // too.
        return expected.length() > 0 && expected.equalsIgnoreCase(fileMd5.trim());
    }

    /**
     * 计算文件的 MD5，返回 32 位小写十六进制串；文件不存在或读不了时抛 IOException
     */
    public static String getFileMD5String(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Wrapped so callers handle one checked exception type.
            throw new IOException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            // The file is read in 8 KB chunks, so memory use stays the same for large files.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } finally {
            // The stream is closed in finally, even when a read throws.
            in.close();
        }
        byte[] bytes = digest.digest();
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes its high then low nibble as a lowercase hex digit. Example: 0x0A
            // gives "0a", keeping the leading zero so the result is always 32 characters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * 资源所在存储（应用目录所在的分区）当前可用的字节数
     */
    public static long getAvaliableBytes() {
        File appDir = MainlistModuleService.getInstance().moduleService().getAppDir();
        // Without an app directory the space is reported as 0.
        return appDir == null ? 0 : appDir.getUsableSpace();
    }

    /**
     * 当前网络类型：无网络 -1，否则为 ConnectivityManager.TYPE_*（1 即 WIFI，0 为移动网络）
     */
    public static int getNetworType(Context context) {
        int result = -1;
        ConnectivityManager connMana = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMana != null) {
            NetworkInfo info = connMana.getActiveNetworkInfo();
            // A network that is only connecting counts as none, -1.
            if (info != null && info.isConnected()) {
                result = info.getType();
            }
        }
        return result;
    }

    /**
     * 清除 Fresco 的内存与磁盘图片缓存，模块资源更新后旧图不再显示
     */
    public static void clearFrescoCache() {
        // Skipped when Fresco has not been initialized.
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearCaches();
        }
    }
}
