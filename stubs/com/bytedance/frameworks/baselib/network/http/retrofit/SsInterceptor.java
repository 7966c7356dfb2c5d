// Stand-in for the network base library's retrofit interceptor: the real one adds the common
// device parameters; here the request goes on unchanged.
package com.bytedance.frameworks.baselib.network.http.retrofit;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;

public class SsInterceptor implements Interceptor {
    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        return chain.proceed(chain.request());
    }
}
