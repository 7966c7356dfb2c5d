/*
 * Extends Agora's BaseVideoRenderer with two flags callers can query: whether a GL context was
 * given through either init overload and not yet released, and whether a render target was set
 * through any of the three setRenderView forms.
 */
package com.ss.video.rtc.oner.rtcvendor.Agora.video.render;

import android.view.Surface;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.gl.RendererCommon;
import io.agora.rtc.mediaio.BaseVideoRenderer;

/**
 * Agora's renderer as {@link AgoraRenderTool} drives it: it also tells whether it was given its
 * GL context (init) and whether it already has a target to draw on.
 */
public class AgoraVideoRender extends BaseVideoRenderer {
    /**
     * Volatile, so a flag written by the thread that calls init, release or setRenderView is seen
     * at once by a thread that only reads it.
     */
    private volatile boolean hasInit;
    private volatile boolean hasEglSurface;

    public AgoraVideoRender(String tag) {
        super(tag);
    }

    @Override
    public void init(EglBase.Context context) {
        super.init(context);
        // Set only after super.init returns, so an init that throws leaves the flag false.
        hasInit = true;
    }

    @Override
    public void init(EglBase.Context context, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        super.init(context, configAttributes, drawer);
        hasInit = true;
    }

    @Override
    public void release() {
        super.release();
        hasInit = false;
    }

    public boolean hasInit() {
        return hasInit;
    }

    public boolean isHasEglSurface() {
        return hasEglSurface;
    }

    @Override
    public void setRenderView(android.view.SurfaceView view, android.view.SurfaceHolder.Callback callback) {
        super.setRenderView(view, callback);
        hasEglSurface = true;
    }

    @Override
    public void setRenderView(android.view.TextureView view, android.view.TextureView.SurfaceTextureListener listener) {
        super.setRenderView(view, listener);
        hasEglSurface = true;
    }

    public void setRenderView(Surface surface) {
        // Uses the base's setRenderSurface, then marks the target as set, as the view forms do.
        setRenderSurface(surface);
        hasEglSurface = true;
    }
}
