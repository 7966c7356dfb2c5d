// Stand-in for the Lynx engine's LynxResRequest.
package com.lynx.tasm.provider;

import java.util.Map;

/**
 * Keeps the four values exactly as passed, nulls included; the headers map is held, not copied.
 */
public class LynxResRequest {
    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final String params;

    public LynxResRequest(String url, String method, Map<String, String> headers, String params) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getParams() {
        return params;
    }
}
