package com.ss.video.rtc.oner.handler;

import com.ss.video.rtc.oner.audio.AudioVolumeInfo;

/**
 * The engine's relay of its callbacks to the app's handler. The handler may be replaced (or
 * cleared) while the engine runs; a callback with no handler set is dropped.
 */
public class OnerEngineHandlerProxy extends OnerEngineHandler {

    private volatile OnerEngineHandler mHandler;

    public OnerEngineHandlerProxy(OnerEngineHandler handler) {
        mHandler = handler;
    }

    public void setHandler(OnerEngineHandler handler) {
        mHandler = handler;
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    @Override
    public void onNetworkTestResult(int quality, int rtt, float lost) {
        OnerEngineHandler handler = mHandler;
        if (handler != null) {
            handler.onNetworkTestResult(quality, rtt, lost);
        }
    }
}
