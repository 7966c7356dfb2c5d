/*
 * Finds an IClassroomLivecore implementation through ServiceLoader, initialises it and caches it
 * until release stops it and clears the cache.
 */
package com.edu.classroom.livecore.api

import android.content.Context
import java.util.ServiceLoader

object LivecoreEngineProvider {

    private var cachedLivecore: IClassroomLivecore? = null

    /**
     * Later calls return the cached engine and ignore their context. If no provider is registered,
     * null is returned and the lookup runs again on the next call.
     */
    fun obtainLivecore(context: Context): IClassroomLivecore? {
        if (cachedLivecore != null) {
            return cachedLivecore
        }
        // 简单的处理拿到一个就行
        val livecoreServiceLoader = ServiceLoader.load(IClassroomLivecore::class.java)
        // The first non-null implementation is used and any others are ignored.
        for (livecore in livecoreServiceLoader) {
            if (livecore != null) {
                cachedLivecore = livecore
                cachedLivecore?.init(context)

                return cachedLivecore
            }
        }
        return cachedLivecore
    }

    fun release() {
        cachedLivecore?.stop()
        cachedLivecore = null
    }

}
