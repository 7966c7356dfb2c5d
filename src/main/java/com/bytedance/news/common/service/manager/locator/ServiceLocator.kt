package com.bytedance.news.common.service.manager.locator

import com.bytedance.news.common.service.manager.ServiceManager

/**
 * Finds a service the way ServiceManager does; null when none is known.
 */
object ServiceLocator {
    @JvmStatic
    fun <T> getService(cls: Class<T>): T? = ServiceManager.getService(cls)
}
