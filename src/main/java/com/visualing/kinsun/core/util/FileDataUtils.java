/*
 * Writes one string to a named file, creating its folder first; every failure is reported as false
 * rather than thrown.
 */
package com.visualing.kinsun.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves texts to files.
 */
public final class FileDataUtils {

    private FileDataUtils() {
    }

    /**
     * Writes the text (UTF-8) to dir/name, creating the folder and replacing an older file.
     *
     * @return true when the file was written
     */
    public static boolean saveStringData(String content, String dir, String name) {
        if (content == null || dir == null || name == null) {
            return false;
        }
        File folder = new File(dir);
        // An existing folder is used as it is; mkdirs also creates any missing parents.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            // FileOutputStream without append truncates an existing file, so the new text replaces
            // it.
            out = new FileOutputStream(new File(folder, name));
            out.write(content.getBytes("UTF-8"));
            // The result is decided before the finally block closes the stream; an error on close
            // does not change it.
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
    }
}
