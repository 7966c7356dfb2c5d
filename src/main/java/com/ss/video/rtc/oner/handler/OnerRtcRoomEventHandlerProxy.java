/*
 * Forwards each room event from the engine to whichever room handler is set at that moment, and
 * drops the event when none is set. Alongside forwarding, it tracks the remote users of each room.
 * onUserJoined adds a uid to its room's set, onUserOffline removes it, and onLeaveChannel drops
 * the room's whole set. makeAllUsersOffline walks what is left and sends every tracked user
 * through onUserOffline with reason USER_OFFLINE_DROPPED. Events may arrive on different threads,
 * so the handler field is volatile and the tracking uses concurrent collections rather than locks.
 */
package com.ss.video.rtc.oner.handler;

import com.ss.video.rtc.oner.stats.RtcStats;
import com.ss.video.rtc.oner.OnerDefines;
import com.ss.video.rtc.oner.stats.RemoteAudioStats;
import com.ss.video.rtc.oner.stats.RemoteVideoStats;
import com.ss.video.rtc.oner.stream.OnerRemoteStreamSwitch;
import com.ss.video.rtc.oner.stream.OnerStreamInfo;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The multi-room engine's relay of its rooms' events to the app's room handler. It keeps the
 * remote users each room has, so that when the provider is switched every one of them can be
 * reported offline at once.
 */
public class OnerRtcRoomEventHandlerProxy extends OnerRtcRoomEventHandler {
    /** Offline reason reported for users dropped by a provider switch. */
    public static final int USER_OFFLINE_DROPPED = 1;

    /**
     * Volatile so that a handler replaced or cleared by setHandler on another thread is seen by
     * the next forwarded event, with no lock on the event path.
     */
    private volatile OnerRtcRoomEventHandler mHandler;
    /**
     * Maps a room id, taken through String.valueOf, to the uids that have joined and not yet gone
     * offline. The concurrent map and key sets let the event callbacks and makeAllUsersOffline
     * read and change them from different threads.
     */
    private final Map<String, Set<String>> mUsers = new ConcurrentHashMap<>();

    public OnerRtcRoomEventHandlerProxy(OnerRtcRoomEventHandler handler) {
        mHandler = handler;
    }

    public void setHandler(OnerRtcRoomEventHandler handler) {
        mHandler = handler;
    }

    /**
     * Returns the room's uid set and creates it on first use. If two threads both find no set,
     * putIfAbsent stores only one of them and the other thread adopts the stored set. That way no
     * uid is added to a set that was thrown away.
     */
    private Set<String> users(String roomId) {
        // String.valueOf turns a null roomId into the key "null", because ConcurrentHashMap does
        // not accept null keys.
        Set<String> users = mUsers.get(String.valueOf(roomId));
        if (users == null) {
            users = ConcurrentHashMap.newKeySet();
            Set<String> existing = mUsers.putIfAbsent(String.valueOf(roomId), users);
            if (existing != null) {
                users = existing;
            }
        }
        return users;
    }

    @Override
    public void onJoinChannelSuccess(String roomId, String uid, int elapsed) {
        // The volatile field is read once into a local, so the null check and the call use the
        // same handler even if setHandler(null) runs in between. Every forwarding method below
        // follows the same pattern.
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onJoinChannelSuccess(roomId, uid, elapsed);
        }
    }

    @Override
    public void onLeaveChannel(String roomId, String uid, RtcStats stats) {
        // The room's set is removed before the event is forwarded, so users of a room that was
        // left are not reported again by a later makeAllUsersOffline.
        mUsers.remove(String.valueOf(roomId));
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onLeaveChannel(roomId, uid, stats);
        }
    }

    @Override
    public void onUserJoined(String roomId, String uid, int elapsed) {
        // The uid is recorded before the event is forwarded. A second join of the same uid leaves
        // one entry, since the collection is a set.
        users(roomId).add(uid);
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onUserJoined(roomId, uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(String roomId, String uid, int reason) {
        // Removing a uid that is not tracked changes nothing. users() may still create an empty
        // set for a room id it has not seen before.
        users(roomId).remove(uid);
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onUserOffline(roomId, uid, reason);
        }
    }

    /** Every remote user of every room goes offline (the provider is being switched). */
    public void makeAllUsersOffline() {
        // Iteration over the concurrent map and sets is weakly consistent. onUserOffline removes
        // entries from the very set being walked, and that does not throw
        // ConcurrentModificationException. For example, room "r1" holding {"a","b"} yields
        // onUserOffline("r1","a",1) and onUserOffline("r1","b",1). The set of "r1" is then empty,
        // but the room entry stays in the map.
        for (Map.Entry<String, Set<String>> room : mUsers.entrySet()) {
            for (String uid : room.getValue()) {
                // The call goes through this class's own onUserOffline rather than straight to the
                // handler, so the uid also leaves the tracking set. The room id passed on is the
                // map key, which is "null" for a room that was recorded with a null id.
                onUserOffline(room.getKey(), uid, USER_OFFLINE_DROPPED);
            }
        }
    }

    /**
     * A rejoin does not touch the tracking, so users recorded before the reconnect stay tracked
     * until they go offline or the room is left.
     */
    @Override
    public void onRejoinChannelSuccess(String roomId, String uid, int elapsed) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onRejoinChannelSuccess(roomId, uid, elapsed);
        }
    }

    @Override
    public void onClientRoleChanged(String roomId, String uid, int oldRole, int newRole) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onClientRoleChanged(roomId, uid, oldRole, newRole);
        }
    }

    @Override
    public void onConnectionLost(String roomId, String uid) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onConnectionLost(roomId, uid);
        }
    }

    @Override
    public void onConnectionStateChanged(String roomId, String uid, int state, int reason) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onConnectionStateChanged(roomId, uid, state, reason);
        }
    }

    @Override
    public void onChannelWarning(String roomId, String uid, int warn) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onChannelWarning(roomId, uid, warn);
        }
    }

    @Override
    public void onChannelError(String roomId, String uid, int err) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onChannelError(roomId, uid, err);
        }
    }

    @Override
    public void onUserMuteAudio(String roomId, String uid, boolean muted) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onUserMuteAudio(roomId, uid, muted);
        }
    }

    @Override
    public void onUserMuteVideo(String roomId, String uid, boolean muted) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onUserMuteVideo(roomId, uid, muted);
        }
    }

    @Override
    public void onUserEnableLocalVideo(String roomId, String uid, boolean enabled) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onUserEnableLocalVideo(roomId, uid, enabled);
        }
    }

    @Override
    public void onFirstRemoteAudioDecoded(String roomId, String uid, int elapsed) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstRemoteAudioDecoded(roomId, uid, elapsed);
        }
    }

    @Override
    public void onVideoSizeChanged(String roomId, String uid, int width, int height, int rotation) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onVideoSizeChanged(roomId, uid, width, height, rotation);
        }
    }

    @Override
    public void onFirstRemoteAudioFrame(String roomId, String uid, int elapsed) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstRemoteAudioFrame(roomId, uid, elapsed);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(String roomId, String uid, int width, int height, int elapsed) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstRemoteVideoFrame(roomId, uid, width, height, elapsed);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(String roomId, String uid, int elapsed) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onFirstRemoteVideoDecoded(roomId, uid, elapsed);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(String roomId, String uid, int state, int reason, int localFrozenTime) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteAudioStateChanged(roomId, uid, state, reason, localFrozenTime);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(String roomId, String uid, int state, int reason, int localFrozenTime) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteVideoStateChanged(roomId, uid, state, reason, localFrozenTime);
        }
    }

    @Override
    public void onNetworkQuality(String roomId, String uid, int txQuality, int rxQuality) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onNetworkQuality(roomId, uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onRtcStats(String roomId, RtcStats stats) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onRtcStats(roomId, stats);
        }
    }

    @Override
    public void onRemoteAudioStats(String roomId, RemoteAudioStats stats) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteAudioStats(roomId, stats);
        }
    }

    @Override
    public void onRemoteVideoStats(String roomId, RemoteVideoStats stats) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteVideoStats(roomId, stats);
        }
    }

    @Override
    public void onUserEnableLocalAudio(String roomId, String uid, boolean enabled) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onUserEnableLocalAudio(roomId, uid, enabled);
        }
    }

    /**
     * This event carries no room id and has no effect on user tracking, so it is only forwarded.
     */
    @Override
    public void onAudioRouteChanged(int routing) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onAudioRouteChanged(routing);
        }
    }

    @Override
    public void onScreenStreamAdd(String roomId, String stream) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onScreenStreamAdd(roomId, stream);
        }
    }

    @Override
    public void onScreenStreamRemove(String roomId, String stream, OnerDefines.OnerRtcStreamRemoveReason code) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onScreenStreamRemove(roomId, stream, code);
        }
    }

    /**
     * Login completion is not tied to a room id here and is passed through as is.
     */
    @Override
    public void onLoginCompletion(int accepted, OnerStreamInfo[] streamInfos) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onLoginCompletion(accepted, streamInfos);
        }
    }

    @Override
    public void onRemoteStreamSwitch(OnerRemoteStreamSwitch orss) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteStreamSwitch(orss);
        }
    }

    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(String roomId, String uid, boolean fallbackAudio, OnerDefines.OnerFallbackOrRecoverReason reason) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteSubscribeFallbackToAudioOnly(roomId, uid, fallbackAudio, reason);
        }
    }

    /**
     * Fallback events, like the other events that are neither join, offline nor leave, are
     * forwarded without changing the user tracking.
     */
    @Override
    public void onRemoteSubscribeFallbackToLowStream(String roomId, String uid, boolean fallbackLowStream, OnerDefines.OnerFallbackOrRecoverReason reason) {
        OnerRtcRoomEventHandler handler = mHandler;
        if (handler != null) {
            handler.onRemoteSubscribeFallbackToLowStream(roomId, uid, fallbackLowStream, reason);
        }
    }
}
