package com.bytedance.mpaas.config

import com.dalridex.live.components.network.NetworkConst

/**
 * The app's API host: the base URL of its network layer without the scheme.
 */
object ApiConfig {
    @JvmStatic
    fun getHost(): String = NetworkConst.getBaseUrl().substringAfter("://")
}
