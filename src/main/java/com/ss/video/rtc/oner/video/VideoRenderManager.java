/*
 * Tracks each remote stream of each room (a user's camera or screen) as one of three video states,
 * with the flags that decide that state, and calls the listener's onVideoStateChanged only when a
 * state really changes. Render calls (start, renderFrame, stop) move a stream between stopped and
 * decoding. The remote user's enable and mute reports, together with the local mute calls, move it
 * to starting or stopped. Any call creates a stream the first time it is named, and the room's
 * mute-all choices set whether a new stream starts locally muted. One instance is shared; reset
 * clears all state but keeps the listener.
 */
package com.ss.video.rtc.oner.video;

import com.ss.video.rtc.oner.rtcvendor.RtcVendorInternalEventHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps what is known about each remote stream's video (rendering, enabled and muted by its user,
 * muted here) per room, and tells the listener when a stream's video state changes. States and
 * reasons are the engine's remote video ones.
 */
public class VideoRenderManager {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_STARTING = 1;
    public static final int STATE_DECODING = 2;

    /**
     * REASON_INTERNAL goes with the render calls, the LOCAL reasons with the mute calls and
     * setEnableVideo, and the REMOTE reasons with the user reports and removeUser.
     */
    public static final int REASON_INTERNAL = 0;
    public static final int REASON_LOCAL_MUTED = 3;
    public static final int REASON_LOCAL_UNMUTED = 4;
    public static final int REASON_REMOTE_MUTED = 5;
    public static final int REASON_REMOTE_UNMUTED = 6;
    public static final int REASON_REMOTE_OFFLINE = 7;

    private static final VideoRenderManager INSTANCE = new VideoRenderManager();

    public static VideoRenderManager getVideoRenderManager() {
        return INSTANCE;
    }

    /** One stream: a user's camera or screen in a room. */
    static class Stream {
        final String roomId;
        final String uid;
        final boolean screen;
        int state = STATE_STOPPED;
        /**
         * Counts renderFrame calls on this stream.
         */
        long frames;
        boolean remoteEnabled = true;
        boolean remoteMuted;
        boolean localMuted;

        Stream(String roomId, String uid, boolean screen) {
            this.roomId = roomId;
            this.uid = uid;
            this.screen = screen;
        }
    }

    /**
     * Keyed by key(): for example room "r1", user "u2" and camera give "r1/u2/false". Rooms are
     * compared through String.valueOf, so a null room id becomes "null".
     */
    private final Map<String, Stream> mStreams = new ConcurrentHashMap<>();
    /** Per room: video enabled, and the mute-all / default mute-all choices. */
    private final Map<String, Boolean> mRoomVideoEnabled = new ConcurrentHashMap<>();
    private final Map<String, Boolean> mRoomMuteAll = new ConcurrentHashMap<>();
    private final Map<String, Boolean> mRoomDefaultMuteAll = new ConcurrentHashMap<>();
    private volatile RtcVendorInternalEventHandler mListener;

    private static String key(String roomId, String uid, boolean screen) {
        return roomId + "/" + uid + "/" + screen;
    }

    public void setVideoStateChangedListener(RtcVendorInternalEventHandler listener) {
        mListener = listener;
    }

    /**
     * Looks up without a lock first, then checks again under the map's lock before creating, so
     * two threads cannot both create a Stream for one key and lose the flags set on one of them.
     */
    private Stream stream(String roomId, String uid, boolean screen) {
        String k = key(roomId, uid, screen);
        Stream s = mStreams.get(k);
        if (s == null) {
            synchronized (mStreams) {
                s = mStreams.get(k);
                if (s == null) {
                    s = new Stream(roomId, uid, screen);
                    // A user added after "mute all" or "mute all by default" starts muted.
                    s.localMuted = Boolean.TRUE.equals(mRoomMuteAll.get(String.valueOf(roomId)))
                            || Boolean.TRUE.equals(mRoomDefaultMuteAll.get(String.valueOf(roomId)));
                    mStreams.put(k, s);
                }
            }
        }
        return s;
    }

    private void setState(Stream s, int state, int reason) {
        // Returning early here means renderFrame, which runs on every frame, reports only its
        // first move to decoding.
        if (s.state == state) {
            return;
        }
        s.state = state;
        // The listener is read once into a local, so a concurrent
        // setVideoStateChangedListener(null) cannot clear it between the null check and the call.
        RtcVendorInternalEventHandler listener = mListener;
        if (listener != null) {
            listener.onVideoStateChanged(s.roomId, s.uid, s.screen, state, reason);
        }
    }

    public void addUser(String roomId, String uid, boolean screen) {
        stream(roomId, uid, screen);
    }

    /**
     * Matches by user and room, so both the camera and the screen stream of that user go. Each
     * stream is first stopped with REASON_REMOTE_OFFLINE, then removed through the iterator, which
     * ConcurrentHashMap's view allows. A null uid matches nothing.
     */
    public void removeUser(String roomId, String uid) {
        for (Iterator<Stream> it = mStreams.values().iterator(); it.hasNext(); ) {
            Stream s = it.next();
            if (s.uid != null && s.uid.equals(uid) && String.valueOf(s.roomId).equals(String.valueOf(roomId))) {
                setState(s, STATE_STOPPED, REASON_REMOTE_OFFLINE);
                it.remove();
            }
        }
    }

    public void start(String roomId, String uid, boolean screen) {
        // Moves straight to decoding, even from stopped, and skips starting.
        setState(stream(roomId, uid, screen), STATE_DECODING, REASON_INTERNAL);
    }

    public void renderFrame(String roomId, String uid, boolean screen) {
        Stream s = stream(roomId, uid, screen);
        s.frames++;
        setState(s, STATE_DECODING, REASON_INTERNAL);
    }

    public void stop(String roomId, String uid, boolean screen) {
        setState(stream(roomId, uid, screen), STATE_STOPPED, REASON_INTERNAL);
    }

    /**
     * Acts only on the camera stream. When the user turns video on while it is muted here, the
     * state stays stopped and no event is sent.
     */
    private void remoteChanged(String roomId, String uid, boolean on) {
        Stream s = stream(roomId, uid, false);
        if (on) {
            if (!s.localMuted) {
                setState(s, STATE_STARTING, REASON_REMOTE_UNMUTED);
            }
        } else {
            setState(s, STATE_STOPPED, REASON_REMOTE_MUTED);
        }
    }

    public void setUserEnableVideo(String roomId, String uid, boolean enabled) {
        stream(roomId, uid, false).remoteEnabled = enabled;
        remoteChanged(roomId, uid, enabled);
    }

    /**
     * Writes the same remoteEnabled flag as setUserEnableVideo, so the later of the two calls
     * wins.
     */
    public void setUserEnableLocalVideo(String roomId, String uid, boolean enabled) {
        stream(roomId, uid, false).remoteEnabled = enabled;
        remoteChanged(roomId, uid, enabled);
    }

    public void setUserMuteSelfVideo(String roomId, String uid, boolean muted) {
        stream(roomId, uid, false).remoteMuted = muted;
        remoteChanged(roomId, uid, !muted);
    }

    /**
     * Unmuting restarts the stream only if the remote side is enabled and not self-muted. For
     * example, after setUserMuteSelfVideo(true), a local unmute leaves the stream stopped.
     */
    private void localMute(Stream s, boolean muted) {
        s.localMuted = muted;
        if (muted) {
            setState(s, STATE_STOPPED, REASON_LOCAL_MUTED);
        } else if (s.remoteEnabled && !s.remoteMuted) {
            setState(s, STATE_STARTING, REASON_LOCAL_UNMUTED);
        }
    }

    public void setMuteUserVideo(String roomId, String uid, boolean muted) {
        localMute(stream(roomId, uid, false), muted);
    }

    /**
     * Stores the choice for streams created later, and applies it now to the room's camera streams
     * only; screen streams are skipped.
     */
    public void setMuteAllVideo(String roomId, boolean muted) {
        mRoomMuteAll.put(String.valueOf(roomId), muted);
        for (Stream s : mStreams.values()) {
            if (!s.screen && String.valueOf(s.roomId).equals(String.valueOf(roomId))) {
                localMute(s, muted);
            }
        }
    }

    public void setDefaultMuteAllVideo(String roomId, boolean muted) {
        // Only recorded: it affects streams that stream() creates later, and leaves existing ones
        // as they are.
        mRoomDefaultMuteAll.put(String.valueOf(roomId), muted);
    }

    /**
     * Applies to every stream of the room, screens included, and ignores the mute flags; for
     * example, a locally muted stream still moves to starting when video is enabled.
     */
    public void setEnableVideo(String roomId, boolean enable) {
        mRoomVideoEnabled.put(String.valueOf(roomId), enable);
        for (Stream s : mStreams.values()) {
            if (String.valueOf(s.roomId).equals(String.valueOf(roomId))) {
                if (enable) {
                    setState(s, STATE_STARTING, REASON_LOCAL_UNMUTED);
                } else {
                    setState(s, STATE_STOPPED, REASON_LOCAL_MUTED);
                }
            }
        }
    }

    public void reset() {
        mStreams.clear();
        mRoomVideoEnabled.clear();
        mRoomMuteAll.clear();
        mRoomDefaultMuteAll.clear();
    }
}
