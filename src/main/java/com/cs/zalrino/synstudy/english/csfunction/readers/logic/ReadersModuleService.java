/*
 * Serves the readers module as its extra service. It caches remote video files in the storage temp
 * directory and loads images into Fresco drawee views. getStorgVideo names each cached file by the
 * MD5 of its URL plus the URL's extension. If the file is missing, it starts a background
 * FileDownloader task and returns null at once, so callers must ask again after the download
 * finishes. A static field keeps the most recently constructed instance for getInstance.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers.logic;

import android.net.Uri;

import com.cs.zalrino.synstudy.english.csfunction.readers.net.ReadersConstant;
import com.cs.zalrino.synstudy.english.csfunction.support.CsfunctionBaseExtraService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.visualing.kinsun.core.util.StringUtils;

import java.io.File;

public class ReadersModuleService extends CsfunctionBaseExtraService {

    /**
     * Shared instance. Every constructor call overwrites it, whether the object comes from the
     * framework or from getInstance.
     */
    static ReadersModuleService mReadersModuleService;

    public ReadersModuleService() {
        super(ReadersConstant.MODULE_NAME);
        // Because the assignment is made here, any later construction replaces the instance that
        // getInstance hands out.
        mReadersModuleService = this;
    }

    /**
     * Creates an instance only when no constructor has run yet; otherwise it returns the last one
     * built.
     */
    public static ReadersModuleService getInstance() {
        if (mReadersModuleService == null) {
            mReadersModuleService = new ReadersModuleService();
        }
        return mReadersModuleService;
    }

    @Override
    public void initModuleService() {

    }

    /**
     * 返回已缓存视频的本地路径; 未缓存时开始下载并返回null, url为空时返回""
     */
    public String getStorgVideo(String url) {
        File mFile;
        File filename = null;
        String path = "";
        if (!StringUtils.isEmpty(url)) {
            path = url.substring(url.lastIndexOf("."));
            String MD5 = iStorage().getMd5Value(url);
            filename = iStorage().getTempDir();
            // The same URL always maps to the same file, tempDir/<md5>.mp4 in the example above.
            // That is why an existence check is enough to detect a cached video.
            String findpath = filename.getPath() + File.separator + MD5 + path;
            mFile = new File(findpath);
            try {
                boolean exists = mFile.exists();
                if (exists) {
                    Uri.parse(findpath);
                    return findpath;
                } else {
                    // The download writes straight to the final cache path. This call returns null
                    // while the task runs, and only a later call finds the file and returns its
                    // path.
                    BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(findpath);
                    task.setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            super.error(task, e);

                            // remove the partially downloaded file
                            String filename = task.getFilename();
                            File mFile = new File(filename);
                            if (mFile.exists()) {
                                mFile.delete();
                            }
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            super.completed(task);

                        }

                    });
                    task.start();
                }
            } catch (Exception e) {
                // An exception inside the try also gives null, the same result as a download that
                // has just started, so callers cannot tell the two apart.
                return null;
            }
        } else {
            // Reached only for a null or empty URL, where path still holds its initial empty
            // string.
            return path;
        }
        return null;
    }

    public SimpleDraweeView loadImg(android.net.Uri uri, SimpleDraweeView simpleDraweeView, int w, int h) {
        // Decodes the image at w by h with progressive rendering and EXIF auto-rotation, so large
        // images are not decoded at full size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(w, h)).setProgressiveRenderingEnabled(true).setAutoRotateEnabled(true).build();
        // Passing the view's old controller lets Fresco reuse it instead of allocating a fresh
        // one. Animated images stay paused because autoplay is off.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco
                .newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(simpleDraweeView.getController())
                .setAutoPlayAnimations(false)
                .build();
        simpleDraweeView.setController(controller);
        // Returns the same view that was passed in, now bound to the new controller.
        return simpleDraweeView;
    }

    @Override
    public void destroyModuleService() {

    }
}
