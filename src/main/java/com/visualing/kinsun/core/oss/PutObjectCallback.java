/*
 * The SDK-shaped callback PutObject reports to: progress once and then success, or a failure
 * alone. All of these arrive on the main thread except a missing file, which fails on the caller's
 * thread.
 */
package com.visualing.kinsun.core.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.IOException;

/**
 * The outcome of a {@link PutObject} upload, on the main thread.
 */
public interface PutObjectCallback {

    /**
     * PutObject calls this once, with both sizes equal to the file length, right before onSuccess.
     */
    void onProgress(PutObjectRequest request, long currentSize, long totalSize);

    /**
     * @param fileId where the uploaded file is found (its address)
     */
    void onSuccess(PutObjectRequest request, PutObjectResult result, String fileId);

    /**
     * One of the three is set: the upload could not be made (client), the file service refused it
     * (service), or the file could not be read (io).
     */
    void onFailure(ClientException clientException, ServiceException serviceException, IOException ioException);
}
