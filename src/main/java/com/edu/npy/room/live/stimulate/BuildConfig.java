package com.edu.npy.room.live.stimulate;

public final class BuildConfig {

    public static final String BUILD_TYPE = "release";
    public static final int AID = 4029;
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public static final String APPLICATION_ID = "com.edu.npy.room.live.stimulate";
    public static final String FLAVOR = "";
    public static final String SDK_APP_ID = "SDK_APP_ID_PLACEHOLDER";
    public static final String APP_NAME = "npy";
}
