// Stand-in for the VideoShop player SDK's video description (com.ss.android.videoshop.entity):
// what a log implementation is given about the video being played (its id or play url), and its state.
package com.ss.android.videoshop.entity;

import com.ss.android.videoshop.state.VideoState;

public class VideoEntity {
    private VideoState videoState;
    private String vid;
    private String playUrl;

    public void setVid(String vid) { this.vid = vid; }

    public void setPlayUrl(String playUrl) { this.playUrl = playUrl; }

    public VideoState getVideoState() { return videoState; }

    public void setVideoState(VideoState videoState) { this.videoState = videoState; }
}
