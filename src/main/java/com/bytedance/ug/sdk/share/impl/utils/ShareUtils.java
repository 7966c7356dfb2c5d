package com.bytedance.ug.sdk.share.impl.utils;

import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

/** Prepares a share's content before it goes to a channel. */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static void handleShareContent(ShareContent content) {
        handleShareContent(content, content.getShareToken());
    }

    /** A share token (a command text to paste) is what a share without text of its own carries. */
    public static void handleShareContent(ShareContent content, String token) {
        if (content != null && !TextUtils.isEmpty(token) && TextUtils.isEmpty(content.getText())) {
            content.setText(token);
        }
    }
}
