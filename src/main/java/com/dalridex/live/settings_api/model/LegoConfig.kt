package com.dalridex.live.settings_api.model

/**
 * Lego 配置
 */
data class LegoConfig(
    /**
     * Lego 域名
     */
    val lego_host: String = "lego.example",

    /**
     * 拦截的 URL 匹配规则列表
     */
    val lego_interception_patterns: List<String> = listOf(
        ".*cdn1.example/goofy/",
        ".*cdn2.example/em/static/lib/",
        ".*cdn3.example/obj/em-cloudplat-public/"
    )
)
