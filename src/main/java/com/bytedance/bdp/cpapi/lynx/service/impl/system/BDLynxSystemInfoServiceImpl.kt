/*
 * Extends the base system-info service so each returned object also carries the host app's name,
 * read from the host info service registered with BdpManager.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.system

import android.content.Context
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.cpapi.lynx.service.impl.systeminfo.SystemInfoServiceImpl
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService
import com.bytedance.bdp.serviceapi.hostimpl.info.HostInfo
import org.json.JSONException
import org.json.JSONObject

class BDLynxSystemInfoServiceImpl(sbContext: BdpAppContext): SystemInfoServiceImpl(sbContext) {
    @Throws(JSONException::class)
    override fun modifyOrAddInfo(context: Context, json: JSONObject) {
        // The host info is looked up again on every call rather than kept in a field.
        val hostInfo: HostInfo = BdpManager.getInst().getService(BdpInfoService::class.java).getHostInfo()
        json.put("appName", hostInfo.getAppName())
    }
}
