// Stand-in for the vendor's RPC client (com.bytedance.rpc.transport): what came back for a request.
package com.bytedance.rpc.transport;

import java.util.Map;

public final class TransportResult {
    private final int code;
    private final String data;
    private final Throwable error;
    private final Map<String, String> headers;

    public TransportResult(int code, String data, Throwable error, Map<String, String> headers) {
        this.code = code;
        this.data = data;
        this.error = error;
        this.headers = headers;
    }

    public String getData() { return data; }

    public Throwable getError() { return error; }

    public boolean isSuccess() { return error == null && code >= 200 && code < 300; }

    public int getCode() { return code; }

    public Map<String, String> getHeaders() { return headers; }
}
