package com.ss.android.ex.event.api

import com.bytedance.news.common.service.manager.IService

/**
 * Supplies the TrackerConfig that TrackerManagerImpl reads on every event.
 */
interface ITrackerConfigFactory : IService {
    fun getTrackerConfig(): TrackerConfig
}
