package com.valrelio.sysclearning.fuction;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valrelio.sysclearning.fuction";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 41;
  public static final String VERSION_NAME = "2.7.1";
  public static final String YouXueH5IpAddress = "http://learning-api.example";
  public static final String ipAddress = "http://learning-api.example";
  public static final String zfActivateIpAddress = "http://activation.example";
}
