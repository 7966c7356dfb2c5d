package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.entity.PermissionType;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;

/** Told of a share's result and of its permission steps; both do nothing unless overridden. */
public abstract class ShareEventCallback {
    public void onShareResultEvent(ShareResult result) {
    }

    public void onPermissionEvent(PermissionType type, ShareContent content, String message) {
    }
}
