/*
 * Independent static helpers for files and connectivity: a recursive delete, a connectivity check,
 * a suffix search within one folder, and reading a whole text file. Failures are reported as empty
 * results (nothing, false, "" or null) rather than as exceptions.
 */
package com.visualing.kinsun.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

/**
 * File helpers of the content modules.
 */
public final class FileOperate {

    private FileOperate() {
    }

    /**
     * Deletes a file, or a folder with everything in it. A missing file is left alone.
     */
    public static void deleteFileOrDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete only removes empty folders.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when the folder cannot be listed; the folder's own delete
            // then fails quietly.
            if (children != null) {
                for (File child : children) {
                    deleteFileOrDir(child);
                }
            }
        }
        // The result is not checked, so a file that cannot be deleted is left behind without
        // notice.
        file.delete();
    }

    /**
     * @return true when a network connection is up
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo is null when no network is active.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Finds the first file (by name) in a folder whose name ends with the suffix.
     *
     * @param dir    the folder
     * @param suffix the end of the name, e.g. ".jpg" (case ignored)
     * @return the file's absolute path, or "" when there is none
     */
    public static String getFilePathBySuffix(String dir, String suffix) {
        if (dir == null || suffix == null) {
            return "";
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return "";
        }
        // Sorting makes the pick repeatable, since listFiles gives no order; File compares whole
        // paths, case-sensitively on Android.
        Arrays.sort(files);
        String end = suffix.toLowerCase(Locale.US);
        for (File file : files) {
            // Example: for b.JPG, a.png and c.jpg with suffix ".jpg", a.png is skipped and b.JPG
            // is returned; folders never match.
            if (file.isFile() && file.getName().toLowerCase(Locale.US).endsWith(end)) {
                return file.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Reads a text file (UTF-8).
     *
     * @return the text, or null when the file cannot be read
     */
    public static String ReadFile(String path) {
        if (path == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes that are not valid UTF-8 become replacement characters instead of causing an
            // error.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
    }
}
