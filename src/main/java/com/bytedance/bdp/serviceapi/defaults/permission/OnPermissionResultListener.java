package com.bytedance.bdp.serviceapi.defaults.permission;

/**
 * Offers a per-permission callback and a batch callback carrying raw grant results plus the
 * never-ask subset.
 */
public interface OnPermissionResultListener {
    /**
     * 单权限处理监听
     *
     * @param permission 系统权限字符串，如Manifest.permission.VIBRATE
     * @param status     系统权限处理枚举值
     */
    void onPermissionResult(String permission, BdpPermissionResult.PermissionStatus status);

    /**
     * 权限监听
     *
     * @param permissions  权限字符串列表，如Manifest.permission.VIBRATE
     * @param grantResults 授权结果列表
     * @param neverAsk     列表里已经永远不再询问的字符串权限列表
     */
    void onPermissionNeverAsk(String[] permissions, int[] grantResults, String[] neverAsk);
}
