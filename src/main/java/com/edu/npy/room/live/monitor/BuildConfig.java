package com.edu.npy.room.live.monitor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.edu.npy.room.live.monitor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final int AID = 4029;
  public static final String APP_NAME = "npy";
  public static final String SDK_APP_ID = "4029";
}
