package com.bytedance.bdp.serviceapi.hostimpl.aweme;

/**
 * Receives the aweme auth scope info (BdpAwemeService.requestAuthScopeInfo).
 */
public interface AuthScopeCallback {
}
