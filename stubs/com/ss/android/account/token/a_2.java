// Stand-in for the sign-in token SDK's network interceptor (named com.ss.android.account.token.a_2 by its
// caller). The token service is not rebuilt: requests go on unchanged.
package com.ss.android.account.token;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;

public class a_2 implements Interceptor {
    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        return chain.proceed(chain.request());
    }
}
