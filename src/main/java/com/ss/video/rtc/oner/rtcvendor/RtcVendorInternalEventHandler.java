package com.ss.video.rtc.oner.rtcvendor;

/**
 * What a vendor tells the engine about its own working: the render events of its video sinks, a
 * stream's video state changing and the media server it switched to.
 */
public interface RtcVendorInternalEventHandler extends RtcVendor.RenderCallback {

    void onVideoStateChanged(String channelId, String uid, boolean screenShare, int videoState, int reason);

    void onMediaServerUpdate(String serverInfo);
}
