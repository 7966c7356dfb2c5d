package com.ss.video.rtc.oner.data;

// Stand-in for the RTC engine SDK's OnerEngineData (the engine itself is not served by any registry).
public class OnerEngineData {
    private static final OnerEngineData INSTANCE = new OnerEngineData();
    public String deviceId;
    public com.ss.video.rtc.oner.OnerDefines.OnerRtcLogLevel logLevel;
    public com.ss.video.rtc.oner.OnerDefines.ChannelProfile channelProfile;
    public static OnerEngineData instance() { return INSTANCE; }
    // The engine-wide remote mute choices and the volume
    // indication interval, copied into each room.
    public boolean muteAllRemoteAudio;
    public boolean muteAllRemoteVideo;
    public boolean defaultMuteAllRemoteAudio;
    public boolean defaultMuteAllRemoteVideo;
    public int volumeIndication;
}
