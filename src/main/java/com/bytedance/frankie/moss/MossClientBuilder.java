package com.bytedance.frankie.moss;

import okhttp3.OkHttpClient;

/**
 * Makes the HTTP client that downloads patch files.
 */
public abstract class MossClientBuilder {
    protected abstract OkHttpClient createClient();

    public OkHttpClient build() {
        return createClient();
    }
}
