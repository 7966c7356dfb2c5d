// Stand-in for the RTC engine SDK's camera capture callbacks.
package com.ss.video.rtc.oner.video.camera;

import com.ss.video.rtc.render.RtcTextureVideoFrame;

public interface CameraEventHandler {
    void onCameraStarted();

    void onCameraStopped();

    void onCameraCaptured(RtcTextureVideoFrame frame);

    void onCameraConfig(int width, int height, int frameRate, int orientation);

    void onCameraError(String info);

    void onCameraSwitchDone(boolean front);

    void onCameraSwitchError(String error);

    void onCameraDisconnected();

    void onCameraClosed();
}
