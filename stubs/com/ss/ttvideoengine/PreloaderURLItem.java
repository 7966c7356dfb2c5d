// Stand-in for the video engine's preload task by direct url (com.ss.ttvideoengine): cache key,
// video id, bytes to preload, urls.
package com.ss.ttvideoengine;

public class PreloaderURLItem extends PreloaderItem {
    public final String mKey;
    public final String mVideoId;
    public final long mPreloadSize;
    public final String[] mUrls;

    public PreloaderURLItem(String key, String videoId, long preloadSize, String[] urls) {
        mKey = key;
        mVideoId = videoId;
        mPreloadSize = preloadSize;
        mUrls = urls;
    }
}
