// Stand-in for the app-log SDK's (not served) network error: the HTTP status and its cause.
package com.bytedance.applog.network;

public class NetworkException extends Exception {
    private final int responseCode;

    public NetworkException(int responseCode, Throwable cause) {
        super("HTTP " + responseCode, cause);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
