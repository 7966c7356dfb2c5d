package com.bytedance.webx.precreate.config

/**
 * How a key's pool is kept: [size] web views made ahead, and the page they load while they wait
 * ([url], none if null).
 */
class PreloadConfig(
    val size: Int = 1,
    val url: String? = null
)
