/*
 * Answers the system-info API synchronously by combining host app info, sandbox SDK versions,
 * regular device info and realtime screen, score, battery, wifi and language data. The OS version
 * string is normalised first. Device scores and the safe area are each packed into their own JSON
 * object. All values are then set on a SystemInfoBuilder, and its JSON is returned as an ok
 * result.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.deviceinfo

import android.text.TextUtils
import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.app.SandboxAppService
import com.bytedance.bdp.appbase.service.protocol.device.DeviceInfoService
import com.bytedance.bdp.appbase.service.protocol.host.HostInfoService
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import com.bytedance.bdp.cpapi.handlers.misc.SystemInfoApiHandler
import java.util.Locale

@AnyProcess
class GetDeviceInfoHandler(
    sandboxAppApiRuntime: IApiRuntime,
    apiInfoEntity: ApiInfoEntity
) : SystemInfoApiHandler(sandboxAppApiRuntime, apiInfoEntity) {

    /**
     * The data comes from three context services, and no input from apiInvokeInfo is read.
     */
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val hostInfoService = context.getService(HostInfoService::class.java)
        val deviceInfoService = context.getService(DeviceInfoService::class.java)
        val sandboxAppService = context.getService(SandboxAppService::class.java)

        val hostAppInfo = hostInfoService.getRegularHostAppInfo()

        val sdkInfo = sandboxAppService.sandboxAppSDKInfo

        val regularDeviceInfo = deviceInfoService.getRegularDeviceInfo()

        val realtimeDeviceInfo = deviceInfoService.getRealtimeDeviceInfo()

        // Prefix the OS name unless the version string already mentions it
        var osVersion = regularDeviceInfo.osVersion
        // An empty or null version skips both the trim and the prefix and is passed on as it is.
        if (!TextUtils.isEmpty(osVersion)) {
            // Strips leading and trailing characters at or below a space, so " 12 " becomes "12".
            osVersion = osVersion.trim { ch -> ch <= ' ' }
            // The check ignores case under the root locale, so "Android 12" is kept, while "12"
            // with osName "Android" becomes "Android 12".
            if (!osVersion.lowercase(Locale.ROOT).contains("android")) {
                osVersion = regularDeviceInfo.osName + " " + osVersion
            }
        }

        // Screen info supplies both the safe area below and the size, ratio and font fields set on
        // the builder.
        val screenInfo = realtimeDeviceInfo.getScreenInfo()
        val deviceScore = realtimeDeviceInfo.getDeviceScore()
        val safeArea = screenInfo.safeArea
        // Each score is written first and overwritten only when it is exactly 0.0; for example cpu
        // 0.0 and gpu 7.5 end as cpu -1 and gpu 7.5.
        val scoreJson = SandboxJsonObject()
                .put("cpu", deviceScore.cpu)
                .put("gpu", deviceScore.gpu)
                .put("memory", deviceScore.memory)
                .put("overall", deviceScore.overall)
        // A zero score is reported as -1
        if (deviceScore.cpu == 0.0) {
            scoreJson.put("cpu", -1)
        }
        if (deviceScore.gpu == 0.0) {
            scoreJson.put("gpu", -1)
        }
        if (deviceScore.memory == 0.0) {
            scoreJson.put("memory", -1)
        }
        if (deviceScore.overall == 0.0) {
            scoreJson.put("overall", -1)
        }

        // The safe area is converted with toJson before it reaches the builder, the same way the
        // score object is converted at setDeviceScore.
        val safeAreaJson = SandboxJsonObject()
                .put("left", safeArea.left)
                .put("right", safeArea.right)
                .put("top", safeArea.top)
                .put("bottom", safeArea.bottom)
                .put("width", safeArea.width)
                .put("height", safeArea.height)
                .toJson()

        // setSystem gets the possibly prefixed version, while setPlatform gets the raw OS name.
        val builder = SystemInfoBuilder.create()
                .setSystem(osVersion)
                .setPlatform(regularDeviceInfo.osName)
                .setBrand(regularDeviceInfo.brand)
                .setModel(regularDeviceInfo.model)
                .setVersion(hostAppInfo.officialAppVersion)
                .setAppName(hostAppInfo.appName)
                .setNativeSdkVersion(sdkInfo.nativeSDKVersion)
                .setSdkVersion(sdkInfo.jsSDKVersion)
                .setSdkUpdateVersion(sdkInfo.jsSDKUpdateVersion)
                .setScreenWidth(screenInfo.screenWidth)
                .setScreenHeight(screenInfo.screenHeight)
                .setWindowWidth(screenInfo.windowWidth)
                .setWindowHeight(screenInfo.windowHeight)
                .setStatusBarHeight(screenInfo.statusBarHeight)
                .setSafeArea(safeAreaJson)
                .setPixelRatio(screenInfo.pixelRatio)
                .setFontSizeSetting(screenInfo.fontSizeSetting)
                .setBattery(realtimeDeviceInfo.getBattery())
                .setWifiSignal(realtimeDeviceInfo.getWifiSignal())
                .setLanguage(realtimeDeviceInfo.getLanguage())
                .setDeviceScore(scoreJson.toJson())
        // The result is always ok; no field is checked for a missing value before building.
        return buildOkResult(
            builder.json
        )
    }
}
