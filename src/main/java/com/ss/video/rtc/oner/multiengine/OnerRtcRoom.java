/*
 * Stands in for a room before a provider room exists. Each room-wide setting and each join or
 * publish request is stored in RoomData and the two intent flags, then forwarded to the
 * RtcRoomAdapter if one is attached. If no adapter is attached, the call returns 0 and the request
 * waits. Per-user calls are not stored and return -1 without an adapter. setRtcRoom attaches an
 * adapter and passes it the handler, and updateState then replays the stored state onto it.
 * destroyProviderRoom detaches the adapter but keeps the settings, while destroy also clears the
 * join and publish intent.
 */
package com.ss.video.rtc.oner.multiengine;

import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.RtcRoom;
import com.ss.video.rtc.oner.event.OnerEventDispatcher;
import com.ss.video.rtc.oner.event.SignalingRequest;
import com.ss.video.rtc.oner.handler.OnerRtcRoomEventHandler;
import com.ss.video.rtc.oner.video.OnerVideoCanvas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One room of the multi-room engine, as the app sees it. It is handed out before the decision
 * centre has named the provider: what the app asks of it meanwhile is kept, and applied to the
 * provider's room once that is set (updateState). Calls made while the provider room exists go
 * straight to it.
 */
public class OnerRtcRoom implements RtcRoom {

    /** The room's settings, kept to be applied to each provider room it gets. */
    public static class RoomData {
        /**
         * The four mute flags start false and updateState always replays them, whether or not the
         * app set them.
         */
        public boolean muteAllRemoteAudio;
        public boolean muteAllRemoteVideo;
        public boolean defaultMuteAllRemoteAudio;
        public boolean defaultMuteAllRemoteVideo;
        /**
         * A value of 0 or below counts as unset: updateState replays the volume indication only
         * when the interval is above 0.
         */
        public int volumeIndication;
        public int volumeSmooth;
        /**
         * Null means no role was chosen, and updateState then skips setClientRole.
         */
        public OnerDefines.ClientRole clientRole;
        /**
         * -1 marks the type as unset. updateState replays only values of 0 or more, so a stored
         * negative type is never replayed.
         */
        public int remoteDefaultVideoStreamType = -1;
    }

    public final RoomData mRoomData = new RoomData();

    private final String mBaseToken;
    private final String mGroupRoomId;
    private String mRoomId;
    private String mUid;
    private String mToken;
    private String mSubSdk;
    private OnerRtcRoomEventHandler mRtcRoomHandler;
    /**
     * Volatile because it is swapped by engine code while app calls read it. Every method copies
     * it to a local first, so a concurrent destroyProviderRoom cannot null it between the check
     * and the use.
     */
    private volatile RtcRoomAdapter mRtcRoom;
    /**
     * Cleared by updateState, including when no adapter is attached.
     */
    private volatile boolean mUpdateRtcProvider;
    /**
     * Join and publish intent, replayed by updateState. Publish is replayed only when join is also
     * requested.
     */
    private boolean mJoinRequested;
    private boolean mPublishRequested;

    public OnerRtcRoom(String baseToken, String roomId, String groupRoomId, String uid) {
        mBaseToken = baseToken;
        mRoomId = roomId;
        mGroupRoomId = groupRoomId;
        mUid = uid;
    }

    public String getBaseToken() { return mBaseToken; }

    public String getGroupRoomId() { return mGroupRoomId; }

    public String getRoomId() { return mRoomId; }

    public void setRoomId(String roomId) { mRoomId = roomId; }

    public String getUid() { return mUid; }

    public void setUid(String uid) { mUid = uid; }

    public String getToken() { return mToken; }

    public void setToken(String token) { mToken = token; }

    public String getSubSdk() { return mSubSdk; }

    public void setSubSdk(String subSdk) { mSubSdk = subSdk; }

    /**
     * The handler is kept so that setRtcRoom can give it to each later provider room, and it is
     * passed to any room that is attached now.
     */
    public void setRtcRoomHandler(OnerRtcRoomEventHandler handler) {
        mRtcRoomHandler = handler;
        RtcRoomAdapter room = mRtcRoom;
        if (room != null) {
            room.setRtcRoomHandler(handler);
        }
    }

    public void setUpdateRtcProvider(boolean updateRtcProvider) { mUpdateRtcProvider = updateRtcProvider; }

    public boolean isUpdateRtcProvider() { return mUpdateRtcProvider; }

    /** True once the provider's room is set. */
    public boolean getIsReady() { return mRtcRoom != null; }

    /** True while the room has a provider room of a named provider. */
    public boolean checkHasProvider() { return mRtcRoom != null && mSubSdk != null; }

    /**
     * Attaching an adapter does not replay the settings; updateState has to be called for that.
     */
    public void setRtcRoom(RtcRoomAdapter room) {
        mRtcRoom = room;
        if (room != null) {
            room.setRtcRoomHandler(mRtcRoomHandler);
        }
    }

    /**
     * The provider room is set (or set again after a switch or reconnect): the kept settings go to
     * it, then it joins and publishes if the app asked for that.
     */
    public void updateState(boolean isReconnect) {
        RtcRoomAdapter room = mRtcRoom;
        // The flag is cleared before the early return, so it resets even when no adapter is
        // attached.
        mUpdateRtcProvider = false;
        if (room == null) {
            return;
        }
        // All settings are applied before joinChannel below, so the provider room already has them
        // when it joins.
        room.setDefaultMuteAllRemoteAudioStreams(mRoomData.defaultMuteAllRemoteAudio);
        room.setDefaultMuteAllRemoteVideoStreams(mRoomData.defaultMuteAllRemoteVideo);
        room.muteAllRemoteAudioStreams(mRoomData.muteAllRemoteAudio);
        room.muteAllRemoteVideoStreams(mRoomData.muteAllRemoteVideo);
        if (mRoomData.volumeIndication > 0) {
            room.enableAudioVolumeIndication(mRoomData.volumeIndication, mRoomData.volumeSmooth);
        }
        if (mRoomData.remoteDefaultVideoStreamType >= 0) {
            room.setRemoteDefaultVideoStreamType(mRoomData.remoteDefaultVideoStreamType);
        }
        if (mRoomData.clientRole != null) {
            room.setClientRole(mRoomData.clientRole);
        }
        // Calling publish() without joinChannel() keeps the publish intent but replays nothing.
        // Calling leaveChannel() clears both flags, so a later updateState neither joins nor
        // publishes.
        if (mJoinRequested) {
            room.joinChannel();
            if (mPublishRequested) {
                room.publish();
            }
        }
    }

    /** Sends the room's join signaling again (the signaling socket reconnected). */
    public void sendRoomSignaling() {
        // The message carries only the base token. If put throws JSONException, the request is
        // dropped without being posted.
        JSONObject message = new JSONObject();
        try {
            message.put("token", mBaseToken);
        } catch (JSONException e) {
            return;
        }
        OnerEventDispatcher.post(SignalingRequest.builder().setSignaling("joinRoom").setRoomId(mRoomId)
                .setMessage(message).build());
    }

    /** Leaves and destroys the provider room; the app's choices stay kept for the next one. */
    public void destroyProviderRoom() {
        // The field is cleared before leaving and destroying, so concurrent calls already see no
        // room and fall back to storing their requests.
        RtcRoomAdapter room = mRtcRoom;
        mRtcRoom = null;
        if (room != null) {
            room.leaveChannel();
            room.destroy();
        }
    }

    @Override
    public int setDefaultMuteAllRemoteAudioStreams(boolean mute) {
        // The setting is stored first, then forwarded. With no adapter the call returns 0 and the
        // setting waits for updateState.
        mRoomData.defaultMuteAllRemoteAudio = mute;
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.setDefaultMuteAllRemoteAudioStreams(mute) : 0;
    }

    @Override
    public int setDefaultMuteAllRemoteVideoStreams(boolean mute) {
        mRoomData.defaultMuteAllRemoteVideo = mute;
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.setDefaultMuteAllRemoteVideoStreams(mute) : 0;
    }

    @Override
    public int joinChannel() {
        mJoinRequested = true;
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.joinChannel() : 0;
    }

    @Override
    public void leaveChannel() {
        // Leaving also withdraws the publish intent, so a rejoin has to ask to publish again.
        mJoinRequested = false;
        mPublishRequested = false;
        RtcRoomAdapter room = mRtcRoom;
        if (room != null) {
            room.leaveChannel();
        }
    }

    @Override
    public int publish() {
        mPublishRequested = true;
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.publish() : 0;
    }

    @Override
    public int unpublish() {
        mPublishRequested = false;
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.unpublish() : 0;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth) {
        // An interval of 0 or below is stored as is, and updateState then treats the indication as
        // off.
        mRoomData.volumeIndication = interval;
        mRoomData.volumeSmooth = smooth;
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.enableAudioVolumeIndication(interval, smooth) : 0;
    }

    @Override
    public int setRemoteRenderMode(String remoteUid, int renderMode) {
        RtcRoomAdapter room = mRtcRoom;
        // Per-user calls are not stored; with no adapter they return -1 and have no later effect.
        return room != null ? room.setRemoteRenderMode(remoteUid, renderMode) : -1;
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean mute) {
        mRoomData.muteAllRemoteAudio = mute;
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.muteAllRemoteAudioStreams(mute) : 0;
    }

    @Override
    public int muteRemoteAudioStream(String remoteUid, boolean mute) {
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.muteRemoteAudioStream(remoteUid, mute) : -1;
    }

    @Override
    public int setClientRole(OnerDefines.ClientRole role) {
        mRoomData.clientRole = role;
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.setClientRole(role) : 0;
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean mute) {
        mRoomData.muteAllRemoteVideo = mute;
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.muteAllRemoteVideoStreams(mute) : 0;
    }

    @Override
    public int muteRemoteVideoStream(String remoteUserId, boolean isMuted) {
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.muteRemoteVideoStream(remoteUserId, isMuted) : -1;
    }

    @Override
    public int setupRemoteVideo(OnerVideoCanvas canvas) {
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.setupRemoteVideo(canvas) : -1;
    }

    @Override
    public int setRemoteVideoStreamType(String remoteUid, int streamType) {
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.setRemoteVideoStreamType(remoteUid, streamType) : -1;
    }

    @Override
    public int setRemoteDefaultVideoStreamType(int streamType) {
        mRoomData.remoteDefaultVideoStreamType = streamType;
        RtcRoomAdapter room = mRtcRoom;
        return room != null ? room.setRemoteDefaultVideoStreamType(streamType) : 0;
    }

    @Override
    public void destroy() {
        // Unlike destroyProviderRoom, destroy clears the intent flags first, so a later
        // updateState neither joins nor publishes.
        mJoinRequested = false;
        mPublishRequested = false;
        destroyProviderRoom();
    }

    @Override
    public String channelId() {
        // Returns the current room id, which setRoomId may have changed since construction.
        return mRoomId;
    }
}
