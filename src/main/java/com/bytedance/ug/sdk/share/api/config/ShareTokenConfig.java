package com.bytedance.ug.sdk.share.api.config;

/** Share-by-token (a command text to paste) settings; the app's shares use no token. */
public interface ShareTokenConfig {
}
