package com.bytedance.ug.sdk.share.api.entity;

/** What a share carries: plain text, a web page link or a picture. */
public enum ContentType {
    TEXT,
    H5,
    IMAGE
}
