package com.bytedance.bdp.serviceapi.hostimpl.aweme;

/**
 * Told how opening an aweme user's profile went (BdpAwemeService.openAwemeUserProfile).
 */
public interface ProfileCallback {
}
