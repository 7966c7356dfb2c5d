package com.bytedance.ies.xelement.api;

/**
 * Where a loaded resource is: a packaged asset, a file on disk, or still remote.
 */
public enum XResourceType {
    ASSET,
    DISK,
    REMOTE
}
