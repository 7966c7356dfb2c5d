// Stand-in for the vendor's common utility library (com.bytedance.common.utility): an HTTP failure
// of NetworkClient with its response code.
package com.bytedance.common.utility;

public class CommonHttpException extends Exception {
    private final int responseCode;

    public CommonHttpException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
