/*
 * Verifies and extracts a downloaded module zip on its own thread, then reports the outcome
 * through MainlistUnZipCallback. run checks the MD5 of the file at getZipPath and requires free
 * space of three times the zip size. It then picks a target directory in the owning module's
 * storage and extracts with XymainlistZipArchiver. On success it records the extracted path on the
 * module data for moudleCase to pass on, and setCallback must be called before start so that run
 * sees the callback.
 */
package com.zalrino.english.youxue.xymainlist.logic;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalrino.english.youxue.xymainlist.entity.XymainlistModuleInfo;
import com.visualing.kinsun.core.util.FileOperate;

import java.io.File;

/**
 * Function:解压资源
 */
public class XymainlistUnZip extends Thread {
    private XymainlistModuleInfo data;
    private XymainlistModuleService moduleService;
    private MainlistUnZipCallback callback;

    public XymainlistUnZip(XymainlistModuleInfo data) {
        super();
        this.data = data;
        this.moduleService = XymainlistModuleService.getInstance();
    }

    public XymainlistUnZip setCallback(MainlistUnZipCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void run() {
        super.run();


        // The zip is deleted after success, after an MD5 mismatch or after any exception, but it
        // is kept when space runs out.
        final File file = new File(data.getZipPath());
        try {
            String fileMD5Str = XymainListFileOperate.getFileMD5String(file);
            boolean checkMd5 = XymainListFileOperate.checkMd5(data.getMD5(), fileMD5Str);
            if (checkMd5) {
                // 解压需要约三倍压缩包大小的可用空间
                if ((file.length() * 3) > (XymainListFileOperate.getAvaliableBytes())) {
                    if (callback != null) {
                        callback.onNoSpace();
                    }
                    return;
                }
                String unrarPath;
                // First-level modules extract per book, e.g. resourceDir/B1/63/; others extract
                // per chapter, e.g. B1/3/5/19/ with a section id or B1/3/19/ without one.
                if (data.isBinderOnCourse()) {
                    unrarPath = moduleService.getModuleStorageById(data).getResourceDir()
                            + File.separator + data.getBookID() + File.separator + data.getModuleID() + File.separator;
                } else if (!TextUtils.isEmpty(data.getSecondTitleID())) {
                    unrarPath = moduleService.getModuleStorageById(data).getResourceDir()
                            + File.separator + data.getBookID() + File.separator + data.getFirstTitleID() + File.separator + data.getSecondTitleID() + File.separator + data.getModuleID() + File.separator;
                } else {
                    unrarPath = moduleService.getModuleStorageById(data).getResourceDir()
                            + File.separator + data.getBookID() + File.separator + data.getFirstTitleID() + File.separator + data.getModuleID() + File.separator;
                }
                XymainlistZipArchiver archiver = new XymainlistZipArchiver();
                // Only onEndArchiver acts, so start and progress events never reach the callback.
                archiver.doUnArchiver(data.getZipPath(), unrarPath, null, "UTF-8", new XymainlistBaseArchiver.IArchiverListener() {
                    @Override
                    public void onStartArchiver() {

                    }

                    @Override
                    public void onProgressArchiver(int maxSize, int newSize) {

                    }

                    @Override
                    public void onEndArchiver(String unZipPath) {
                        // The stored path is the one the archiver reports.
                        data.setUnzipFileName(unZipPath);
                        FileOperate.deleteFileOrDir(file);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            } else {
                FileOperate.deleteFileOrDir(file);
                if (callback != null) {
                    callback.onMd5MatchFail();
                }
            }
        } catch (Exception e) {
            // Exceptions from hashing, path building or extraction land here; the zip is removed
            // and onError receives a fixed message.
            ThrowableExtension.printStackTrace(e);
            FileOperate.deleteFileOrDir(file);
            if (callback != null) {
                callback.onError("解压出错");
            }
        }
    }

    /**
     * On the no-space, MD5 and error paths these are called from the worker thread, so UI work has
     * to be posted to the main thread.
     */
    public interface MainlistUnZipCallback {
        void onSuccess();

        void onNoSpace();

        void onMd5MatchFail();

        void onError(String error);
    }
}
