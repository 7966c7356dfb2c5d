/*
 * Returns the TrackerConfig from a registered ITrackerConfigFactory service, or a lazily built
 * TrackerConfigImpl when none is registered.
 */
package com.ss.android.ex.event.impl

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.ss.android.ex.event.api.ITrackerConfigFactory
import com.ss.android.ex.event.api.TrackerConfig

object TrackerConfigFactory : ITrackerConfigFactory {

    private val factory: ITrackerConfigFactory? by lazy {
        ServiceManagerExt.getService(ITrackerConfigFactory::class)
    }

    private val config: TrackerConfig by lazy {
        TrackerConfigImpl()
    }

    override fun getTrackerConfig(): TrackerConfig {
        // The lazy lookup also caches a null result, so a factory registered after the first call
        // is never used.
        return factory?.getTrackerConfig() ?: config
    }
}
