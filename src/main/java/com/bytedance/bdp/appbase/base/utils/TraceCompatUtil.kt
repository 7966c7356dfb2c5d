package com.bytedance.bdp.appbase.base.utils

import android.os.Trace

/**
 * Marks a section of work in the system trace; a section without a name is named after the
 * thread it runs on. Each beginSection needs its endSection on the same thread.
 */
object TraceCompatUtil {
    @JvmOverloads
    fun beginSection(name: String = Thread.currentThread().name) {
        Trace.beginSection(name)
    }

    fun endSection() {
        Trace.endSection()
    }
}
