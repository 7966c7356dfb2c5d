// Stand-in for the video engine's preload task by video id (com.ss.ttvideoengine): id, resolution,
// bytes to preload, H.265 flag, request options and the listener that builds its play-info request.
package com.ss.ttvideoengine;

public class PreloaderVidItem extends PreloaderItem {
    public final String mVideoId;
    public final Resolution mResolution;
    public final long mPreloadSize;
    public final boolean mH265;
    public boolean mDashEnable;
    public boolean mHttpsEnable;
    public boolean mBoeEnable;
    public PreloaderVidItemListener mListener;

    public PreloaderVidItem(String videoId, Resolution resolution, long preloadSize, boolean h265) {
        mVideoId = videoId;
        mResolution = resolution;
        mPreloadSize = preloadSize;
        mH265 = h265;
    }
}
