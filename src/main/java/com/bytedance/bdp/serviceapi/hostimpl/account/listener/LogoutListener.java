package com.bytedance.bdp.serviceapi.hostimpl.account.listener;

/**
 * Told when the host's user signs out (BdpAccountService.registerLogoutListener).
 */
public interface LogoutListener {
    void onLogout();
}
