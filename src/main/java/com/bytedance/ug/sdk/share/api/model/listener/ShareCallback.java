package com.bytedance.ug.sdk.share.api.model.listener;

import com.bytedance.ug.sdk.share.api.entity.ShareResult;

/** Registered with the SDK; told of every share's result, whatever content it came from. */
public interface ShareCallback {
    void onShareResult(ShareResult result);
}
