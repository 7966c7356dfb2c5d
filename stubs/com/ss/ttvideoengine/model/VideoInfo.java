// Stand-in for the video engine's play url info (com.ss.ttvideoengine.model): main url,
// resolution and values by key (15: the file's cache key).
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

import java.util.HashMap;
import java.util.Map;

public class VideoInfo {
    public String mMainUrl;
    private Resolution resolution;
    private final Map<Integer, String> values = new HashMap<>();

    public Resolution getResolution() { return resolution; }

    public void setResolution(Resolution resolution) { this.resolution = resolution; }

    public String getValueStr(int key) { return values.get(key); }

    public void setValueStr(int key, String value) { values.put(key, value); }
}
