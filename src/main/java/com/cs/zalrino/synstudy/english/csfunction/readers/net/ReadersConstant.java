/*
 * Holds the readers module's name, ID, server address and API paths. ReadersActionDo builds each
 * request URL as the server address followed by one of the relative paths.
 */
package com.cs.zalrino.synstudy.english.csfunction.readers.net;

/**
 * [MODULE NET INTERFACE CONSTANT]
 * [请求设置常量, 请自行改正]
 */

public class ReadersConstant {

    /**
     * The module service constructor and ReadersActionDo both register under this name.
     */
    public static final String MODULE_NAME = "readers";
    public static final String REAOURCE_MODULE_NAME = "配套阅读";
    public static final String MODULE_ID = "100";   //模块id

    public static final String MODULE_IP_ADRESS = "http://203.0.113.10:5354/";

    //获取阅读书籍列表信息
    public static final String GetReaders = "api/Readers/GetReaders";

    //获取读物视频信息
    public static final String GetVideos = "api/Readers/GetVedios";



}
