/*
 * Answers host-info queries from the card framework. Each getHostInfo() call builds a fresh model
 * from the classroom app info, and isDebugMode() returns true unconditionally.
 */
package com.edu.classroom.card.config

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService
import com.bytedance.bdp.serviceapi.hostimpl.info.HostInfo
import com.edu.classroom.base.config.ClassroomConfig

@BdpServiceImpl(
        services = [BdpInfoService::class]
)
class OneCardInfoServiceImpl: BdpInfoService {
    override fun getHostInfo(): HostInfo {
        return buildHostInfo()
    }

    override fun isDebugMode(): Boolean {
        return true;
    }

    /**
     * The device and install ids come from providers invoked on each build. appId and appName both
     * take the app id's string form. The version, feedback and shortcut fields are fixed to
     * "unknown".
     */
    private fun buildHostInfo(): HostInfo {
        val hostInfoModel = OneCardHostInfoModel()
        with(hostInfoModel) {
            deviceId = ClassroomConfig.getInstance().appInfo.deviceIdProvider.invoke()
            appId = ClassroomConfig.getInstance().appInfo.appId.toString()
            appName = ClassroomConfig.getInstance().appInfo.appId.toString()
            channel = ClassroomConfig.getInstance().appInfo.channel
            pluginVersion = "unknown"
            updateVersionCode = "unknown"
            versionCode = "unknown"
            installId = ClassroomConfig.getInstance().appInfo.installIdProvider.invoke()
            feedbackKey = "unknown"
            shortcutClassName = "unknown"
        }
        return hostInfoModel
    }
}
