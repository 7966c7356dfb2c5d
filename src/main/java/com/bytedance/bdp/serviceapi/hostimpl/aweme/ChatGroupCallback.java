package com.bytedance.bdp.serviceapi.hostimpl.aweme;

/**
 * Told how joining a chat group went (BdpAwemeService.joinChatGroup).
 */
public interface ChatGroupCallback {
}
