/*
 * Gson fills resultUrl from the upload reply's Data, using the no-argument constructor.
 */
package com.visualing.kinsun.core.network.wrap;

/**
 * The reply to a file upload ("ossUpload"): where the uploaded file can be found.
 */
public class OssResultEntity {

    /** The uploaded file's address or id on the file server. */
    public String resultUrl;

    public OssResultEntity() {
    }
}
