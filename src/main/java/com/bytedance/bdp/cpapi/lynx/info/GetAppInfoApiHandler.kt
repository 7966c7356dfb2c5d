/*
 * Builds a synchronous app-info result from the host and device services. Host app info gives the
 * app id, channel and both version codes. Host user info gives the user id and login state.
 * Regular device info gives the OS version and platform name. Real-time device info gives the
 * device id. All values are read on each call and put into one DeviceInfoBuilder result.
 */
package com.bytedance.bdp.cpapi.lynx.info

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.device.DeviceInfoService
import com.bytedance.bdp.appbase.service.protocol.host.HostInfoService
import com.bytedance.bdp.cpapi.handler.DeviceInfoSyncHandler

class GetAppInfoApiHandler(apiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : DeviceInfoSyncHandler(apiRuntime, apiInfoEntity) {

    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val hostInfo = context.getService(HostInfoService::class.java)
        val deviceService = context.getService(DeviceInfoService::class.java)
        val hostAppInfo = hostInfo.getRegularHostAppInfo()
        val userInfo = hostInfo.getHostAppUserInfo()
        val devInfo = deviceService.getRegularDeviceInfo()
        // The device id is the only field taken from real-time device info. Everything else comes
        // from the regular snapshots read above.
        val realDevInfo = deviceService.getRealtimeDeviceInfo()
        return makeOkResult(DeviceInfoBuilder.create()
                .setAid(hostAppInfo.appId)
                .setChannel(hostAppInfo.channel)
                .setVersion(hostAppInfo.versionCode)
                .setUpdateVersion(hostAppInfo.updateVersionCode)
                .setUid(userInfo.userId)
                .setLogin(userInfo.isLogin)
                .setDid(realDevInfo.getDeviceId())
                .setOsVersion(devInfo.osVersion)
                .setDevicePlatform(devInfo.osName)
                .buildResult())
    }
}
