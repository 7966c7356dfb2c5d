/*
 * Default config. Sampling defers to TrackerDelegate, and each backend switch tests one bit of a
 * lazily created EventTrackerModel.
 */
package com.ss.android.ex.event.impl

import com.ss.android.ex.event.api.TrackerConfig
import com.ss.android.ex.event.api.TrackerDelegate
import com.ss.android.ex.event.api.model.EventTrackerModel

open class TrackerConfigImpl : TrackerConfig {

    private val eventTrackerModelDelegate = lazy {
        EventTrackerModel()
    }

    override fun isSample(event: String): Boolean {
        return TrackerDelegate.isSample(event)
    }

    override fun isSlardarEnabled(): Boolean {
        // With the default platform 0x0003, 0x0003 and 0x001 is 1, so this is enabled; a platform
        // of 2 gives 0 and disables it.
        return getEventTrackerModel().platform.and(0x001) != 0
    }

    override fun isTeaEnabled(): Boolean {
        return getEventTrackerModel().platform.and(0x002) != 0
    }

    override fun getPrefix(): String {
        return "rd_"
    }

    /**
     * Subclasses can override this to supply a different model, and both switches read it again on
     * every call.
     */
    open fun getEventTrackerModel(): EventTrackerModel = trackerModel

    private val trackerModel : EventTrackerModel by eventTrackerModelDelegate
}
