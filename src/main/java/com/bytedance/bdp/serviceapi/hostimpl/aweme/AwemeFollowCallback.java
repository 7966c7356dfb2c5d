package com.bytedance.bdp.serviceapi.hostimpl.aweme;

/**
 * Told whether the user follows the aweme account (BdpAwemeService.checkFollowAwemeState).
 */
public interface AwemeFollowCallback {
}
