package com.bytedance.bdp.serviceapi.hostimpl.video;

/**
 * The host's audio/video editor (VESDK based) that BdpVideoService hands out; the platform's
 * default service has none.
 */
public interface VideoEditor {
}
