// Stand-in for the VideoShop player SDK's video description (com.ss.android.videoshop.entity):
// what a log implementation is given about the video being played, and its state.
package com.ss.android.videoshop.entity;

import com.ss.android.videoshop.state.VideoState;

public class VideoEntity {
    private VideoState videoState;

    public VideoState getVideoState() { return videoState; }

    public void setVideoState(VideoState videoState) { this.videoState = videoState; }
}
