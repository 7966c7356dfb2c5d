// Stand-in for the VideoShop player SDK's play entity (com.ss.android.videoshop.entity): what is to
// be played (a video id or a url) and the log tag of the playback; it only keeps what it is given.
package com.ss.android.videoshop.entity;

public class PlayEntity {
    private String videoId;
    private String videoUrl;
    private String tag;

    public PlayEntity setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public String getVideoId() { return videoId; }

    public PlayEntity setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public String getVideoUrl() { return videoUrl; }

    public PlayEntity setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() { return tag; }
}
