package com.ixnevo.earbuds;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.HeylinkAudio.boult";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "1.1.1";
  public static final String channel = "google";
  public static final boolean isDebugModel = false;
  public static final boolean isLocalTestModel = false;
  public static final String ServerUrl = "http://203.0.113.10:8091/";
  public static final String buildTime = "2024-06-25 15:57";
  public static final String yybUrl = "https://sj.qq.com/appdetail/";
  public static final boolean showBulidTime = false;
}
