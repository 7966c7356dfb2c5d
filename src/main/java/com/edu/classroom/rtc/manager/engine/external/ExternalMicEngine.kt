/*
 * Adapts the shared RTC engine base to the MicEngine interface: mic, speaker and channel calls go
 * to the base class and are mirrored to a status listener read once from ClassroomConfig at
 * construction. switchStream decodes a bit-flag stream type into mic and speaker settings, and
 * setMicMuted is the one place that sends start/stop notices for it.
 */
package com.edu.classroom.rtc.manager.engine.external

import android.content.Context
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rtccommon.IClassroomRTCStatusListener
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.edu.classroom.rtc.api.RtcEventLog
import com.edu.classroom.rtc.api.engine.MicEngine
import com.edu.classroom.rtc.manager.engine.AbsClassroomRTCEngine
import com.edu.classroom.rtc.manager.engine.OnerEngineCallBack

class ExternalMicEngine(context: Context, roomId: String, rtcAppId: String, bid: String,
    mOnerEngineCallBack: OnerEngineCallBack, isMulti: Boolean) : AbsClassroomRTCEngine(context, roomId, bid, null, rtcAppId, mOnerEngineCallBack, isMulti), MicEngine {
    private var statusListener : IClassroomRTCStatusListener? = null

    init {
        // Runs before any stream switch, so every later call works on an SDK proxy already
        // configured with all four options on.
        sdkProxy.configure(true, true, true, true)
        statusListener = ClassroomConfig.get().rtcConfig.rtcCommonConfig.statusListener
    }

    /**
     * Only notifies the listener; nothing on the base engine or SDK proxy is released here.
     */
    override fun release() {
        statusListener?.onRtcReconnecting()
    }

    /**
     * Bit 2 unmutes the mic and bit 1 disables the speaker; e.g. streamType 3 gives
     * setMicMuted(false) and enableSpeaker(false), while 0 mutes the mic and enables the speaker.
     */
    override fun switchStream(roomId: String, streamType: Int, isBroadcaster: Boolean): Boolean {
        logHelper.onLinkmicBegin(streamType)
        if (isBroadcaster) {
            setClientRole(roomId, ClassroomOnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER)
        }
        // Marks the engine published and zeroes both last-media timestamps so the next stream
        // starts with fresh timing.
        isPublished = true
        lastAudioTime = 0
        lastVideoTime = 0
        val withoutVideo = (streamType and 2) == 2
        if (withoutVideo) {
            logHelper.clear()
        }
        setMicMuted(!withoutVideo)
        val withoutSpeaker = (streamType and 1) == 1
        enableSpeaker(!withoutSpeaker)
        RtcEventLog.syncStreamStatus(!withoutVideo, !withoutSpeaker)
        return true
    }

    /**
     * A null roomId changes nothing; otherwise the callback gets the role's enum ordinal, not the
     * role itself.
     */
    private fun setClientRole(roomId: String?, role: ClassroomOnerDefines.ClientRole) {
        if (roomId != null) {
            sdkProxy.setClientRole(roomId, role)
            mOnerEngineCallBack.onUserStateChanged(roomId, role.ordinal)
        }
    }

    override fun enableSpeaker(enabled: Boolean) {
        super.enableSpeaker(enabled)
    }

    /**
     * Each mute change fires exactly one listener event, onRtcStop when muting and onRtcStart when
     * unmuting.
     */
    override fun setMicMuted(mute: Boolean) {
        super.setMicMuted(mute)
        if (mute) {
            statusListener?.onRtcStop()
        } else {
            statusListener?.onRtcStart()
        }
    }

    /**
     * Ignores userId and mute and only sends a stop notice.
     */
    override fun setRemoteAudioMuted(userId: String?, mute: Boolean) {
        statusListener?.onRtcStop()
    }

    override fun setStreamMute(uId: Int, mutedFlag: Int, mediaFlag: Int, mute: Boolean) {}

    override fun leaveChannel() {
        // The base class leaves the channel first, then the listener is told to reset.
        super.leaveChannel()
        statusListener?.onRtcReset()
    }
}
