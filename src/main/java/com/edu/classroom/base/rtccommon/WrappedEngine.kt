package com.edu.classroom.base.rtccommon

import com.edu.classroom.compat.IOnerSDKProxy

/**
 * Bundles an engine with its app id, handler provider, preload flag and creation time.
 */
data class WrappedEngine(
    val appId: String,
    val onLine: Boolean,
    val engine: IOnerSDKProxy,
    val proxyEngineHandler: IOnerProxyEngineHandlerProvider,
    val preload: Boolean,
    val createTime: Long,
)
