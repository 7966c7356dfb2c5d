// Stand-in for the account SDK's HTTP response (com.ss.android): the url, status, headers and body text
// the app's network layer answered.
package com.ss.android;

import java.util.List;

public class HttpResponse {
    public final String url;
    public final int status;
    public final List<HttpHeader> headers;
    public final String body;

    public HttpResponse(String url, int status, List<HttpHeader> headers, String body) {
        this.url = url;
        this.status = status;
        this.headers = headers;
        this.body = body;
    }
}
