/*
 * Pairs a permission name with its status; both are fixed at construction.
 */
package com.bytedance.bdp.serviceapi.defaults.permission;

/**
 * The outcome of one system permission request.
 */
public class BdpPermissionResult {
    public enum PermissionStatus {
        /**
         * In PermissionRequestAction only DENIED counts against the request, so NOT_FOUND is
         * treated like GRANTED there.
         */
        GRANTED, DENIED, NOT_FOUND
    }

    private final String permission;
    private final PermissionStatus resultType;

    public BdpPermissionResult(String permission, PermissionStatus resultType) {
        this.permission = permission;
        this.resultType = resultType;
    }

    public String getPermission() {
        return permission;
    }

    public PermissionStatus getResultType() {
        return resultType;
    }
}
