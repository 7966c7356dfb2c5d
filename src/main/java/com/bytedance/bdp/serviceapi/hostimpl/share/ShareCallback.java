/*
 * Empty marker type handed to openShareDialog; it declares no methods.
 */
package com.bytedance.bdp.serviceapi.hostimpl.share;

public interface ShareCallback {
}
