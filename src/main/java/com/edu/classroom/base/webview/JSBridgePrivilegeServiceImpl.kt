package com.edu.classroom.base.webview

import android.net.Uri
import com.bytedance.sdk.bridge.js.auth.JsBridgePrivilegeService
import com.edu.classroom.base.config.ClassroomConfig

/**
 * The classroom's answer to the bridge SDK's privilege question: a page of the classroom's own
 * backend domain (or of a subdomain) or a local file holds every privilege; any other page only
 * the public one.
 */
class JSBridgePrivilegeServiceImpl : JsBridgePrivilegeService {

    override fun getPrivilege(url: String?): String {
        val uri = Uri.parse(url ?: return PUBLIC)
        if (uri.scheme == "file") {
            return PRIVATE
        }
        val host = uri.host ?: return PUBLIC
        val classroomHost = if (ClassroomConfig.isInitialized()) ClassroomConfig.get().domainConfig.getHost() else ""
        return if (classroomHost.isNotEmpty() && (host == classroomHost || host.endsWith(".$classroomHost"))) PRIVATE else PUBLIC
    }

    companion object {
        private const val PUBLIC = "public"
        private const val PRIVATE = "private"
    }
}
