/*
 * Extension functions on RtcUserEntity record RTC quality and mute or enable events into its
 * qualityData map, keyed by user id and then by metric. Each function first offers the call to
 * PatchProxy and returns early if a patch handles it. Otherwise it takes the existing map or a new
 * LinkedHashMap, creates or updates the inner map for one user, and writes the outer map back.
 * Each call touches only its own keys, so different events merge into one inner map per user, and
 * later values replace earlier ones.
 */
package com.edu.classroom.rtc.manager

import com.edu.classroom.compat.IClassroomOnerEngineHandler
import com.edu.classroom.rtc.api.RtcUserEntity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Quality data is kept per user id ("Local" for this client), one short key per metric.
fun RtcUserEntity.notifyNetworkQualityChanged(userId: String, txQuality: Int, rxQuality: Int) {
        val flag = patchRedirect
        // The receiver is passed inside the argument array with no instance and the static flag
        // set. A supported result means a patch handled the event, and nothing is recorded here.
        if (PatchProxy.proxy(arrayOf(this, userId, txQuality, rxQuality), null, flag, true, 8766).isSupported) {
            return
        }
        // qualityData is null until the first event. A LinkedHashMap then keeps user ids in the
        // order they were first reported.
        val map = qualityData ?: LinkedHashMap<String, MutableMap<String, String>>()
        val item = map[userId]
        if (item == null) {
            val newEntry = mutableMapOf<String, String>()
            // For example, txQuality 1 and rxQuality 3 give the entry {T=1, R=3}, stored as
            // strings.
            newEntry["T"] = txQuality.toString()
            newEntry["R"] = rxQuality.toString()
            map[userId] = newEntry
        } else {
            item["T"] = txQuality.toString()
            item["R"] = rxQuality.toString()
        }
        // The write-back matters when the map was just created. When the map already existed, this
        // stores the same reference again.
        qualityData = map
 }
fun RtcUserEntity.notifyRemoteAudioMuteChanged(userId: String, muted: Boolean) {
    val flag = patchRedirect
    // The Boolean goes into the proxy argument array as a byte, 1 or 0.
    if (PatchProxy.proxy(arrayOf(this, userId, (if (muted) 1 else 0).toByte()), null, flag, true, 8767).isSupported) {
        return
    }
    val map = qualityData ?: LinkedHashMap()
    val item = map[userId]
    if (item == null) {
        val newEntry: MutableMap<String, String> = mutableMapOf()
        // A muted user stores "1" and an unmuted user stores "0". This is the same encoding as the
        // video, enable and mute keys below.
        newEntry["A"] = if (muted) "1" else "0"
        map[userId] = newEntry
    } else {
        item["A"] = if (muted) "1" else "0"
    }
    qualityData = map
 }
fun RtcUserEntity.notifyRemoteVideoMuteChanged(userId: String, muted: Boolean) {
    val flag = patchRedirect
    if (PatchProxy.proxy(arrayOf(this, userId, (if (muted) 1 else 0).toByte()), null, flag, true, 8768).isSupported) {
        return
    }
    val map = qualityData ?: LinkedHashMap()
    val item = map[userId]
    if (item == null) {
        val newEntry: MutableMap<String, String> = mutableMapOf()
        newEntry["V"] = if (muted) "1" else "0"
        map[userId] = newEntry
    } else {
        item["V"] = if (muted) "1" else "0"
    }
    qualityData = map
}
fun RtcUserEntity.notifyLocalAudioStatsChanged(userId: String, localAudioStats: IClassroomOnerEngineHandler.LocalAudioStats) {
    val flag = patchRedirect
    if (PatchProxy.proxy(arrayOf(this, userId, localAudioStats), null, flag, true, 8769).isSupported) {
        return
    }
    val map = qualityData ?: LinkedHashMap<String, MutableMap<String, String>>()
    val item = map[userId]
    if (item == null) {
        val newEntry = mutableMapOf<String, String>()
        // AB holds the sent bitrate here, and the remote audio handler writes the received bitrate
        // to the same key. For one user id, the later of the two calls wins.
        newEntry["AB"] = localAudioStats.sentKBitrate.toString()
        map[userId] = newEntry
    } else {
        item["AB"] = localAudioStats.sentKBitrate.toString()
    }
    qualityData = map
}
fun RtcUserEntity.notifyLocalVideoStatsChanged(userId: String, localVideoStats: IClassroomOnerEngineHandler.LocalVideoStats, width: Int, height: Int) {
    val flag = patchRedirect
    if (PatchProxy.proxy(arrayOf(this, userId, localVideoStats, Integer.valueOf(width), Integer.valueOf(height)), null, flag, true, 8770).isSupported) {
        return
    }
    val map = qualityData ?: LinkedHashMap<String, MutableMap<String, String>>()
    val item = map[userId]
    if (item == null) {
        val newEntry = mutableMapOf<String, String>()
        // For example, width 640 and height 360 are stored as "640*360". This width and height
        // come from the caller, not from localVideoStats.
        newEntry["W*H"] = "${width}*${height}"
        newEntry["VB"] = localVideoStats.sentKBitrate.toString()
        newEntry["F"] = localVideoStats.sentFrameRate.toString()
        map[userId] = newEntry
    } else {
        item["W*H"] = "${width}*${height}"
        item["VB"] = localVideoStats.sentKBitrate.toString()
        item["F"] = localVideoStats.sentFrameRate.toString()
    }
    qualityData = map
}
fun RtcUserEntity.notifyLocalEnableAudioChanged(enabled: Boolean) {
    val flag = patchRedirect
    if (PatchProxy.proxy(arrayOf(this, (if (enabled) 1 else 0).toByte()), null, flag, true, 8771).isSupported) {
        return
    }
    val map = qualityData ?: LinkedHashMap<String, MutableMap<String, String>>()
    // Local enable and mute toggles take no user id and always land in the entry named "Local".
    val item = map["Local"]
    if (item == null) {
        val newEntry = mutableMapOf<String, String>()
        newEntry["EA"] = if (enabled) "1" else "0"
        map["Local"] = newEntry
    } else {
        item["EA"] = if (enabled) "1" else "0"
    }
    qualityData = map
}
fun RtcUserEntity.notifyLocalEnableVideoChanged(enabled: Boolean) {
    val flag = patchRedirect
    if (PatchProxy.proxy(arrayOf(this, (if (enabled) 1 else 0).toByte()), null, flag, true, 8772).isSupported) {
        return
    }
    val map = qualityData ?: LinkedHashMap<String, MutableMap<String, String>>()
    val item = map["Local"]
    if (item == null) {
        val newEntry = mutableMapOf<String, String>()
        // EA and EV record enable state, and MA and MV below record mute state, so the two can
        // differ for the same media.
        newEntry["EV"] = if (enabled) "1" else "0"
        map["Local"] = newEntry
    } else {
        item["EV"] = if (enabled) "1" else "0"
    }
    qualityData = map
}
fun RtcUserEntity.notifyLocalMuteAudioChanged(muted: Boolean) {
    val flag = patchRedirect
    if (PatchProxy.proxy(arrayOf(this, (if (muted) 1 else 0).toByte()), null, flag, true, 8773).isSupported) {
        return
    }
    val map = qualityData ?: LinkedHashMap<String, MutableMap<String, String>>()
    val item = map["Local"]
    if (item == null) {
        val newEntry = mutableMapOf<String, String>()
        newEntry["MA"] = if (muted) "1" else "0"
        map["Local"] = newEntry
    } else {
        item["MA"] = if (muted) "1" else "0"
    }
    qualityData = map
}
fun RtcUserEntity.notifyLocalMuteVideoChanged(muted: Boolean) {
    val flag = patchRedirect
    if (PatchProxy.proxy(arrayOf(this, (if (muted) 1 else 0).toByte()), null, flag, true, 8774).isSupported) {
        return
    }
    val map = qualityData ?: LinkedHashMap<String, MutableMap<String, String>>()
    val item = map["Local"]
    if (item == null) {
        val newEntry = mutableMapOf<String, String>()
        newEntry["MV"] = if (muted) "1" else "0"
        map["Local"] = newEntry
    } else {
        item["MV"] = if (muted) "1" else "0"
    }
    qualityData = map
}
fun RtcUserEntity.notifyRemoteAudioStatsChanged(userId: String, remoteAudioStats: IClassroomOnerEngineHandler.RemoteAudioStats) {
    val flag = patchRedirect
    // Stats without a uid are dropped, but the stored entry is keyed by the userId argument, not
    // by that uid.
    if (PatchProxy.proxy(arrayOf(this, userId, remoteAudioStats), null, flag, true, 8775).isSupported || remoteAudioStats.uid == null) {
        return
    }
    val map = qualityData ?: LinkedHashMap<String, MutableMap<String, String>>()
    val item = map[userId]
    if (item == null) {
        val newEntry = mutableMapOf<String, String>()
        newEntry["AB"] = remoteAudioStats.receivedKBitrate.toString()
        map[userId] = newEntry
    } else {
        item["AB"] = remoteAudioStats.receivedKBitrate.toString()
    }
    qualityData = map
}
fun RtcUserEntity.notifyRemoteVideoStatsChanged(userId: String, remoteVideoStats: IClassroomOnerEngineHandler.RemoteVideoStats) {
    val flag = patchRedirect
    if (PatchProxy.proxy(arrayOf(this, userId, remoteVideoStats), null, flag, true, 8776).isSupported) {
        return
    }

    val map = qualityData ?: LinkedHashMap<String, MutableMap<String, String>>()
    val item = map[userId]
    if (item == null) {
        val newEntry = mutableMapOf<String, String>()
        // Unlike the local case, size comes from the stats object itself. F is the renderer output
        // frame rate, not a received rate.
        newEntry["W*H"] = "${remoteVideoStats.width}*${remoteVideoStats.height}"
        newEntry["VB"] = remoteVideoStats.receivedKBitrate.toString()
        newEntry["F"] = remoteVideoStats.rendererOutputFrameRate.toString()
        map[userId] = newEntry
    } else {
        item["W*H"] = "${remoteVideoStats.width}*${remoteVideoStats.height}"
        item["VB"] = remoteVideoStats.receivedKBitrate.toString()
        item["F"] = remoteVideoStats.rendererOutputFrameRate.toString()
    }
    qualityData = map
}

@JvmField
var patchRedirect: ChangeQuickRedirect? = null
