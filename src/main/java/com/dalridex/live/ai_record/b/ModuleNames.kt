/*
 * Turns a module id into its name; any unknown id yields an empty string.
 */
package com.dalridex.live.ai_record.b

object ModuleNames {

    @JvmStatic
    fun moduleName(moduleId: Int): String {
        return when (moduleId) {
            905 -> "record"
            904 -> "ai"
            else -> ""
        }
    }
}
