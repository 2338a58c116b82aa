/*
 * Getter and setter pairs for the download state of a book's package: its URL, checksum,
 * electronic version and the storage path it is unzipped to.
 */
package com.visualing.kinsun.ui.core.book;

/**
 * A digital book whose content package is downloaded and unpacked by the YouXue modules.
 */
public interface YouXueDigitalBook {

    String getDownloadMd5();

    void setDownloadMd5(String downloadMd5);

    String getUnZipStorageSpace();

    void setUnZipStorageSpace(String unZipStorageSpace);

    String getElectronicVersion();

    void setElectronicVersion(String electronicVersion);

    String getDownloadUrl();

    void setDownloadUrl(String downloadUrl);
}
