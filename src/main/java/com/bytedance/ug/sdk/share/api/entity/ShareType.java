package com.bytedance.ug.sdk.share.api.entity;

/** How a share is made; the app shares the normal way only. */
public enum ShareType {
    NORMAL
}
