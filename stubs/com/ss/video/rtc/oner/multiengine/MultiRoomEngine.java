// Stand-in for the RTC engine SDK's MultiRoomEngine (the engine holding several rooms); records
// its engine-wide and room handlers and the rooms it creates. No registry serves the engine.
package com.ss.video.rtc.oner.multiengine;

import android.content.Context;
import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.RtcRoom;
import com.ss.video.rtc.oner.handler.MultiRoomEngineHandler;
import com.ss.video.rtc.oner.handler.OnerRtcRoomEventHandler;
import com.ss.video.rtc.oner.onerengineimpl.OnerEngineImpl;
import com.ss.video.rtc.oner.video.OnerVideoCanvas;

public class MultiRoomEngine extends OnerEngineImpl {

    public MultiRoomEngineHandler multiRoomEngineHandler;
    public OnerRtcRoomEventHandler roomEventHandler;

    public MultiRoomEngine(Context c, String appId, MultiRoomEngineHandler handler) {
        super(c, appId, null);
        multiRoomEngineHandler = handler;
    }

    public void setMultiRoomEngineHandler(MultiRoomEngineHandler handler) {
        multiRoomEngineHandler = handler;
    }

    public void setOnerRtcRoomEventHandler(OnerRtcRoomEventHandler handler) {
        roomEventHandler = handler;
    }

    public RtcRoom createRtcRoom(String uid, String roomId, String token) {
        return new Room(uid, roomId, token);
    }

    /** A room: records what it is asked; joining and leaving are answered through the room handler. */
    public class Room implements RtcRoom {
        public final String uid;
        public final String roomId;
        public final String token;
        public OnerDefines.ClientRole role;
        public boolean joined;
        public boolean published;
        public boolean destroyed;
        public OnerVideoCanvas remoteCanvas;

        Room(String uid, String roomId, String token) {
            this.uid = uid;
            this.roomId = roomId;
            this.token = token;
        }

        @Override public int setDefaultMuteAllRemoteAudioStreams(boolean mute) { return 0; }
        @Override public int setDefaultMuteAllRemoteVideoStreams(boolean mute) { return 0; }

        @Override
        public int joinChannel() {
            joined = true;
            if (roomEventHandler != null) roomEventHandler.onJoinChannelSuccess(roomId, uid, 0);
            return 0;
        }

        @Override
        public void leaveChannel() {
            if (!joined) return;
            joined = false;
            if (roomEventHandler != null) roomEventHandler.onLeaveChannel(roomId, uid, null);
        }

        @Override public int publish() { published = true; return 0; }
        @Override public int unpublish() { published = false; return 0; }
        @Override public int enableAudioVolumeIndication(int interval, int smooth) { return 0; }
        @Override public int setRemoteRenderMode(String remoteUid, int renderMode) { return 0; }
        @Override public int muteAllRemoteAudioStreams(boolean mute) { return 0; }
        @Override public int muteRemoteAudioStream(String remoteUid, boolean mute) { return 0; }
        @Override public int setClientRole(OnerDefines.ClientRole role) { this.role = role; return 0; }
        @Override public int muteAllRemoteVideoStreams(boolean mute) { return 0; }
        @Override public int muteRemoteVideoStream(String remoteUserId, boolean isMuted) { return 0; }
        @Override public int setupRemoteVideo(OnerVideoCanvas canvas) { remoteCanvas = canvas; return 0; }
        @Override public int setRemoteVideoStreamType(String remoteUid, int streamType) { return 0; }
        @Override public int setRemoteDefaultVideoStreamType(int streamType) { return 0; }
        @Override public void destroy() { destroyed = true; }
        @Override public String channelId() { return roomId; }
    }
}
