package com.bytedance.ug.sdk.share.api.config;

/** What the SDK needs from the app: the app id it is registered under at WeChat. */
public interface ShareDependConfig {
    String getWxAppId();
}
