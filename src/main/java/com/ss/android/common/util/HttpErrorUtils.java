package com.ss.android.common.util;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Turns a failed request's throwable into the status code the API monitor reports.
 */
public class HttpErrorUtils {
    /** Unknown failure: the monitor adds the stack trace for it when ex_message_open is on. */
    public static final int STATUS_UNKNOWN = 1;
    public static final int STATUS_TIMEOUT = 2;
    public static final int STATUS_NO_NETWORK = 3;
    public static final int STATUS_CONNECT = 4;

    /**
     * An HTTP error response gives its own status; socket failures their code; anything else 1.
     * serverOut (one slot) would take the server address when the throwable carries one; these
     * don't, so it is left as it is.
     */
    public static int parseStatusCode(Throwable t, String[] serverOut) {
        if (t instanceof HttpResponseException) {
            return ((HttpResponseException) t).getStatusCode();
        }
        if (t instanceof SocketTimeoutException) {
            return STATUS_TIMEOUT;
        }
        if (t instanceof UnknownHostException) {
            return STATUS_NO_NETWORK;
        }
        if (t instanceof ConnectException) {
            return STATUS_CONNECT;
        }
        return STATUS_UNKNOWN;
    }
}
