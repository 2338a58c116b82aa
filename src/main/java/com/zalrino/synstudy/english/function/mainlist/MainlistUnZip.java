/*
 * Background thread that turns a downloaded module zip into an extracted resource folder. run()
 * checks the zip's MD5 against the expected one and requires free space of three times the zip
 * size. It then picks a target directory from the book, title and module ids and unzips there as
 * UTF-8. Finally it stores the extracted path on the module info and deletes the zip. Each outcome
 * is reported through an optional MainlistUnZipCallback, invoked on the thread running run(). Set
 * the callback before start() so the thread sees it.
 */
package com.zalrino.synstudy.english.function.mainlist;

import android.text.TextUtils;

import com.zalrino.synstudy.english.function.mainlist.entity.MainlistModuleInfo;
import com.zalrino.synstudy.english.function.mainlist.logic.MainlistModuleService;
import com.visualing.kinsun.core.util.FileOperate;

import java.io.File;

/**
 * description:   zip解压
 */
public class MainlistUnZip extends Thread {
    private MainlistModuleInfo data;
    private MainlistModuleService moduleService;
    private MainlistUnZipCallback callback;

    public MainlistUnZip(MainlistModuleInfo data) {
        this.data = data;
        this.moduleService = MainlistModuleService.getInstance();
    }

    /**
     * Returns this so calls can chain, as in new MainlistUnZip(info).setCallback(cb).start().
     */
    public MainlistUnZip setCallback(MainlistUnZipCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void run() {
        // No Runnable target was given, so Thread.run adds nothing here.
        super.run();
        String unrarPath = "";
        final File file = new File(data.getZipPath());
        try {
            boolean result = MainListFileOperate.checkMd5(
                    data.getMD5(), MainListFileOperate.getFileMD5String(file));
            // Only a matching digest goes on. The space rule allows for extraction taking up to
            // three times the zip size. A 200 MB zip needs at least 600 MB free; otherwise
            // onNoSpace fires and the zip is left on disk.
            if (result) {
                // 比较解压过后的文件大小和手机可用空间大小的关系，如果文件太大，不让解压。
                if (file.length() * 3 > MainListFileOperate.getAvaliableBytes()) {
                    // 空间不够了
                    if (callback != null) {
                        callback.onNoSpace();
                    }
                } else {
                    // Large modules go to resourceDir/book/module/, for example .../b1/m4/. With a
                    // second title the path is .../b1/f2/s3/m4/; otherwise it is .../b1/f2/m4/.
                    if (MainlistStringUtil.isModuleBinderOnCourse(data.getModuleID())) {
                        //大模块：  /书籍ID/模块ID/
                        unrarPath = moduleService.getModuleStorageById(data.getModuleID()).getResourceDir() + File.separator
                                + data.getBookID() + File.separator
                                + data.getModuleID()
                                + File.separator;
                    } else if (!TextUtils.isEmpty(data.getSecondTitleID())) {
                        //有二级目录
                        unrarPath = moduleService.getModuleStorageById(data.getModuleID()).getResourceDir() + File.separator
                                + data.getBookID() + File.separator
                                + data.getFirstTitleID()
                                + File.separator
                                + data.getSecondTitleID()
                                + File.separator
                                + data.getModuleID()
                                + File.separator;
                    } else {
                        unrarPath = moduleService.getModuleStorageById(data.getModuleID()).getResourceDir() + File.separator
                                + data.getBookID() + File.separator
                                + data.getFirstTitleID()
                                + File.separator
                                + data.getModuleID()
                                + File.separator;
                    }

                    // 解压到指定的文件夹
                    new MainlistZipArchiver().doUnArchiver(data.getZipPath(), unrarPath, null, "UTF-8", new MainlistBaseArchiver.IArchiverListener() {
                        @Override
                        public void onStartArchiver() {
                        }

                        @Override
                        public void onProgressArchiver(int total,
                                                       int currentIdex) {

                        }

                        @Override
                        public void onEndArchiver(String unArchiverPath) {
                            // The path reported by the archiver is what gets stored, and the zip
                            // is deleted before onSuccess is sent.
                            data.setUnzipFileName(unArchiverPath);
                            FileOperate.deleteFileOrDir(file);
                            if (callback != null){
                                callback.onSuccess();
                                }
                        }
                    });
                }
            } else {
                // md5校验失败
                FileOperate.deleteFileOrDir(file);
                // A mismatched zip is deleted first, so a retry must download it again.
                if (callback != null) {
                    callback.onMd5MatchFail();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileOperate.deleteFileOrDir(file);
            // Any exception in the steps above also deletes the zip and reports a fixed error
            // text.
            if (callback != null) {
                callback.onError("解压出错");
            }
        }
    }

    public interface MainlistUnZipCallback {
        void onSuccess();

        void onError(String errorLog);

        void onNoSpace();

        void onMd5MatchFail();
    }

}
