// Stand-in for the vendor's Retrofit fork (com.bytedance.retrofit2.client): an HTTP request.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.TypedOutput;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedOutput body;
    private final Object extraInfo;

    public Request(String method, String url, List<Header> headers, TypedOutput body, Object extraInfo) {
        this.method = method;
        this.url = url;
        this.headers = headers == null ? Collections.<Header>emptyList() : Collections.unmodifiableList(new ArrayList<>(headers));
        this.body = body;
        this.extraInfo = extraInfo;
    }

    public String getMethod() { return method; }

    public String getUrl() { return url; }

    public String getPath() {
        try {
            return URI.create(url).getPath();
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    public List<Header> getHeaders() { return headers; }

    public Header getFirstHeader(String name) {
        for (Header h : headers) {
            if (h.getName() != null && h.getName().equalsIgnoreCase(name)) return h;
        }
        return null;
    }

    public TypedOutput getBody() { return body; }

    public Object getExtraInfo() { return extraInfo; }

    public Builder newBuilder() { return new Builder(this); }

    public static final class Builder {
        private String method = "GET";
        private String url;
        private List<Header> headers = new ArrayList<>();
        private TypedOutput body;
        private Object extraInfo;

        public Builder() {}

        Builder(Request r) {
            method = r.method;
            url = r.url;
            headers = new ArrayList<>(r.headers);
            body = r.body;
            extraInfo = r.extraInfo;
        }

        public Builder url(String url) { this.url = url; return this; }

        public Builder headers(List<Header> headers) { this.headers = new ArrayList<>(headers); return this; }

        public Builder method(String method, TypedOutput body) { this.method = method; this.body = body; return this; }

        public Builder extraInfo(Object extraInfo) { this.extraInfo = extraInfo; return this; }

        public Request build() { return new Request(method, url, headers, body, extraInfo); }
    }
}
