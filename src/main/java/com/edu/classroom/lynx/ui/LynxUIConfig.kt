/*
 * Holds one process-wide UI setup for the card layer: a font support object, three URL strings and
 * a card observer. A Builder collects values, and build() fills each unset one with a default
 * before handing itself to the private constructor, which copies every field. The companion keeps
 * a single registered config. init must run once before any getInstance call, and either call out
 * of that order throws a RuntimeException.
 */
package com.edu.classroom.lynx.ui

import com.edu.classroom.base.font.DefaultFontSupport
import com.edu.classroom.base.font.IFontSupport
import com.edu.classroom.card.api.BaseCardObserver
import com.edu.classroom.card.api.CardObserver

/**
 * Reads the builder's lateinit fields directly. This is safe only because build(), its sole caller
 * here, has assigned every field first.
 */
class LynxUIConfig private constructor(builder: Builder) {
    private val fontSupport: IFontSupport = builder.fontSupport
    private val loadingUrl: String = builder.loadingUrl
    private val failUrl: String = builder.failUrl
    private val closeUrl: String = builder.closeUrl
    private val classroomObserver: CardObserver = builder.classroomObserver

    fun getLoadingUrl() = loadingUrl

    fun getFailUrl() = failUrl

    fun getCloseUrl() = closeUrl

    fun getClassroomObserver() = classroomObserver

    companion object {

        /**
         * Written only by init, together with inited, so the two never disagree.
         */
        private var instance: LynxUIConfig? = null
        private var inited = false

        private fun setInstance(config: LynxUIConfig) {
            instance = config
        }

        private fun setInited(value: Boolean) {
            inited = value
        }

        private fun isInited() = inited

        fun init(config: LynxUIConfig) {
            // A second init throws even when given the same config, so the first registered config
            // is never replaced.
            if (isInited()) throw RuntimeException("LynxUIConfig has inited")

            setInited(true)
            setInstance(config)
        }

        fun getInstance(): LynxUIConfig {
            if (isInited().not()) throw RuntimeException("LynxUIConfig has not inited")

            // The !! cannot fail here, because inited becomes true only in the same call that
            // stores a non-null instance.
            return instance!!
        }
    }


    class Builder {
        /**
         * Stays unset until a setter or build() assigns it. Only fontSupport has a public setter;
         * the other fields are internal.
         */
        internal lateinit var fontSupport: IFontSupport

        internal lateinit var loadingUrl: String

        internal lateinit var failUrl: String

        internal lateinit var closeUrl: String

        internal lateinit var classroomObserver: CardObserver

        fun setFontSupport(fontSupport: IFontSupport) = apply { this.fontSupport = fontSupport }

        /**
         * Defaults are applied per field, so setting only fontSupport still yields the three
         * default URLs and a BaseCardObserver.
         */
        fun build(): LynxUIConfig {
            // Any value not set on the builder falls back to its default.
            if (!::fontSupport.isInitialized) {
                fontSupport = DefaultFontSupport()
            }
            if (!::loadingUrl.isInitialized) {
                loadingUrl = "sslocal%3A%2F%2Fmicroapp%3Fversion%3Dv2%26app_id%3DYOUR_APP_ID%26scene%3D0%26version_type%3Dpreview%26token%3DYOUR_PREVIEW_TOKEN%26bdp_card_id%3Dlc7bc09cdd6c9fa84a%26bdp_group_id%3Dedu_engine_loading%26tech_type%3D11%26bdpsum%3D1e1887f"
            }
            if (!::failUrl.isInitialized) {
                failUrl = "sslocal%3A%2F%2Fmicroapp%3Fversion%3Dv2%26app_id%3DYOUR_APP_ID%26scene%3D0%26version_type%3Dpreview%26token%3DYOUR_PREVIEW_TOKEN%26bdp_card_id%3Dlc31e8d6f526b78057%26bdp_group_id%3Dedu_engine_loading%26tech_type%3D11%26bdpsum%3D4bc570a"
            }
            if (!::closeUrl.isInitialized) {
                closeUrl = "sslocal%3A%2F%2Fmicroapp%3Fversion%3Dv2%26app_id%3DYOUR_APP_ID%26scene%3D0%26version_type%3Dpreview%26token%3DYOUR_PREVIEW_TOKEN%26bdp_card_id%3Dlc21aac6b736f59004%26bdp_group_id%3Dedu_engine_loading%26tech_type%3D11%26bdpsum%3Dc9c3265"
            }
            if (!::classroomObserver.isInitialized) {
                classroomObserver = BaseCardObserver()
            }

            return LynxUIConfig(this)
        }
    }
}
