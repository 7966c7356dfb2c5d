/*
 * Holds courseware switches and limits that parse fills in place from a JSON string, returning
 * this for chaining. Most flags arrive as integers and become true only when the value is exactly
 * 1, with a missing key counting as 1; a few values are kept as raw numbers or strings. Because
 * parse writes onto existing fields, calling it again overwrites only what that JSON yields. Input
 * the JSONObject constructor rejects, such as an empty string, is logged and changes nothing.
 */
package com.edu.classroom.base.settings

import com.edu.classroom.base.utils.GsonUtil

import org.json.JSONException
import org.json.JSONObject

class ClassroomCoursewareSettings {

    var keynoteGeckoConfig: KeynoteGeckoConfig? = null
        private set
    /**
     * Unlike the fields below, this one has a public setter, and parse also writes it;
     * touchEnabled is never written by parse and its setter is private, so it stays true.
     */
    var cocosCoursewareLiteMode = false
    /** Whether the student may touch a cocos courseware page. */
    var touchEnabled = true
        private set

    var legoCompressed = true
        private set
    var useAndroidPdf = true
        private set
    var legoRenderTimeOut = 10
        private set
    var cocosRenderTimeOut = 30
        private set
    var enableDiskcacheCleaner = true
        private set
    var enableNewQuizCache = true
        private set
    /**
     * 是否开启geckox加载lego课件
     */
    var geckoSwitch = true
        private set

    /** Whether courseware may be loaded through the resource updater (the gecko switch). */
    val isGeckoEnabled: Boolean
        get() = geckoSwitch

    var androidBitmapSample = true
        private set
    var cocosOptimize = true
        private set

    //webview preload
    var webviewResourcePreload = true
        private set
    var enableBlankPageDetect = true
        private set
    var enableCoursewarePbCache = true
        private set
    private var enableNewStaticQuiz = true
    private var firstPreloadOnlyFullPdf = true
    var enableNativeCocosVideo = 1
        private set
    var enablePlaybackNativeCocosVideo = 1
        private set
    var cocosDefaultCommonResVersion = "1.0.0"
        private set
    var cocosCoursewareFps = 15
        private set

    fun parse(settingJson: String?): ClassroomCoursewareSettings {
        try {
            val jsonObject = JSONObject(settingJson)

            legoCompressed = jsonObject.optInt("lego_compressed", 1) == 1
            useAndroidPdf = jsonObject.optInt("use_android_pdf", 1) == 1
            legoRenderTimeOut = jsonObject.optInt("lego_render_time_out", 10)
            cocosRenderTimeOut = jsonObject.optInt("cocos_render_time_out", 30)
            enableDiskcacheCleaner = jsonObject.optInt("enable_diskcache_cleaner", 1) == 1
            enableNewQuizCache = jsonObject.optInt("enable_new_quiz_cache", 1) == 1
            geckoSwitch = jsonObject.optInt("gecko_switch", 1) == 1
            androidBitmapSample = jsonObject.optInt("android_bitmap_sample", 1) == 1
            // optString gives an empty string for a missing key, which parseGeckoConfig turns into
            // null, so each parse replaces any earlier keynoteGeckoConfig.
            val keynoteGeckoStr = jsonObject.optString("lego_intercept_file_prefix") ?: ""
            keynoteGeckoConfig = parseGeckoConfig(keynoteGeckoStr)

            cocosOptimize = jsonObject.optInt("cocos_optimize", 1) == 1
            webviewResourcePreload = jsonObject.optInt("webview_resource_preload", 1) == 1
            // These two keep the raw integer instead of comparing it with 1, so values other than
            // 0 and 1 pass through unchanged.
            enableNativeCocosVideo = jsonObject.optInt("enable_native_play_cocos_video", 1)
            enablePlaybackNativeCocosVideo = jsonObject.optInt("enable_playback_native_play_cocos_video", 1)
            cocosDefaultCommonResVersion = jsonObject.optString("cocos_default_common_res_version", "1.0.0")
            enableBlankPageDetect = jsonObject.optInt("enable_blank_page_detect", 1) == 1
            enableCoursewarePbCache = jsonObject.optInt("enable_courseware_pb_cache", 1) == 1
            enableNewStaticQuiz = jsonObject.optInt("enable_new_static_quiz", 1) == 1
            firstPreloadOnlyFullPdf = jsonObject.optInt("first_preload_only_full_pdf", 1) == 1

            // The check is inverted: lite mode is on only for an explicit 0, and a missing key
            // gives 1 and so false.
            cocosCoursewareLiteMode = jsonObject.optInt("cocos_courseware_lite_mode", 1) == 0
            cocosCoursewareFps = jsonObject.optInt("cocos_courseware_fps", 15)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return this
    }

    private fun parseGeckoConfig(geckoFilterStr: String): KeynoteGeckoConfig? {
        if (geckoFilterStr.isEmpty()) {
            return null
        }
        // Any Throwable from Gson, including malformed JSON, yields null instead of failing parse.
        return try {
            GsonUtil.gson.fromJson<KeynoteGeckoConfig>(geckoFilterStr, KeynoteGeckoConfig::class.java)
        } catch (e: Throwable) {
            null
        }
    }
}
