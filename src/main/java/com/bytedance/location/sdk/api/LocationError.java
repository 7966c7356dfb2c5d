package com.bytedance.location.sdk.api;

/**
 * Stand-in for the location SDK's error (the vendor side): code 0 success, 100 no location
 * permission, 101 location service off.
 */
public class LocationError {
    public static final int SUCCESS = 0;
    public static final int NO_PERMISSION = 100;
    public static final int SERVICE_OFF = 101;

    private final int mCode;
    private final String mMessage;

    public LocationError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public boolean isSuccess() { return mCode == SUCCESS; }

    public int getCode() { return mCode; }

    public String getMessage() { return mMessage; }
}
