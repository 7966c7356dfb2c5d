/*
 * Holds the host app's account identifiers, which may be null, and its login flag.
 */
package com.bytedance.bdp.appbase.service.protocol.host

class HostAppUserInfo(
    val userId: String?,
    val secUserId: String?,
    val sessionId: String?,
    val isLogin: Boolean
)
