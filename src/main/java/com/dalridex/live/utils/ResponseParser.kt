package com.dalridex.live.utils

/**
 * Reads the business status that every RPC response carries (errNo, errTips).
 */
object ResponseParser {

    object ContextValidator {
        /**
         * The response's errNo; -1 when the response is null or its errNo is unset. A value that
         * is no RPC response (no errNo field, such as a computed cache size) counts as 0.
         */
        fun <T> getErrorNo(response: T): Int {
            if (response != null && response.javaClass.fields.none { it.name == "errNo" }) return 0
            return (field(response, "errNo") as? Number)?.toInt() ?: -1
        }

        /**
         * The response's errTips; empty when it carries none.
         */
        fun <T> getErrorMsg(response: T): String = field(response, "errTips") as? String ?: ""

        private fun field(response: Any?, name: String): Any? {
            if (response == null) return null
            return try {
                response.javaClass.getField(name).get(response)
            } catch (e: NoSuchFieldException) {
                null
            }
        }
    }
}
