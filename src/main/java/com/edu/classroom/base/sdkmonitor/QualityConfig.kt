/*
 * Holds two quality callbacks, one for events and one for exceptions, built through a DSL builder.
 * The builder starts each callback as a no-op and the setter methods replace them. build passes
 * the builder to the private constructor, which reads both values once.
 */
package com.edu.classroom.base.sdkmonitor

import com.edu.classroom.base.config.ClassroomConfigDsl
import org.json.JSONObject

class QualityConfig private constructor(
    builder: Builder,
) {

    /**
     * Both values are read at construction, so changing the builder after build does not affect
     * this instance.
     */
    val eventMonitor = builder.eventMonitor

    val exceptionMonitor = builder.exceptionMonitor

    @ClassroomConfigDsl
    class Builder {

        /**
         * While this is left unset, events passed to it are dropped.
         */
        private var _eventMonitor: (
            categoryKey: String,
            category: JSONObject?,
            metric: JSONObject?,
            extra: JSONObject?,
        ) -> Unit = { _, _, _, _ -> /* nothing */ }

        internal val eventMonitor
            get() = _eventMonitor

        fun eventMonitor(
            monitor: (
                categoryKey: String,
                category: JSONObject?,
                metric: JSONObject?,
                extra: JSONObject?,
            ) -> Unit
        ) {
            _eventMonitor = monitor
        }

        private var _exceptionMonitor: (
            e: Throwable?,
            serviceCode: String?,
            context: Map<String, String>?,
        ) -> Unit = { _, _, _ -> /* nothing */ }

        internal val exceptionMonitor
            get() = _exceptionMonitor

        fun exceptionMonitor(
            monitor: (
                e: Throwable?,
                serviceCode: String?,
                context: Map<String, String>?,
            ) -> Unit
        ) {
            _exceptionMonitor = monitor
        }

        fun build(): QualityConfig {
            return QualityConfig(this)
        }
    }
}
