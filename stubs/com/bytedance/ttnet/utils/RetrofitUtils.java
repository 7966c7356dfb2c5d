// Stand-in for TTNet's Retrofit helpers (com.bytedance.ttnet.utils): a Retrofit for a base URL,
// Gson bodies, the OkHttp transport, and the interceptors added for every Retrofit made after.
package com.bytedance.ttnet.utils;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttnet.retrofit.SsHttpExecutor;
import com.bytedance.ttnet.retrofit.SsRetrofitClient;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RetrofitUtils {
    private static final Map<String, Retrofit> CACHE = new ConcurrentHashMap<>();
    private static final List<Interceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();

    private RetrofitUtils() {}

    public static Retrofit getSsRetrofit(String baseUrl) {
        Retrofit r = CACHE.get(baseUrl);
        if (r == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(SsRetrofitClient::new)
                    .httpExecutor(new SsHttpExecutor())
                    .addConverterFactory(GsonConverterFactory.create());
            for (Interceptor interceptor : INTERCEPTORS) builder.addInterceptor(interceptor);
            r = builder.build();
            CACHE.put(baseUrl, r);
        }
        return r;
    }

    public static void addInterceptor(Interceptor interceptor) {
        INTERCEPTORS.add(interceptor);
        CACHE.clear();
    }

    public static <S> S createSsService(String baseUrl, Class<S> service) {
        return getSsRetrofit(baseUrl).create(service);
    }
}
