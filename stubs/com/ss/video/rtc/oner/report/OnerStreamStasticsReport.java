// Stand-in for the RTC engine SDK's OnerStreamStasticsReport (the engine itself is not served by any registry).
// Keeps the last value it is told for each item (keyed "item room user"), whether it reports, and
// the ByteAudio status fetcher; it sends nothing.
package com.ss.video.rtc.oner.report;

import com.ss.video.rtc.oner.audio.AudioVolumeInfo;
import com.ss.video.rtc.oner.stats.LocalAudioStats;
import com.ss.video.rtc.oner.stats.LocalVideoStats;
import com.ss.video.rtc.oner.stats.RemoteAudioStats;
import com.ss.video.rtc.oner.stats.RemoteVideoStats;
import com.ss.video.rtc.oner.stats.RtcStats;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OnerStreamStasticsReport {
    private static final OnerStreamStasticsReport REPORT = new OnerStreamStasticsReport();
    public static OnerStreamStasticsReport getStreamReport() { return REPORT; }
    public void init() { }

    /** Hands the ByteAudio streams' status reports to the statistics. */
    public interface IByteAudioStatusFetcher {
        List fetch();
    }

    public final Map<String, Object> values = new ConcurrentHashMap<>();
    public volatile boolean reporting;
    public volatile IByteAudioStatusFetcher byteAudioFetcher;

    private void put(String item, String roomId, String uid, Object value) {
        values.put(item + " " + roomId + " " + uid, value == null ? "null" : value);
    }

    public void setupByteAudioFetcher(IByteAudioStatusFetcher fetcher) { byteAudioFetcher = fetcher; }
    public void startReport() { reporting = true; }
    public void stopReport() { reporting = false; }
    public void setPublishInfo(String roomId, String uid) { put("publish", roomId, uid, true); }
    public void updateAudioVolume(String roomId, AudioVolumeInfo[] speakers, int totalVolume) { put("audioVolume", roomId, null, totalVolume); }
    public void updateRtcStats(String roomId, RtcStats stats) { put("rtcStats", roomId, null, stats); }
    public void updateLocalVideoStats(LocalVideoStats stats) { put("localVideoStats", null, null, stats); }
    public void updateRemoteVideoStats(String roomId, RemoteVideoStats stats) { put("remoteVideoStats", roomId, null, stats); }
    public void updateLocalAudioStats(LocalAudioStats stats) { put("localAudioStats", null, null, stats); }
    public void updateRemoteAudio(String roomId, RemoteAudioStats stats) { put("remoteAudioStats", roomId, null, stats); }
    public void addUser(String roomId, String uid, boolean screen) { put(screen ? "screenUser" : "user", roomId, uid, true); }
    public void removeUser(String roomId, String uid) { values.remove("user " + roomId + " " + uid); }
    public void removeUser(String roomId, String uid, boolean screen) { values.remove((screen ? "screenUser " : "user ") + roomId + " " + uid); }
    public void setRemoteEnableVideo(String roomId, String uid, boolean enabled) { put("remoteEnableVideo", roomId, uid, enabled); }
    public void setRemoteMuteLocalVideo(String roomId, String uid, boolean muted) { put("remoteMuteVideo", roomId, uid, muted); }
    public void setRemoteEnableAudio(String roomId, String uid, boolean enabled) { put("remoteEnableAudio", roomId, uid, enabled); }
    public void setRemoteMuteLocalAudio(String roomId, String uid, boolean muted) { put("remoteMuteAudio", roomId, uid, muted); }
    public void setEnableVideo(boolean enable) { put("enableVideo", null, null, enable); }
    public void setLocalEnableVideo(boolean enable) { put("localEnableVideo", null, null, enable); }
    public void setLocalMuteLocalVideo(boolean muted) { put("localMuteVideo", null, null, muted); }
    public void setMuteRemoteVideo(String roomId, String uid, boolean muted) { put("muteRemoteVideo", roomId, uid, muted); }
    public void setMuteRemoteAllVideo(String roomId, boolean muted) { put("muteAllRemoteVideo", roomId, null, muted); }
    public void setDefaultMuteRemoteAllVideo(String roomId, boolean muted) { put("defaultMuteAllRemoteVideo", roomId, null, muted); }
    public void setEnableAudio(boolean enable) { put("enableAudio", null, null, enable); }
    public void setLocalEnableAudio(boolean enable) { put("localEnableAudio", null, null, enable); }
    public void setLocalMuteLocalAudio(boolean muted) { put("localMuteAudio", null, null, muted); }
    public void setMuteRemoteAudio(String roomId, String uid, boolean muted) { put("muteRemoteAudio", roomId, uid, muted); }
    public void setMuteRemoteAllAudio(String roomId, boolean muted) { put("muteAllRemoteAudio", roomId, null, muted); }
    public void setDefaultMuteRemoteAllAudio(String roomId, boolean muted) { put("defaultMuteAllRemoteAudio", roomId, null, muted); }
}
