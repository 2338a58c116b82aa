/*
 * Worker thread that checks a downloaded resource zip against its expected MD5, makes sure there
 * is enough free storage, then extracts it into a directory built from the current book ID and the
 * bean's title and module IDs. Every outcome is reported through DubmatchUnZipCallback, and the
 * zip is deleted on MD5 mismatch, on extraction success and on any exception. setCallback returns
 * this so it can be chained before start(), since run reads the callback while it works.
 */
package com.zalrino.synstudy.english.function.dubmatch.logic;

import android.text.TextUtils;

import com.zalrino.synstudy.english.function.dubmatch.entity.DubmatchDownloadListDataBean;
import com.zalrino.synstudy.english.function.funnydub.logic.FunnydubModuleService;
import com.zalrino.synstudy.english.function.mainlist.MainListFileOperate;
import com.zalrino.synstudy.english.function.mainlist.MainlistBaseArchiver;
import com.zalrino.synstudy.english.function.mainlist.MainlistStringUtil;
import com.zalrino.synstudy.english.function.mainlist.MainlistZipArchiver;
import com.visualing.kinsun.core.util.FileOperate;

import java.io.File;

/**
 * 解压
 */
public class DubmatchUnZip extends Thread {

    private FunnydubModuleService moduleService;
    private String bookID;//书本ID
    private DubmatchDownloadListDataBean data;
    private DubmatchUnZipCallback callback;

    public DubmatchUnZip(DubmatchDownloadListDataBean data) {
        this.data = data;
        this.moduleService = FunnydubModuleService.getInstance();
        // The book ID is captured once at construction and fixes the target directory, even if the
        // current book changes before the thread runs.
        this.bookID = moduleService.iDigitalBooks().getBookID();
    }

    public DubmatchUnZip setCallback(DubmatchUnZipCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void run() {
        super.run();
        final File file = new File(data.getZipPath());
        try {
            // A corrupt or incomplete download is deleted right away so it is not reused. The
            // caller learns of it only through onMd5MatchFail.
            boolean resultMd5 = MainListFileOperate.checkMd5(data.getMD5(), MainListFileOperate.getFileMD5String(file));
            if (!resultMd5) {
                FileOperate.deleteFileOrDir(file);
                if (callback != null) {
                    callback.onMd5MatchFail();
                }
            } else {
                // Extraction needs three times the zip size in free space; for example, a 100 MB
                // zip needs more than 300 MB available. When space is short, the zip is kept and
                // only onNoSpace is reported.
                if ((file.length() * 3) > MainListFileOperate.getAvaliableBytes()) {
                    if (callback != null) {
                        callback.onNoSpace();
                    }
                } else {
                    String unrarPath;
                    // Course-bound books extract to resourceDir/bookID/firstModularID/. Other
                    // books insert the title IDs between the book ID and the module ID.
                    if (MainlistStringUtil.isModuleBinderOnCourse(bookID)) {
                        unrarPath = FunnydubModuleService.getInstance().iStorage().getResourceDir() + File.separator + bookID + File.separator + data.getFirstModularID() + File.separator;
                    } else {

                        if (!TextUtils.isEmpty("" + data.getSecondTitleID())) {
                            unrarPath = moduleService.iStorage().getResourceDir() + File.separator + bookID +
                                    File.separator + data.getFirstTitleID() + File.separator + data.getSecondTitleID() + File.separator + data.getFirstModularID() + File.separator;
                        } else {
                            unrarPath = moduleService.iStorage().getResourceDir() + File.separator + bookID +
                                    File.separator + data.getFirstTitleID() + File.separator + data.getFirstModularID() + File.separator;
                        }
                    }
                    new MainlistZipArchiver().doUnArchiver(data.getZipPath(), unrarPath, null, "UTF-8", new MainlistBaseArchiver.IArchiverListener() {
                        @Override
                        public void onStartArchiver() {

                        }

                        @Override
                        public void onProgressArchiver(int current, int total) {

                        }

                        @Override
                        public void onEndArchiver(String unArchiverPath) {
                            // The bean records the path reported by the archiver, and the zip is
                            // deleted only after extraction has finished.
                            data.setUnZipFileName(unArchiverPath);
                            FileOperate.deleteFileOrDir(file);

                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileOperate.deleteFileOrDir(file);
            if (callback != null) {
                callback.onError("解压出错");
            }
        }
    }

    public interface DubmatchUnZipCallback {
        void onError(String msg);

        void onSuccess();

        void onMd5MatchFail();

        void onNoSpace();
    }
}
