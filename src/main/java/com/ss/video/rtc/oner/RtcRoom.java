/*
 * Defines the operations on a single room: joining and leaving, publishing and unpublishing local
 * media, and choosing how remote users' audio and video are muted, rendered and streamed. It also
 * covers destroying the room and reading its channel id.
 */
package com.ss.video.rtc.oner;

import com.ss.video.rtc.oner.video.OnerVideoCanvas;

public interface RtcRoom {

    int setDefaultMuteAllRemoteAudioStreams(boolean mute);

    int setDefaultMuteAllRemoteVideoStreams(boolean mute);

    // join room
    int joinChannel();

    // leave room
    void leaveChannel();

    // publish media in rtc room
    int publish();

    // unpublish media in rtc room
    int unpublish();


    int enableAudioVolumeIndication(int interval, int smooth);

    int setRemoteRenderMode(String remoteUid, int renderMode);

    int muteAllRemoteAudioStreams(boolean mute);

    int muteRemoteAudioStream(String remoteUid, boolean mute);

    int setClientRole(OnerDefines.ClientRole role);

    int muteAllRemoteVideoStreams(boolean mute);

    int muteRemoteVideoStream(String remoteUserId, boolean isMuted);

    int setupRemoteVideo(OnerVideoCanvas canvas);

    /**
     * Sets the stream type for one remote user, while setRemoteDefaultVideoStreamType below sets
     * it for users without their own setting.
     */
    int setRemoteVideoStreamType(String remoteUid, int streamType);

    int setRemoteDefaultVideoStreamType(int streamType);

    // destroy room
    void destroy();

    // get channel id
    String channelId();
}
