/*
 * Copies the Builder's mutable fields into read-only properties when build() runs. isValid() then
 * reports whether that copy holds every required value.
 */
package com.edu.classroom.base.config

class GeckoConfig private constructor(builder: Builder) {

    val enable = builder.enable
    val timeout = builder.timeout
    val accessKey = builder.accessKey
    val channels = builder.channels
    val name = builder.name
    val host = builder.host
    val region = builder.region
    val groupTypeList = builder.groupTypeList

    /**
     * Requires a non-negative timeout and a non-empty key, channels, name, region and group types.
     * The host is never checked, so null passes, and a zero timeout counts as valid.
     */
    fun isValid(): Boolean {
        return timeout >= 0 && accessKey.isNotEmpty() && channels.isNotEmpty()
                && name.isNotEmpty() && region.isNotEmpty() && groupTypeList.isNotEmpty()
    }

    class Builder {
        val enable: () -> Boolean = { false }
        var timeout: Long = 0
        var accessKey: String = ""
        var channels: List<String> = emptyList()
        var name: String = ""
        var host: String? = null
        var region: String = "CN"
        lateinit var groupTypeList: List<String>

        fun build(): GeckoConfig {
            // Falls back to an empty list when no group types were set
            if (!::groupTypeList.isInitialized) {
                groupTypeList = emptyList()
            }
            return GeckoConfig(this)
        }
    }

}
