package com.bytedance.bdp.cpapi.lynx.service.protocol.launch.entity

import org.json.JSONObject

/**
 * The launch fields of a navigateToMiniProgram call.
 */
class MiniAppParams(
    val appId: String,
    val startPage: String?,
    val query: JSONObject?,
    val extraData: JSONObject?,
    val versionType: String?,
    val callFrom: String?,
    val location: String?
)
