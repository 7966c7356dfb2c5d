// Stand-in for the RTC engine SDK's native engine callbacks (network test, processed frames,
// effect state, hand detection).
package com.ss.video.rtc.oner.nativeEngine;

import com.ss.video.rtc.oner.video.OnerHandDetectResult;
import com.ss.video.rtc.render.RtcTextureVideoFrame;

public interface NativeEngineEventHandler {
    void onNetworkTestResult(int quality, int rtt, float lostRate);

    void onVideoFrameUpdate(RtcTextureVideoFrame frame);

    void onEffectStateChanged(int effectId, int errorCode);

    void onHandDetectResult(OnerHandDetectResult result);
}
