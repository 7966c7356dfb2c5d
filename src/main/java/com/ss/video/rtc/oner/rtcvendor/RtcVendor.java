package com.ss.video.rtc.oner.rtcvendor;

/**
 * An RTC vendor the engine runs on (the byte engine or Agora).
 */
public abstract class RtcVendor {

    /** What a vendor's video sink tells about one rendered stream (room, user, screen share or camera). */
    public interface RenderCallback {
        void onVideoRenderStart(String roomId, String userId, boolean isScreen);

        void onVideoRenderStop(String roomId, String userId, boolean isScreen);

        void onVideoFrameRender(String roomId, String userId, boolean isScreen);
    }
}
