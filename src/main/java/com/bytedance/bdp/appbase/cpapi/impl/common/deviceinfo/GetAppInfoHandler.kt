/*
 * Builds the synchronous result of the app-base-info API. It reads host app, user and device data
 * from context services and returns them in one ok result. Regular host info, user info, regular
 * device info and realtime device info are fetched first, then copied into an AppBaseInfoBuilder
 * whose wrapped JSON becomes the result.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.deviceinfo

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.device.DeviceInfoService
import com.bytedance.bdp.appbase.service.protocol.host.HostInfoService
import com.bytedance.bdp.cpapi.handlers.misc.AppBaseInfoApiHandler

class GetAppInfoHandler(
    apiRuntime: IApiRuntime,
    apiInfoEntity: ApiInfoEntity
) : AppBaseInfoApiHandler(apiRuntime, apiInfoEntity) {

    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val hostInfoService = context.getService(HostInfoService::class.java)
        val deviceInfoService = context.getService(DeviceInfoService::class.java)

        val hostAppInfo = hostInfoService.getRegularHostAppInfo()
        val hostAppUserInfo = hostInfoService.getHostAppUserInfo()

        val deviceInfo = deviceInfoService.getRegularDeviceInfo()
        // The device id comes from this realtime info, while the OS version and platform come from
        // the regular device info.
        val deviceRealTimeInfo = deviceInfoService.getRealtimeDeviceInfo()

        // The only value given a default is the host session: a null sessionId is sent as an empty
        // string.
        val builder = AppBaseInfoBuilder.create()
            .setAid(hostAppInfo.appId)
            .setChannel(hostAppInfo.channel)
            .setVersion(hostAppInfo.versionCode)
            .setUpdateVersion(hostAppInfo.updateVersionCode)
            .setUid(hostAppUserInfo.userId)
            .setLogin(hostAppUserInfo.isLogin)
            .setDid(deviceRealTimeInfo.getDeviceId())
            .setOsVersion(deviceInfo.osVersion)
            .setHostSession(hostAppUserInfo.sessionId ?: "")
            .setDevicePlatform(deviceInfo.osName)

        // The result is always ok; this method builds no failure path.
        return buildOkResult(builder.toWrappedJson())
    }
}
