package com.bytedance.bdp.cpapi.lynx.service.protocol.lifecycle

/**
 * How the app was cold-launched: launch schema, session, the page path and its query (a JSON
 * string), and whether the launch happened in the background.
 */
class ColdLaunchOption(
    val scheme: String,
    val sessionId: String?,
    val location: String?,
    val query: String?,
    val gameRawMessage: String?,
    val additionalPage: String?,
    val specialChat: String?,
    val isBackGround: Boolean,
    val path: String? = null
)
