// Stand-in for the RTC engine SDK's view renderer: keeps its target view, buffer type and mirror;
// nothing is drawn.
package com.ss.video.rtc.oner.video.render;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

public class VideoRenderTool {
    public final View view;
    public final String uid;
    public final String streamId;
    public MediaIO.BufferType bufferType;
    public boolean mirror;
    public boolean released;

    public VideoRenderTool(SurfaceView view, String uid, String streamId, EglBase.Context sharedContext) {
        this((View) view, uid, streamId);
    }

    public VideoRenderTool(TextureView view, String uid, String streamId, EglBase.Context sharedContext) {
        this((View) view, uid, streamId);
    }

    private VideoRenderTool(View view, String uid, String streamId) {
        this.view = view;
        this.uid = uid;
        this.streamId = streamId;
    }

    public void setBufferType(MediaIO.BufferType type) {
        bufferType = type;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void release() {
        released = true;
    }
}
