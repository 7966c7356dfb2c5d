package com.ss.video.rtc.oner.engine;

import com.ss.video.rtc.oner.data.OnerEngineData;
import com.ss.video.rtc.oner.rtcvendor.RtcVendor;

/**
 * Makes the engine wrapper over a provider's vendor and sets it up before the first room is
 * joined.
 */
public class RtcEngineFactory {

    public static RtcEngineWrapper createEngine(RtcVendor vendor) {
        return new RtcEngineWrapper(vendor);
    }

    /** The engine-wide settings (channel profile, device, remote mute defaults) go to the engine. */
    public static void setEngineBeforeJoinChannel(RtcEngineWrapper engine, OnerEngineData data) {
        if (engine == null || data == null) {
            return;
        }
        if (data.channelProfile != null) {
            engine.setChannelProfile(data.channelProfile);
        }
        if (data.deviceId != null) {
            engine.setDeviceId(data.deviceId);
        }
        if (data.logLevel != null) {
            engine.setLoggerMessageLevel(data.logLevel);
        }
        engine.setDefaultMuteAllRemoteAudioStreams(data.defaultMuteAllRemoteAudio);
        engine.setDefaultMuteAllRemoteVideoStreams(data.defaultMuteAllRemoteVideo);
    }
}
