/*
 * Adapts the app's own upload request to the object-storage SDK's callback shape. A file path
 * becomes an ossUpload TestNetEntity that TestNetRecevier runs, and its reply is handed to
 * PutObjectCallback with the SDK's request, result and exception types. Only the SDK's model and
 * exception classes are used; no SDK client is created. Call assyncLocalFile once per instance.
 */
package com.visualing.kinsun.core.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.core.network.wrap.OssResultEntity;
import com.visualing.kinsun.net.core.TestNetEntity;
import com.visualing.kinsun.net.core.wrap.TestNetRecevier;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads a local file to the file service's object storage as an "ossUpload" request; the
 * service answers the address the file is found at.
 */
public class PutObject {

    /** The object storage upload of the app's file service (BuildConfig.fileSercice). */
    static final String UPLOAD_URL = "http://file.example/oss/PutObject";
    static final String BUCKET = "syslearning";

    private final Context context;
    private final String localPath;
    private final PutObjectCallback callback;

    public PutObject(Context context, String localPath, PutObjectCallback callback) {
        this.context = context;
        this.localPath = localPath;
        this.callback = callback;
    }

    /** Uploads in the background; the outcome goes to the callback. */
    public void assyncLocalFile() {
        final File file = localPath == null ? null : new File(localPath);
        // The request is built before the file check only so it can be passed to onProgress and
        // onSuccess; its object key is the file name.
        final PutObjectRequest request = new PutObjectRequest(BUCKET, file == null ? "" : file.getName(), localPath);
        if (file == null || !file.isFile()) {
            // A null path, or a path that is not a regular file, fails at once on the calling
            // thread, as the io case.
            callback.onFailure(null, null, new FileNotFoundException(String.valueOf(localPath)));
            return;
        }
        TestNetEntity entity = new TestNetEntity("上传文件", UPLOAD_URL, "ossUpload");
        entity.setFile(file);
        entity.setType(OssResultEntity.class);
        new TestNetRecevier(context, entity).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String data) {
                // Data has already passed the same parse in TestNetRecevier for ossUpload, so this
                // read does not throw.
                OssResultEntity uploaded = recevier.fromType(data);
                PutObjectResult result = new PutObjectResult();
                result.setStatusCode(200);
                // One progress report, with current equal to total, always just before onSuccess;
                // there are no intermediate reports.
                callback.onProgress(request, file.length(), file.length());
                callback.onSuccess(request, result, uploaded.resultUrl);
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String message) {
                // ErrorCode is only set when the server sent an envelope, so a code means the
                // service refused. Network and HTTP errors leave it null and become client
                // failures.
                if (recevier.ErrorCode != null) {
                    callback.onFailure(null, new ServiceException(0, message, recevier.ErrorCode, null, null, null), null);
                } else {
                    callback.onFailure(new ClientException(message), null, null);
                }
            }
        }).run();
    }
}
