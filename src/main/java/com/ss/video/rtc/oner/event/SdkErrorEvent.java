package com.ss.video.rtc.oner.event;

/**
 * An error of the RTC SDK posted through {@link OnerEventDispatcher}: its type (0 = SDK error),
 * the error code and a message.
 */
public class SdkErrorEvent {
    public final int sdkErrorType;
    public final int errorCode;
    public final String message;

    public SdkErrorEvent(int sdkErrorType, int errorCode, String message) {
        this.sdkErrorType = sdkErrorType;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "SdkErrorEvent{type=" + sdkErrorType + ", code=" + errorCode + ", msg=" + message + "}";
    }
}
