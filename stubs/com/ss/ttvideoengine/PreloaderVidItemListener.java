// Stand-in for the video engine's video-id preload listener (com.ss.ttvideoengine): builds the
// play-info request and hears the urls chosen.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoInfo;

import java.util.List;
import java.util.Map;

public interface PreloaderVidItemListener {
    String apiString(Map<String, String> param, String videoId, int apiVersion);

    String authString(String videoId, int apiVersion);

    void onUsingUrlInfos(List<VideoInfo> urlInfos);
}
