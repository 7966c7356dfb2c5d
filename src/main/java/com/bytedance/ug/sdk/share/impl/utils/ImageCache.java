package com.bytedance.ug.sdk.share.impl.utils;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

/** Holds the share whose picture is loading, so it stays alive until the load answers. */
public final class ImageCache {
    private static volatile ShareContent loading;

    private ImageCache() {
    }

    public static void put(ShareContent content) {
        loading = content;
    }

    public static void clear() {
        loading = null;
    }
}
