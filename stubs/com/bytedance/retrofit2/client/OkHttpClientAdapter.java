// Stand-in for the vendor's Retrofit fork: the transport that hands requests on to the served OkHttp.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

public class OkHttpClientAdapter implements Client {
    private final OkHttpClient client;

    public OkHttpClientAdapter(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response execute(Request request) throws IOException {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(request.getUrl());
        for (Header h : request.getHeaders()) {
            b.addHeader(h.getName(), h.getValue());
        }
        RequestBody body = null;
        TypedOutput out = request.getBody();
        if (out != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            out.writeTo(bytes);
            String mime = out.mimeType();
            body = RequestBody.create(mime == null ? null : MediaType.parse(mime), bytes.toByteArray());
        } else if (HttpMethod.requiresRequestBody(request.getMethod())) {
            body = RequestBody.create(null, new byte[0]);
        }
        b.method(request.getMethod(), body);
        try (okhttp3.Response r = client.newCall(b.build()).execute()) {
            List<Header> headers = new ArrayList<>();
            for (int i = 0; i < r.headers().size(); i++) {
                headers.add(new Header(r.headers().name(i), r.headers().value(i)));
            }
            ResponseBody rb = r.body();
            TypedByteArray in = null;
            if (rb != null) {
                MediaType type = rb.contentType();
                in = new TypedByteArray(type == null ? null : type.toString(), rb.bytes());
            }
            return new Response(r.request().url().toString(), r.code(), r.message(), headers, in);
        }
    }
}
