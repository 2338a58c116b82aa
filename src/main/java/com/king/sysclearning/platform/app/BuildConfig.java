package com.king.sysclearning.platform.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.rj.syslearning";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "officialRjpepMultiEdition";
  public static final int VERSION_CODE = 63;
  public static final String VERSION_NAME = "2.8.12";
  public static final String AppEngName = "SyscLearning";
  public static final String AppID = "YOUR_APP_ID";
  public static final String FLAVOR_category = "rjpep";
  public static final String FLAVOR_channel = "official";
  public static final String FLAVOR_content = "multiEdition";
  public static final String H5IpAddress = "http://h5.example";
  public static final String UMENG_CHANNEL_VALUE = "official";
  public static final String WxAppId = "YOUR_WX_APP_ID";
  public static final String channel = "Umeng";
  public static final String content = "multiEdition";
  public static final String fileSercice = "http://file.example";
  public static final String ipAddress = "http://h5.example";
  public static final String ActIpAddress = "http://act.example";
  public static final String ActSysIpAddress = "http://actsys.example";
  public static final String BookVersionDesc = "英语(PEP)\n(三年级起点)";
  public static final String FilmUrlAddress = "http://film.example";
  public static final String ReadersAddress = "http://readers.example";
  public static final String TtlAddress = "http://ttl.example";
}
