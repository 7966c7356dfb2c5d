// Stand-in for the video engine's preload task callback (com.ss.ttvideoengine).
package com.ss.ttvideoengine;

public interface IPreLoaderItemCallBackListener {
    void preloadItemInfo(PreLoaderItemCallBackInfo info);
}
