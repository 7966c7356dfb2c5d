// Stand-in for TTNet's Retrofit client (com.bytedance.ttnet.retrofit): hands requests on to the
// served OkHttp, one shared client. When the local backend runs on this machine (the setting
// RpcService.LOCAL_BACKEND_PROPERTY holds its URL), requests to the app's placeholder backend hosts
// (*.example, the classroom's NetworkConfig defaults) go to it instead.
package com.bytedance.ttnet.retrofit;

import com.bytedance.retrofit2.client.OkHttpClientAdapter;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.rpc.RpcService;
import com.bytedance.ttnet.TTNetInit;

import java.io.IOException;

import okhttp3.HttpUrl;

public class SsRetrofitClient extends OkHttpClientAdapter {
    public SsRetrofitClient() {
        super(TTNetInit.getOkHttpClient());
    }

    @Override
    public Response execute(Request request) throws IOException {
        String local = System.getProperty(RpcService.LOCAL_BACKEND_PROPERTY);
        HttpUrl url = HttpUrl.parse(request.getUrl());
        HttpUrl backend = local == null ? null : HttpUrl.parse(local);
        if (url != null && backend != null && url.host().endsWith(".example")) {
            String moved = url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build().toString();
            request = request.newBuilder().url(moved).build();
        }
        return super.execute(request);
    }
}
