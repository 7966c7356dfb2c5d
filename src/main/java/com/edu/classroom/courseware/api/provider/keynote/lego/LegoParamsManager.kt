/*
 * Holds process-wide state for building lego page URLs: the current interactive info, its version
 * and an optional template URL. tryUpdateInteractive accepts new info only when its first data or
 * template URL changes. It then applies the version and template and asks LegoWebViewManager to
 * preload. buildPageUrl uses the elego builder for the lego version and the preview builder
 * otherwise; both append the encoded data URL and common device and app params. reset restores the
 * default version and forgets the stored info, so the next update counts as a change.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

import android.content.Context
import android.net.Uri
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.courseware.api.provider.CoursewareLog
import edu.drariza.page.InteractiveInfo
import edu.drariza.page.InteractiveVersion

object LegoParamsManager {

    private val DEFAULT_VERSION = InteractiveVersion.InteractiveVersionDefault

    /**
     * When non-empty, this base URL replaces the environment default in both builders; reset
     * leaves it untouched.
     */
    private var templateUrl: String? = null
    private var enabled: Boolean = true
    private var interactiveInfo: InteractiveInfo? = null
    /**
     * Decides which builder buildPageUrl uses; only InteractiveVersionLego selects the elego path.
     */
    var version: InteractiveVersion = DEFAULT_VERSION

    fun isLego(): Boolean {
        return version == InteractiveVersion.InteractiveVersionLego
    }

    fun getVesion() = version


    fun setTemplateUrl(url: String?) {
        this.templateUrl = url
    }

    fun buildPageUrl(dataUrl: String, index: Int, showSubmitNative: Boolean = false): String {
        return if (isLego()) {
            buildElegoUrl(dataUrl, index, showSubmitNative)
        } else {
            buildPreviewUrl(dataUrl, index)
        }
    }

    fun buildPreviewUrl(dataUrl: String, index: Int): String {
        // A non-empty template wins; otherwise the environment's isBoe flag chooses the test or
        // production preview host.
        val url = if (!templateUrl.isNullOrEmpty()) {
            templateUrl!!
        } else {
            ClassroomConfig.get().envConfig.let { envProperties ->
                if (envProperties.isBoe) {
                    "https://test-preview.example/lego/preview/interaction/"
                } else {
                    "https://preview.example/lego/preview/interaction/"
                }
            }
        }
        return StringBuilder(url).apply {
            if (!url.contains("?")) {
                append("?role=student")
            } else {
                append("&role=student")
            }
            append("&page_index=$index")
            // 课中固定是classroom
            append("&page_type=classroom")
            // Encoding keeps characters such as ? and & inside the data URL from splitting the
            // outer query.
            append("&data_url=${Uri.encode(dataUrl)}")
            appendCommonParams()
        }.toString()
    }

    fun buildElegoUrl(dataUrl: String, index: Int, showSubmitNative: Boolean): String {
        // Courseware settings must exist, since !! throws when they are null.
        val compressed = ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!
            .legoCompressed
        var url = if (!templateUrl.isNullOrEmpty()) {
            templateUrl!!
        } else {
            ClassroomConfig.get().envConfig.let { envProperties ->
                if (envProperties.isBoe) {
                    "http://test-classroom.example/elego/classroom/"
                } else {
                    "https://classroom.example/elego/classroom/"
                }
            }
        }
        // In debug builds, a non-empty template_url stored in shared preferences replaces both the
        // template and the default base.
        if (Logger.debug()) {
            ClassroomConfig.get().context.run {
                val sp = getSharedPreferences("classroom_lego_debug", Context.MODE_PRIVATE)
                sp.getString("template_url", null)
            }?.takeIf { it.isNotEmpty() }?.apply {
                url = this
            }
        }
        return StringBuilder(url).apply {
            if (!url.contains("?")) {
                append("?page_index=$index")
            } else {
                append("&page_index=$index")
            }
            append("&data_url=${Uri.encode(dataUrl)}")
            append("&compressed=$compressed")
            append("&showSubmit_native=${if (showSubmitNative) 1 else 0}")
            append("&lego=2.0")
            appendCommonParams()
        }.toString()
    }

    private fun StringBuilder.appendCommonParams() {
        append("&did=${ClassroomConfig.get().appInfo.deviceIdProvider.invoke()}")
        append("&aid=${ClassroomConfig.get().appInfo.appId}")
        append("&app_version=${ClassroomConfig.get().appInfo.appVersion}")
        append("&sdk_version=6.0.5-npy")
    }

    /**
     * Uses only the first template URL, so a null or empty list clears templateUrl and the
     * builders fall back to defaults; a null version falls back to the default.
     */
    fun applyInteractiveInfo(info: InteractiveInfo) {
        setTemplateUrl(info.interactive_template_urls?.firstOrNull())
        version = info.version ?: DEFAULT_VERSION
    }

    fun tryUpdateInteractive(info: InteractiveInfo?) {
        // A null info is ignored; otherwise the info is stored and applied before preloading, so
        // preload builds URLs with the new version and template.
        info?.apply {
            if (isInteractiveChanged(interactiveInfo, this)) {
                interactiveInfo = this
                applyInteractiveInfo(this)
                CoursewareLog.info("LegoParamsManager tryUpdateInteractive changed interactive_info:$this templateUrl:$templateUrl")
                LegoWebViewManager.preload(
                    ClassroomConfig.get().context,
                    interactive_data_urls?.firstOrNull(),
                    interactive_template_urls?.firstOrNull()
                )
            }
        }
    }

    fun reset() {
        interactiveInfo = null
        version = DEFAULT_VERSION
    }
}

/**
 * 对象是否有变化，只判断data_url和template_url是否变化就行了
 */
fun isInteractiveChanged(info: InteractiveInfo?, other: InteractiveInfo): Boolean {
    // A null previous info always counts as changed, so the first info passed to
    // tryUpdateInteractive is always applied.
    return if (info != null) {
        val dataUrl = info.interactive_data_urls?.firstOrNull()
        val otherDataUrl = other.interactive_data_urls?.firstOrNull()
        if (dataUrl != otherDataUrl) {
            true
        } else {
            val templateUrl = info.interactive_template_urls?.firstOrNull()
            val otherTemplateUrl = other.interactive_template_urls?.firstOrNull()
            templateUrl != otherTemplateUrl
        }
    } else {
        true
    }
}
