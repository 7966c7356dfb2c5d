// Stand-in for the RTC engine SDK's external-source renderer: frames go to the render tool set
// (counted, not drawn).
package com.ss.video.rtc.oner.video.render;

import com.ss.video.rtc.oner.video.OnerVideoFrame;

public class VideoRenderWrapper {
    public VideoRenderTool render;
    public int framesRendered;
    public boolean released;

    public void setVideoRender(VideoRenderTool render) {
        this.render = render;
    }

    public void renderVideoFrame(OnerVideoFrame frame) {
        if (render != null && !released) framesRendered++;
    }

    public void release() {
        released = true;
        render = null;
    }
}
