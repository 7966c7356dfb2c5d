package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.BridgeContext;

/**
 * Answers one call of the captcha page to the app; a non-null result is sent back at once,
 * null means the handler answers later (or not at all).
 */
public interface BridgeHandler {
    String handle(BridgeContext context, BridgeMessage message);
}
