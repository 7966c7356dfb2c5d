// Stand-in for the vendor's RPC client (com.bytedance.rpc.transport): the HTTP request of a call.
package com.bytedance.rpc.transport;

import java.util.Map;

public final class TransportRequest {
    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final byte[] body;
    private final String contentType;

    public TransportRequest(String method, String url, Map<String, String> headers, byte[] body, String contentType) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.contentType = contentType;
    }

    public String getMethod() { return method; }

    public String getUrl() { return url; }

    public Map<String, String> getHeaders() { return headers; }

    public byte[] getBody() { return body; }

    public String getContentType() { return contentType; }
}
