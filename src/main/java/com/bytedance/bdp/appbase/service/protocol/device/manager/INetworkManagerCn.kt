/*
 * Declares a Wi-Fi contract: starting a scan, reading Wi-Fi state and the connected network, and
 * handing scan results as WifiInfo lists to listeners. Listeners register on two separate
 * channels, and the second channel's unregister call takes no listener.
 */
package com.bytedance.bdp.appbase.service.protocol.device.manager

interface INetworkManagerCn {
    fun triggerWifiScan(): Boolean
    fun isWifiEnable(): Boolean

    fun registerWifiListScanListener(wifiListScanListener: WifiListScanListener)
    fun unregisterWifiListScanListener(wifiListScanListener: WifiListScanListener)
    fun getConnectWifiInfo(): WifiInfo?

    fun registerCpApiWifiListScanListener(wifiListScanListener: WifiListScanListener)
    fun unregisterCpApiWifiListScanListener()

    interface WifiListScanListener {
        fun onReceiveWifiList(wifiInfoList: List<WifiInfo>)
    }

    data class WifiInfo(
        val SSID: String?,
        val BSSID: String?,
        val secure: Boolean,
        val signalStrength: Int
    ) {
        /**
         * 是否是合法的wifi信息？
         */
        fun isValid(): Boolean {
            // Both ids must be non-null, and the SSID must not contain the exact, case-sensitive
            // text "unknown ssid". So "x<unknown ssid>" fails, while "Unknown SSID" passes.
            return SSID != null && BSSID != null && !SSID.contains("unknown ssid")
        }

        override fun toString(): String {
            return "WifiInfo(SSID=$SSID, BSSID=$BSSID, secure=$secure, signalStrength=$signalStrength)"
        }
    }
}
