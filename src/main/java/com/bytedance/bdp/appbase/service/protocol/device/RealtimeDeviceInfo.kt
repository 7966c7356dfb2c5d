/*
 * Defines device data that can change over time, which callers read by calling its getters each
 * time. It also defines the value types those getters return: CPU, GPU, memory and overall scores
 * with a zero sentinel; screen and window sizes with pixel ratio and font size; and a safe-area
 * rectangle.
 */
package com.bytedance.bdp.appbase.service.protocol.device

/**
 *
 * 随时间主动改变的设备信息
 */
abstract class RealtimeDeviceInfo {

    abstract fun getDeviceId(): String

    abstract fun getScreenInfo(): ScreenInfo

    abstract fun getDeviceScore(): DeviceScore

    /**
     * 设备电量
     */
    abstract fun getBattery(): Int

    /**
     * 返回wifi信号强度
     */
    abstract fun getWifiSignal(): Int

    /**
     * 返回语言，如"en_US"/"zh_CN"/"zh_TW"
     */
    abstract fun getLanguage(): String?

    data class DeviceScore(val cpu: Double, val gpu: Double, val memory: Double, val overall: Double) {
        companion object {
            /**
             * Sentinel meaning no score was measured; its value is 0.0.
             */
            const val NO_SCORE = 0.toDouble()
        }
    }


    data class ScreenInfo(
        val screenWidth: Int,
        val screenHeight: Int,
        val windowWidth: Int,
        val windowHeight: Int,
        val statusBarHeight: Int,
        val safeArea: ViewSafeArea,
        val pixelRatio: Float,
        val fontSizeSetting: Float
    )

    data class ViewSafeArea(
        val left: Int,
        val right: Int,
        val top: Int,
        val bottom: Int,
        val width: Int,
        val height: Int
    )
}
