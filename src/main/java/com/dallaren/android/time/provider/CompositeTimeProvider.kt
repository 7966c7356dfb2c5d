/*
 * Combines several TimeSource instances into one. fetch asks each provider in list order, skipping
 * null results and swallowing exceptions. With requestAll false it returns the first non-null
 * result at once. Otherwise it collects every result and returns the first after sorting by
 * NetTimeResult's natural ordering, or null if none succeeded.
 */
package com.dallaren.android.time.provider

import com.dallaren.android.nettime.NetTimeResult
import com.dallaren.android.nettime.TimeSource

import java.util.Collections

/**
 * 组合模式 依次轮训子Provider
 */
class CompositeTimeProvider(providers: List<TimeSource>, private val requestAll: Boolean) : TimeSource {

    private val providers: List<TimeSource>

    init {
        // The wrapper blocks changes through this reference, but it is a view, so changes the
        // caller makes to the passed list still show through.
        this.providers = Collections.unmodifiableList(providers)
    }

    override fun fetch(): NetTimeResult? {
        val results = ArrayList<NetTimeResult>(providers.size)
        providers.forEach {
            try {
                val result = it.fetch()
                if (result != null) {
                    if (requestAll) {
                        results.add(result)
                    } else {
                        return result
                    }
                }
            } catch (e: Exception) {
            }
        }
        if (results.isEmpty()) {
            return null
        }
        results.sort()
        return results[0]
    }
}
