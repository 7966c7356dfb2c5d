// Stand-in for the RTC engine SDK's OnerVideoCanvas (the engine itself is not served by any registry): where a
// stream is drawn.
package com.ss.video.rtc.oner.video;

import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

public class OnerVideoCanvas {
    public TextureView textureView;
    public int renderMode;
    public String channelId;
    public String uid;
    public Surface surface;
    public SurfaceView surfaceView;

    public OnerVideoCanvas() {
    }

    public OnerVideoCanvas(TextureView textureView, int renderMode, String channelId, String uid) {
        this.textureView = textureView;
        this.renderMode = renderMode;
        this.channelId = channelId;
        this.uid = uid;
    }
}
