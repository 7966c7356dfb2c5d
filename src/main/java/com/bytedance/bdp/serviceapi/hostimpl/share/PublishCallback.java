package com.bytedance.bdp.serviceapi.hostimpl.share;

/**
 * Told whether a publish started by BdpShareService.share succeeded.
 */
public interface PublishCallback {
}
