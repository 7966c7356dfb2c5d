// Stand-in for the video engine's preload task report (com.ss.ttvideoengine): key 1 urls chosen,
// 2 done, 3 failed, with the task's data, error and chosen urls.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.utils.Error;

import java.util.List;

public class PreLoaderItemCallBackInfo {
    private final int key;
    public DataLoaderHelper.DataLoaderTaskProgressInfo preloadDataInfo;
    public Error preloadError;
    public List<VideoInfo> usingUrlInfos;

    public PreLoaderItemCallBackInfo(int key) {
        this.key = key;
    }

    public int getKey() { return key; }
}
