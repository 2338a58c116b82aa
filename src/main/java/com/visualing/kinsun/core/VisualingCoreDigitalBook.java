/*
 * Read-only description of a digital book: its ids, ISBN, app name and version, classification,
 * cover, server address and unpack folder.
 */
package com.visualing.kinsun.core;

/**
 * The digital book (course) the user is currently working with.
 */
public interface VisualingCoreDigitalBook {

    String getBookID();

    String getBookISBN();

    String getDigitalBookAppId();

    String getDigitalBookAppName();

    String getDigitalBookAppVersion();

    /**
     * @return the base address of the book's own server
     */
    String getDigitalBookIpAddress();

    String getDigitalClassifyID();

    String getDigitalClassifyName();

    String getDigitalBookID();

    String getDigitalBookName();

    String getDigitalBookCourseCover();

    /**
     * @return the folder name the book's package is unpacked into
     */
    String getUnZipStorageSpace();

    String getDigitalBookSecretKey();

    /**
     * The only setter, so the secret key is the one value a caller can change on a book.
     */
    void setDigitalBookSecretKey(String digitalBookSecretKey);
}
