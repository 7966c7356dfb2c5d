/*
 * Gives the tracker one config, built on first request and then reused; its event tracker model is
 * made on each call from the settings' current platform value.
 */
package com.dalridex.live.tracker_impl

import com.dalridex.live.settings_api.NpySettingsDelegate
import com.ss.android.ex.event.api.ITrackerConfigFactory
import com.ss.android.ex.event.api.TrackerConfig
import com.ss.android.ex.event.api.model.EventTrackerModel
import com.ss.android.ex.event.impl.TrackerConfigImpl

/**
 * Tracker config whose platform bits come from the settings' prek_smart_tracker.
 */
class NpyTrackerConfigFactory : ITrackerConfigFactory {

    private val config: TrackerConfig by lazy {
        object : TrackerConfigImpl() {
            /**
             * The platform is read on each call, not captured when the config is built.
             */
            override fun getEventTrackerModel(): EventTrackerModel =
                EventTrackerModel(NpySettingsDelegate.prekSmartTrackerConfig.platform)
        }
    }

    override fun getTrackerConfig(): TrackerConfig = config
}
