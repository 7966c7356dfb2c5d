/*
 * Permission checks for Lynx APIs: every API name passes and none is blocked, while isSafeDomain
 * matches a URL's host against the domain list configured for a type.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.permission

import android.net.Uri
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.service.protocol.domains.DomainService
import com.bytedance.bdp.appbase.service.protocol.permission.PermissionService

class PermissionServiceImpl(sbContext: BdpAppContext) : PermissionService(sbContext) {
    override fun hasWhiteListApiPermission(apiName: String?): Boolean {
        return true
    }

    override fun isApiInBlockList(apiName: String?): Boolean {
        return false
    }

    override fun isSafeDomain(type: String?, url: String?): Boolean {
        if (type == null || url.isNullOrEmpty()) {
            return false
        }
        val host = Uri.parse(url).host ?: return false
        val domains = appContext.getService(DomainService::class.java)?.getDomainMap()?.get(type) ?: return false
        // Entries containing "://" are reduced to their host before the case-insensitive compare;
        // other entries are compared as written, so one with a port or path never equals a bare
        // host.
        return domains.any { host.equals(if (it.contains("://")) Uri.parse(it).host else it, ignoreCase = true) }
    }

}
