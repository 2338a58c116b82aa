package com.visualing.kinsun.ui.core.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.visualing.kinsun.ui.core.VisualingCoreApplication;
import com.visualing.kinsun.core.VisualingCoreStorageSpace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * One module's storage: its preferences, its in-memory parameters and its folders under the app folder.
 */
public class VisualingCoreStorage implements VisualingCoreStorageSpace {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Map<String, Object> globalParams = new HashMap<>();

    private final String moduleName;

    public VisualingCoreStorage(String moduleName) {
        this.moduleName = moduleName;
    }

    /** the running application: looked up on each use, as the application may be created again */
    private static Context context() {
        return VisualingCoreApplication.getInstance();
    }

    /**
     * 应用目录：外部存储可用时在外部存储，否则在内部存储
     */
    static File appDir() {
        File dir = context().getExternalFilesDir(null);
        if (dir == null) {
            dir = context().getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    private SharedPreferences preferences() {
        return context().getSharedPreferences("visualing_" + moduleName, Context.MODE_PRIVATE);
    }

    @Override
    public void sharePreSave(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    @Override
    public String sharePreGet(String key) {
        return preferences().getString(key, null);
    }

    @Override
    public void sharePreRemo(String key) {
        preferences().edit().remove(key).apply();
    }

    @Override
    public void setGlobalParam(String key, Object value) {
        synchronized (globalParams) {
            globalParams.put(moduleName + "." + key, value);
        }
    }

    @Override
    public Object getGlobalParam(String key) {
        synchronized (globalParams) {
            return globalParams.get(moduleName + "." + key);
        }
    }

    @Override
    public File getModuleDir() {
        return mkdirs(new File(appDir(), moduleName));
    }

    @Override
    public File getResourceDir() {
        return mkdirs(new File(getModuleDir(), "resource"));
    }

    @Override
    public File getTempDir() {
        return mkdirs(new File(getModuleDir(), "temp"));
    }

    private static File mkdirs(File dir) {
        dir.mkdirs();
        return dir;
    }

    @Override
    public void deleteFileOrDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDir(child);
            }
        }
        file.delete();
    }

    @Override
    public String getMd5Value(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(UTF8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 把文本写到临时目录下的相对路径
     */
    @Override
    public void saveStringtoPath(String content, String relPath) {
        File file = new File(getTempDir(), relPath);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取文件文本，文件不存在时返回null
     */
    @Override
    public String getStringFromPath(String path) {
        File file = new File(path);
        if (!file.isAbsolute() || !file.exists()) {
            file = new File(getModuleDir(), path);
        }
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        } catch (IOException e) {
            return null;
        }
    }
}
