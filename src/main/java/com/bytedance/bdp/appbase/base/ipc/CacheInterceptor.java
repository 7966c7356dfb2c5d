/*
 * Keeps the last successful response for each call name and parameter string, and returns that
 * cached response when a later identical call fails. The real call always goes out first, so the
 * cache acts only as a fallback and never short-circuits a request.
 */
package com.bytedance.bdp.appbase.base.ipc;

import android.os.RemoteException;

import com.bytedance.bdp.bdpbase.ipc.Interceptor;
import com.bytedance.bdp.bdpbase.ipc.Request;
import com.bytedance.bdp.bdpbase.ipc.Response;
import com.tt.miniapphost.MiniAppLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheInterceptor implements Interceptor {
    /**
     * A ConcurrentHashMap lets interceptions on different threads share the cache; only non-null
     * successful responses are ever stored.
     */
    private Map<String, Response> cache = new ConcurrentHashMap<>();

    private String cacheKey(String name, String paramStr) {
        // For example, name "getInfo" with params "a" gives key "getInfo-a".
        return name + "-" + paramStr;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws RemoteException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        // Only cache-enabled two-way calls that are not callbacks touch the cache; every other
        // call gets the live response unchanged.
        if (request.isCacheEnabled() && !request.isOneWay() && !request.isCallback()) {
            MiniAppLogger.debug("IPC_CacheInterceptor", "into CacheInterceptor");
            String cacheKey = cacheKey(request.getName(), request.getParams());
            if (response != null && response.isSuccess()) {
                MiniAppLogger.debug("IPC_CacheInterceptor", "update Cache");
                cache.put(cacheKey, response);
            } else {
                // Fall back to the last successful response for the same call
                MiniAppLogger.debug("IPC_CacheInterceptor", "get Cache Cache");
                // When no earlier success was stored under this key, the result is null.
                return cache.get(cacheKey);
            }
        }
        return response;
    }
}
