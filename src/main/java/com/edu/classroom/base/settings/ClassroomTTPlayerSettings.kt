package com.edu.classroom.base.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject

class ClassroomTTPlayerSettings {
    var videoHttpsEnable: Boolean = true
        private set
    var classVideoResolutionDowngrade: Boolean = true
        private set
    var dashEnable: Boolean = false
        private set
    var antiHijacking: Boolean = true
        private set
    var dnsCache: Int = 1
        private set
    var mainDns: Int = 2
        private set
    var backupDns: Int = 0
        private set
    var openLog: Boolean = false
        private set
    private var resolutionLevel: Int = 0
    /** Seconds the player waits in a stall before it reports a buffering timeout. */
    var bufferingTimeout: Int = 30
        private set
    /** Whether a seek near the end ends the video at once instead of loading its last bit. */
    var enableSeekEndOptimize: Boolean = false
        private set
    /** Live camera streams play at the standard resolution instead of super high / auto. */
    private var liveCameraStandardResolution: Boolean = false
    /** Whether the format-specific resolution choice (standard or auto) applies. */
    private var enableFormatConfig: Boolean = false

    fun liveCameraStandardResolution(): Boolean = liveCameraStandardResolution

    fun enableFormatConfig(): Boolean = enableFormatConfig

    /** Whether the player plays its audio through OpenSL ES (player option 312). */
    private var useOpenSLAudio: Boolean = false
    /** Whether the player renders video through OpenGL ES (player option 313). */
    private var useGlesRender: Boolean = false
    /** Whether a seek lands on the exact time instead of the nearest key frame. */
    private var enableAccurateSeek: Boolean = false

    fun useOpenSLAudio(): Boolean = useOpenSLAudio

    fun useGlesRender(): Boolean = useGlesRender

    fun enableAccurateSeek(): Boolean = enableAccurateSeek

    // The class video player's switches (its engine options 312/313, long-video
    // resolution, exact seeks).
    private var enableCheckAudioPlayHijack: Boolean = false
    private var enableOpenAudioTrackPeriod: Boolean = false
    private var enableLongVideo: Boolean = false
    private var enableTTSeek: Boolean = false

    fun enableCheckAudioPlayHijack(): Boolean = enableCheckAudioPlayHijack

    fun enableOpenAudioTrackPeriod(): Boolean = enableOpenAudioTrackPeriod

    fun enableLongVideo(): Boolean = enableLongVideo

    fun enableTTSeek(): Boolean = enableTTSeek

    /** The player's buffering limit (player option 18): the buffering timeout. */
    fun maxBufferSize(): Int = bufferingTimeout

    fun mainDnsType(): Int = mainDns

    fun backupDnsType(): Int = backupDns

    /**
     * Updates this instance in place and returns it. Malformed JSON leaves all fields as they
     * were, since only the constructor can throw.
     */
    fun parse(settings: String?): ClassroomTTPlayerSettings {
        val redirectTarget = PatchProxy.proxy(arrayOf<Any?>(settings), this, patchRedirect, false, 2012)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as ClassroomTTPlayerSettings
        }

        try {
            val jsonObject = JSONObject(settings)

            // Each successful parse resets absent keys to these defaults and discards values from
            // an earlier parse.
            videoHttpsEnable = jsonObject.optBoolean("video_https_enable", true)
            classVideoResolutionDowngrade = jsonObject.optBoolean("class_video_resolution_downgrade", true)
            dashEnable = jsonObject.optBoolean("dash_enable", false)
            antiHijacking = jsonObject.optBoolean("ttPlayer_anti_hijacking", true)
            // optInt also accepts numeric strings, so "1" yields 1. A non-numeric value falls back
            // to the default.
            dnsCache = jsonObject.optInt("ttPlayer_dns_cache", 1)
            mainDns = jsonObject.optInt("ttPlayer_main_dns", 2)
            backupDns = jsonObject.optInt("ttPlayer_backup_dns", 0)
            resolutionLevel = jsonObject.optInt("ttPlayer_resolution_level", 0)
            openLog = jsonObject.optBoolean("open_log", false)
            bufferingTimeout = jsonObject.optInt("ttPlayer_buffering_timeout", 30)
            enableSeekEndOptimize = jsonObject.optBoolean("ttPlayer_seek_end_optimize", false)
            liveCameraStandardResolution = jsonObject.optBoolean("live_camera_standard_resolution", false)
            enableFormatConfig = jsonObject.optBoolean("ttPlayer_enable_format_config", false)
            useOpenSLAudio = jsonObject.optBoolean("ttPlayer_use_opensl_audio", false)
            useGlesRender = jsonObject.optBoolean("ttPlayer_use_gles_render", false)
            enableAccurateSeek = jsonObject.optBoolean("ttPlayer_enable_accurate_seek", false)
            enableCheckAudioPlayHijack = jsonObject.optBoolean("ttPlayer_enable_check_audio_play_hijack", false)
            enableOpenAudioTrackPeriod = jsonObject.optBoolean("ttPlayer_enable_open_audio_track_period", false)
            enableLongVideo = jsonObject.optBoolean("ttPlayer_enable_long_video", false)
            enableTTSeek = jsonObject.optBoolean("ttPlayer_enable_tt_seek", false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return this
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
