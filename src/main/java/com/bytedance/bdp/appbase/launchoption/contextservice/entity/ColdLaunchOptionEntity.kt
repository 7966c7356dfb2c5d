package com.bytedance.bdp.appbase.launchoption.contextservice.entity

import org.json.JSONObject

/**
 * 冷启动参数
 */
data class ColdLaunchOptionEntity(
        @JvmField var path: String? = null,
        @JvmField var query: String? = null,
        @JvmField var scene: String? = null,
        @JvmField var subScene: String? = null,
        @JvmField var shareTicket: String? = null,
        @JvmField var groupId: String? = null,
        @JvmField var refererInfo: JSONObject? = null,
        @JvmField var isSticky: Boolean = true
)
