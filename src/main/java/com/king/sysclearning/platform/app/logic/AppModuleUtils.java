/*
 * Static helpers for the app module that keep no state except one click timestamp. They read the
 * installed versionName, match input against one of seven precompiled patterns picked by an
 * integer rule, throttle repeated taps, and hash a file with MD5. The two MD5 methods work as a
 * pair: getFileMD5String returns lowercase hex, and checkMd5 trims both values and compares them
 * ignoring case, so an uppercase or space-padded digest from the server still matches.
 */
package com.king.sysclearning.platform.app.logic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * app 模块的工具方法：版本号、输入格式校验、防重复点击、文件 MD5 校验
 */
public class AppModuleUtils {

    /**
     * 格式规则（checkFormatting 的 flag）
     * 0 手机号码（输入框里的号码）
     * 1 手机号码（预填的已存账号，只认号段正确的号码）
     * 2 新密码：6-18 位数字、字母
     * 3 短信验证码：4-6 位数字
     * 4 登录密码：6-18 位，不含空白
     * 5 账号：字母、数字、下划线，4-20 位
     * 6 邮箱账号
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * Unlike PHONE, the second digit must be 3 to 9, so 12345678901 passes rule 0 but fails rule
     * 1.
     */
    private static final Pattern PHONE_STRICT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD_NEW = Pattern.compile("^[A-Za-z0-9]{6,18}$");
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    /**
     * \S rules out spaces, tabs and newlines but allows punctuation, so "abc!@#" passes rule 4 and
     * fails rule 2.
     */
    private static final Pattern PASSWORD_LOGIN = Pattern.compile("^\\S{6,18}$");
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z0-9_]{4,20}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /** 两次有效点击的最小间隔（毫秒） */
    private static final long FAST_CLICK_INTERVAL = 1000;
    /**
     * One value shared by every caller; it starts at 0, so the first call sees a gap far above the
     * interval and is let through.
     */
    private static long lastClickTime;

    /**
     * 应用的版本名（versionName），读不到时返回空串
     */
    public static String getVersion(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // versionName can be unset, and mapping it to "" keeps the promise that this method
            // never returns null.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 按规则校验输入格式，null 和未知规则都不通过
     *
     * @param str  输入内容
     * @param flag 规则，见上方说明
     */
    public static boolean checkFormatting(String str, int flag) {
        if (str == null) {
            return false;
        }
        // Every pattern is anchored with ^ and $, and matches() needs the whole string to fit, so
        // leading or trailing spaces fail every rule; callers must trim first.
        switch (flag) {
            case 0:
                return PHONE.matcher(str).matches();
            case 1:
                return PHONE_STRICT.matcher(str).matches();
            case 2:
                return PASSWORD_NEW.matcher(str).matches();
            case 3:
                return VERIFY_CODE.matcher(str).matches();
            case 4:
                return PASSWORD_LOGIN.matcher(str).matches();
            case 5:
                return ACCOUNT.matcher(str).matches();
            case 6:
                return EMAIL.matcher(str).matches();
            default:
                return false;
        }
    }

    /**
     * 距上次有效点击不足1秒时返回true；被拦下的点击不刷新时间
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Example: a tap is accepted at 5000 ms and the next comes at 5600; 600 < 1000, so it is
        // blocked and the baseline stays 5000. A tap at 6000 gives exactly 1000, which is not
        // less, so it passes and becomes the new baseline.
        if (time - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 比较服务端给出的 MD5 与本地计算的 MD5，不区分大小写，任一为空都不通过
     */
    public static boolean checkMd5(String md5, String fileMd5) {
        if (md5 == null || fileMd5 == null) {
            return false;
        }
        String expected = md5.trim();
        // An expected digest that is blank after trimming is rejected even when the file digest is
        // blank too.
        return expected.length() > 0 && expected.equalsIgnoreCase(fileMd5.trim());
    }

    /**
     * 计算文件的 MD5，返回 32 位小写十六进制串
     */
    public static String getFileMD5String(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Wrapping the exception leaves IOException as the only checked failure, so callers
            // handle one exception type.
            throw new IOException(e);
        }
        // The open happens before the try, so a FileNotFoundException (itself an IOException)
        // leaves nothing open to close.
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the first read bytes of the buffer are hashed, because the last read
                // usually fills it only partly.
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return toHex(digest.digest());
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two lowercase digits, high nibble first. Masking with 0xf removes
            // the sign extension of negative bytes, so (byte)0xA5, which is -91, becomes "a5".
            // Leading zeros are kept, so 0x07 becomes "07".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
