/*
 * Names a failed session check: no session, or an expired one.
 */
package com.bytedance.bdp.appbase.service.protocol.platform.entity;

/**
 * Why PlatformService.checkSession failed.
 */
public enum CheckSessionError {
    SESSION_IS_EMPTY,
    SESSION_IS_EXPIRED
}
