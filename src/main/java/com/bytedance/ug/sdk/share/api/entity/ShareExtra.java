package com.bytedance.ug.sdk.share.api.entity;

/** What the app attaches to a share besides its content: a holder of the panel set-up to use. */
public class ShareExtra {
    private Object contentHolder;

    public Object getContentHolder() {
        return contentHolder;
    }
}
