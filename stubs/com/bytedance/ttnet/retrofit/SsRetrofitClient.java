// Stand-in for TTNet's Retrofit client (com.bytedance.ttnet.retrofit): hands requests on to the
// served OkHttp, one shared client.
package com.bytedance.ttnet.retrofit;

import com.bytedance.retrofit2.client.OkHttpClientAdapter;
import com.bytedance.ttnet.TTNetInit;

public class SsRetrofitClient extends OkHttpClientAdapter {
    public SsRetrofitClient() {
        super(TTNetInit.getOkHttpClient());
    }
}
