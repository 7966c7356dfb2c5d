package com.edu.classroom.rtc.api

import android.view.TextureView

/**
 * What the RTC manager knows of one user: whether the user went offline, the views the user's
 * video is drawn on, the RTC uid used for the user and the per-user quality figures
 * (QualityDataHelper fills them).
 */
class RtcUserEntity(val uid: String) {

    var offline: Boolean = false

    var textureView: TextureView? = null

    var localTextureView: TextureView? = null

    var qualityData: MutableMap<String, MutableMap<String, String>>? = null

    /** The user's last volume from the engine's volume indication. */
    var volume: Int = 0

    /** The RTC rooms the user joined with a stream. */
    val streams: MutableSet<String> = HashSet()

    private var rtcUid: String = uid

    fun setRtcUid(rtcUid: String) {
        this.rtcUid = rtcUid
    }

    fun getRtcUid(): String = rtcUid
}
