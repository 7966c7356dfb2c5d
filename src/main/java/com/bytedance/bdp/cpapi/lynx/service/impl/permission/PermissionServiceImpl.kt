package com.bytedance.bdp.cpapi.lynx.service.impl.permission

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.service.protocol.permission.PermissionService

class PermissionServiceImpl(sbContext: BdpAppContext) : PermissionService(sbContext) {
    override fun hasWhiteListApiPermission(apiName: String?): Boolean {
        return true
    }

    override fun isApiInBlockList(apiName: String?): Boolean {
        return false
    }

    override fun isSafeDomain(type: String?, url: String?): Boolean {
        return true
    }

}
