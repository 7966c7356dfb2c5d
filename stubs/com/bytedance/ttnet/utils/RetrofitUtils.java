// Stand-in for TTNet's Retrofit helpers (com.bytedance.ttnet.utils): a Retrofit for a base URL,
// Gson bodies, the OkHttp transport.
package com.bytedance.ttnet.utils;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttnet.retrofit.SsHttpExecutor;
import com.bytedance.ttnet.retrofit.SsRetrofitClient;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RetrofitUtils {
    private static final Map<String, Retrofit> CACHE = new ConcurrentHashMap<>();

    private RetrofitUtils() {}

    public static Retrofit getSsRetrofit(String baseUrl) {
        Retrofit r = CACHE.get(baseUrl);
        if (r == null) {
            r = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(SsRetrofitClient::new)
                    .httpExecutor(new SsHttpExecutor())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            CACHE.put(baseUrl, r);
        }
        return r;
    }

    public static <S> S createSsService(String baseUrl, Class<S> service) {
        return getSsRetrofit(baseUrl).create(service);
    }
}
