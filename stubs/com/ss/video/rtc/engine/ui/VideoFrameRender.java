// Stand-in for the byte RTC engine SDK's frame renderer (com.ss.video.rtc.engine.ui): keeps its
// render target, mirror and GL context and counts the frames it is given; it draws nothing.
package com.ss.video.rtc.engine.ui;

import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import org.webrtc.EglBase;

import java.nio.ByteBuffer;

/**
 * Unlike the SDK's renderer, which draws frames onto its render view with OpenGL, this stub draws
 * nothing. Each consume call only counts the frame and keeps its width and height, and the config
 * attributes and rotation are ignored.
 */
public class VideoFrameRender {
    public final String name;
    public EglBase.Context eglContext;
    public Object renderTarget;
    public boolean mirror;
    public boolean started;
    public boolean disposed;
    public int frames;
    public int lastWidth;
    public int lastHeight;

    public VideoFrameRender(String name) {
        this.name = name;
    }

    public void init(EglBase.Context context) {
        this.eglContext = context;
    }

    public void onStart() {
        started = true;
    }

    public void onDispose() {
        started = false;
        disposed = true;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setRenderView(SurfaceView view, int[] configAttributes) {
        renderTarget = view;
    }

    public void setRenderView(TextureView view, int[] configAttributes) {
        renderTarget = view;
    }

    public void setRenderView(Surface surface) {
        renderTarget = surface;
    }

    private void frame(int width, int height) {
        frames++;
        lastWidth = width;
        lastHeight = height;
    }

    public void consumeByteBufferFrame(ByteBuffer buffer, ByteBuffer extraData, int width, int height,
                                       int rotation, int strideAlign, long timestamp) {
        frame(width, height);
    }

    public void consumeByteArrayFrame(byte[] data, ByteBuffer extraData, int width, int height,
                                      int rotation, int strideAlign, long timestamp) {
        frame(width, height);
    }

    public void consumeTextureFrame(int textureId, ByteBuffer extraData, int width, int height,
                                    int rotation, int strideAlign, long timestamp, float[] transformMatrix) {
        frame(width, height);
    }

    public void consumeYUVByteArrayFrame(byte[] y, byte[] u, byte[] v, int strideY, int strideU, int strideV,
                                         int width, int height, int rotation, long timestamp, ByteBuffer extraData) {
        frame(width, height);
    }
}
