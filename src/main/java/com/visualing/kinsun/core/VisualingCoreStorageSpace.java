package com.visualing.kinsun.core;

import java.io.File;

/**
 * Storage of one module: saved key/value pairs, in-memory parameters and the module's folders.
 */
public interface VisualingCoreStorageSpace {

    /**
     * Saves a value under a key (kept across launches).
     */
    void sharePreSave(String key, String value);

    /**
     * @return the value saved under the key, or null
     */
    String sharePreGet(String key);

    /**
     * Removes the value saved under the key.
     */
    void sharePreRemo(String key);

    /**
     * Keeps a value in memory for the running app.
     */
    void setGlobalParam(String key, Object value);

    /**
     * @return the in-memory value kept under the key, or null
     */
    Object getGlobalParam(String key);

    /**
     * @return the module's temporary folder
     */
    File getTempDir();

    /**
     * @return the module's resource folder (unpacked content)
     */
    File getResourceDir();

    /**
     * @return the module's own folder
     */
    File getModuleDir();

    /**
     * Deletes a file, or a folder with everything in it.
     */
    void deleteFileOrDir(File file);

    /**
     * @return the MD5 digest of the text, as lower-case hex
     */
    String getMd5Value(String value);

    /**
     * Writes the text to a file given relative to the temporary folder.
     */
    void saveStringtoPath(String content, String relPath);

    /**
     * @return the text of the file at the path, or null when it cannot be read
     */
    String getStringFromPath(String path);
}
