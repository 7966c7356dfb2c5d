// Stand-in for the video engine's data loader helper (com.ss.ttvideoengine): the progress data of
// a preload task (video id, chosen url info).
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoInfo;

public class DataLoaderHelper {
    public static class DataLoaderTaskProgressInfo {
        public String mVideoId;
        public VideoInfo mUsingVideoInfo;
    }
}
