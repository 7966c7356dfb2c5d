package com.bytedance.ug.sdk.share.api.entity;

/** The permission steps a share may pass through (reported to the content's event callback). */
public enum PermissionType {
    REQUEST,
    GRANTED,
    DENIED
}
