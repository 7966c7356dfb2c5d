package com.edu.classroom.base.config

import com.bytedance.article.common.monitor.stack.ExceptionMonitor

/**
 * Where the classroom reports exceptions it catches but should never meet (the crash monitor by
 * default).
 */
class MonitorConfig @JvmOverloads constructor(
    private val exceptionReporter: ExceptionReporter = ExceptionReporter { throwable, tag, extra ->
        ExceptionMonitor.ensureNotReachHere(throwable, tag, extra)
    }
) {
    fun getExceptionReporter(): ExceptionReporter = exceptionReporter

    fun interface ExceptionReporter {
        fun report(throwable: Throwable, tag: String, extra: Map<String, String>?)
    }
}
