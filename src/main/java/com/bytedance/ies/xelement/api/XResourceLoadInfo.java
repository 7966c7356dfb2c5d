package com.bytedance.ies.xelement.api;

/**
 * Where a loaded resource is: its type, and its asset path or file path (as a string).
 */
public class XResourceLoadInfo {
    private final XResourceType resourceType;
    private final String resourcePath;

    public XResourceLoadInfo(XResourceType resourceType, String resourcePath) {
        this.resourceType = resourceType;
        this.resourcePath = resourcePath;
    }

    public XResourceType getResourceType() {
        return resourceType;
    }

    public String getResourcePath() {
        return resourcePath;
    }
}
