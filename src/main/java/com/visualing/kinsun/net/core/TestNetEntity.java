/*
 * A mutable request description passed to TestNetRecevier. Title, address and method are fixed at
 * construction, while parameters, reply type, upload file and cache key are set afterwards and
 * read when the request runs. Nothing is checked here; TestNetRecevier trims and lower-cases the
 * method and treats null as post.
 */
package com.visualing.kinsun.net.core;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Type;

/**
 * Describes one request: its title (shown while loading), address, method ("post", "get" or
 * "ossUpload"), parameters and the type its reply data is read as.
 */
public class TestNetEntity {

    /** The key a caller caches this request's reply under. */
    public String fileOnlyKey;

    private final String title;
    private final String url;
    /**
     * Stored as given; " GET " and "get" both select a query request when the request runs.
     */
    private final String method;
    /**
     * When both data and serilData are set, TestNetRecevier sends data and ignores serilData.
     */
    private JsonObject data;
    private Object serilData;
    /**
     * Null means fromType hands the reply data on as text.
     */
    private Type type;
    /**
     * Only read for ossUpload requests, whose body is this file's bytes.
     */
    private File file;

    /**
     * @param title  what the request does, shown in the loading dialog
     * @param url    the request address
     * @param method "post", "get" or "ossUpload"
     */
    public TestNetEntity(String title, String url, String method) {
        this.title = title;
        this.url = url;
        this.method = method;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Sets the parameters: the JSON body of a post, the query of a get.
     */
    public void setData(JsonObject data) {
        this.data = data;
    }

    public JsonObject getData() {
        return data;
    }

    /**
     * Sets an object to send instead of {@link #setData}: it is written with Gson.
     */
    public void setSerilData(Object serilData) {
        this.serilData = serilData;
    }

    public Object getSerilData() {
        return serilData;
    }

    /**
     * Sets the type the reply data is read as (a class or a TypeToken's type).
     */
    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /**
     * Sets the file an "ossUpload" request sends.
     */
    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setFileOnlyKey(String fileOnlyKey) {
        this.fileOnlyKey = fileOnlyKey;
    }
}
