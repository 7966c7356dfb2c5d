/*
 * Collects device information in two forms: a RegularDeviceInfo built on first request and then
 * cached, and one RealtimeDeviceInfo object whose getters query the host info service, display
 * metrics, battery, Wi-Fi and locale afresh on every call. Screen sizes are reported in
 * density-independent units derived from pixel metrics. The safe area comes from an overridable
 * hook that subclasses can replace. onAppCreate and onDestroy do nothing here.
 */
package com.bytedance.bdp.appbase.service.protocol.device

import android.content.Context
import android.text.TextUtils
import com.bytedance.bdp.appbase.base.language.LocaleManager
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.utils.NetInfoUtil
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.util.DevicesUtil
import com.bytedance.bdp.bdpbase.util.UIUtils
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService
import com.bytedance.bdp.serviceapi.hostimpl.info.HostInfo
import java.util.Locale
import java.util.TimeZone

open class DeviceInfoService(appContext: BdpAppContext) : ContextService<BdpAppContext>(appContext) {

    val TAG: String = "DeviceInfoService"

    /**
     * Cache filled by the first getRegularDeviceInfo call and returned on every later call.
     */
    private var regularInfo: RegularDeviceInfo? = null
    private val realtimeInfo = object : RealtimeDeviceInfo() {
        override fun getDeviceId(): String {
            val infoService = BdpManager.getInst().getService(BdpInfoService::class.java) as BdpInfoService
            val hostInfo: HostInfo = infoService.hostInfo
            return hostInfo.getDeviceId()
        }

        override fun getScreenInfo(): ScreenInfo {
            val applicationContext = appContext.applicationContext
            val width: Int
            val height: Int
            // Width in dp is the pixel width divided by the pixel ratio, rounded up: 1080 px at
            // ratio 2.75 gives 392.7, so 393.
            val ceil: Double = Math.ceil(DevicesUtil.getScreenWidth(applicationContext).toDouble()
                    / DevicesUtil.getPixelRadio(applicationContext))
            width = ceil.toInt()
            // Height keeps the screen's aspect ratio using integer arithmetic, which truncates:
            // 393 * 2340 / 1080 = 851.5, so 851.
            height = width * DevicesUtil.getScreenHight(applicationContext) / DevicesUtil.getScreenWidth(applicationContext)

            // 设置的字体大小
            val fontSizeSetting = DevicesUtil.getFontSize(appContext.applicationContext)

            // Window size is reported as equal to screen size, and the status bar height is
            // converted from px to dp.
            return ScreenInfo(width,
                height,
                width,
                height,
                UIUtils.px2dip(applicationContext, DevicesUtil.getStatusBarHeight(applicationContext)),
                constructSafeArea(applicationContext, width, height),
                DevicesUtil.getPixelRadio(applicationContext),
                fontSizeSetting
            )
        }

        override fun getDeviceScore(): DeviceScore {
            // No scoring is done here; every field is NO_SCORE.
            return DeviceScore(
                DeviceScore.NO_SCORE,
                DeviceScore.NO_SCORE,
                DeviceScore.NO_SCORE,
                DeviceScore.NO_SCORE
            )
        }

        override fun getBattery(): Int {
            return DevicesUtil.getCurrentBattery(appContext.applicationContext)
        }

        override fun getWifiSignal(): Int {
            return NetInfoUtil.getWifiSignal(appContext.applicationContext)
        }

        override fun getLanguage(): String? {
            val locale: Locale? = LocaleManager.getInst().getCurrentLocale(appContext.applicationContext)
            return if (locale != null) {
                val language = locale.language
                val country = locale.country
                // A locale with a country yields a value such as "zh_CN"; without one, only the
                // language code such as "en" is returned.
                if (!TextUtils.isEmpty(country)) {
                    "${language}_${country}"
                } else {
                    language
                }
            } else {
                null
            }
        }
    }

    fun getRegularDeviceInfo(): RegularDeviceInfo {
        // The first call builds the instance with the default Build fields plus the timezone
        // offset; later calls return that same instance.
        return regularInfo ?: RegularDeviceInfo(
            timezoneOffset = getTimezoneOffsetSeconds()
        ).also { regularInfo = it }
    }

    open fun getRealtimeDeviceInfo(): RealtimeDeviceInfo = realtimeInfo

    open fun onAppCreate() {

    }

    override fun onDestroy() {

    }

    /**
     * The top inset is the status bar height in dp, and bottom is the full height. If the lookup
     * throws, top stays 0 and height stays whole. For example, height 851 with a 24 dp bar gives
     * top 24, bottom 851 and height 827.
     */
    open fun constructSafeArea(context: Context, width: Int, height: Int): RealtimeDeviceInfo.ViewSafeArea {
        var statusBarHeightDp = 0
        var heightNoTopbar = height
        try {
            statusBarHeightDp = UIUtils.px2dip(context, DevicesUtil.getStatusBarHeight(context))
            heightNoTopbar = height - statusBarHeightDp
        } catch (e: Exception) {
            BdpLogger.e(TAG, e)
        }
        return RealtimeDeviceInfo.ViewSafeArea(0, width, statusBarHeightDp, height, width, heightNoTopbar)
    }

    private fun getTimezoneOffsetSeconds(): String {
        try {
            val timeZone = TimeZone.getDefault()
            // rawOffset is in milliseconds and ignores daylight saving; dividing by 1000 gives
            // seconds, so UTC+8 yields "28800". On an exception an empty string is returned.
            val offset = timeZone.rawOffset / 1000
            return offset.toString()
        } catch (e: Exception) {
            BdpLogger.e(TAG, "getTimezoneOffsetError", e)
            return ""
        }
    }
}
