package com.bytedance.ug.sdk.share.api.config;

/** The share panel's looks; the app's panel is its own dialog, so nothing is asked of it. */
public interface ShareStyleConfig {
}
