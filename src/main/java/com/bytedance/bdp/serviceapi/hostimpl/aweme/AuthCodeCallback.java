package com.bytedance.bdp.serviceapi.hostimpl.aweme;

/**
 * Receives the aweme auth code (BdpAwemeService.requestAuthCode).
 */
public interface AuthCodeCallback {
}
