// Stand-in for the vendor's common utility library (com.bytedance.common.utility, not served): an
// HTTP failure of HttpClient with its response code and cause.
package com.bytedance.common.utility;

public class HttpResponseException extends Exception {
    private final int responseCode;

    public HttpResponseException(int responseCode, Throwable cause) {
        super("HTTP " + responseCode, cause);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
