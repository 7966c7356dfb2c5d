// Stand-in for the RTC engine SDK's camera capture: no camera here. It keeps the requested face,
// size and frame rate and tells its handler the capture started/stopped; no frame is captured.
package com.ss.video.rtc.oner.video.camera;

import com.ss.video.rtc.oner.video.render.EglBase;

public class VideoCapture {
    public final EglBase.Context eglContext;
    private final CameraEventHandler handler;
    public int face;
    public int width;
    public int height;
    public int fps;
    public boolean capturing;
    public boolean formatEnabled;
    public boolean released;

    public VideoCapture(EglBase.Context eglContext, CameraEventHandler handler) {
        this.eglContext = eglContext;
        this.handler = handler;
    }

    public void startCapture(int face, int width, int height, int fps) {
        this.face = face;
        this.width = width;
        this.height = height;
        this.fps = fps;
        capturing = true;
        if (handler != null) handler.onCameraStarted();
    }

    public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        if (handler != null) handler.onCameraStopped();
    }

    public void switchCamera() {
        face = face == 1 ? 0 : 1;
        if (handler != null) handler.onCameraSwitchDone(face == 1);
    }

    public void enableVideoCaptureFormate(boolean enable) {
        formatEnabled = enable;
    }

    public void release() {
        released = true;
    }
}
