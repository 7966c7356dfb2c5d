package com.bytedance.ug.sdk.share.api.config;

/** Where the SDK writes its log lines. */
public interface ShareLogConfig {
    void d(String tag, String msg);

    void e(String tag, String msg);
}
