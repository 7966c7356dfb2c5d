/*
 * Offers INpySettingService as a singleton object that forwards each property read to whichever
 * implementation ServiceManagerExt returns. That implementation is looked up once, when the object
 * is first initialised, and kept in delegate. Each getter first lets a Robust patch answer through
 * PatchProxy.proxy and forwards only when the patch does not support the call. No value is cached
 * here, so every read reflects the implementation's current answer.
 */
package com.dalridex.live.settings_api

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.settings_api.model.BizHost
import com.dalridex.live.settings_api.model.CalculateAnswer
import com.dalridex.live.settings_api.model.CalculateRank
import com.dalridex.live.settings_api.model.CdnDomain
import com.dalridex.live.settings_api.model.DeviceInfo
import com.dalridex.live.settings_api.model.Downgrade
import com.dalridex.live.settings_api.model.Evaluation
import com.dalridex.live.settings_api.model.LegoConfig
import com.dalridex.live.settings_api.model.MemSpongeConfig
import com.dalridex.live.settings_api.model.NpyRoomSettings
import com.dalridex.live.settings_api.model.PrekSmartTrackerConfig
import com.dalridex.live.settings_api.model.ProtocolList
import com.dalridex.live.settings_api.model.SwitchConfig
import com.dalridex.live.settings_api.model.UrlNeedDid

/**
 * It implements the same interface it forwards to, so callers can use NpySettingsDelegate wherever
 * an INpySettingService is expected, without fetching the service themselves.
 */
object NpySettingsDelegate : INpySettingService {
    /**
     * The !! makes object initialisation throw if no INpySettingService is registered. The first
     * property access then fails instead of returning defaults, and on the JVM later accesses fail
     * too because initialisation is not retried.
     */
    private val delegate: INpySettingService = ServiceManagerExt.getService(INpySettingService::class)!!

    override val calculateAnswerConfig: CalculateAnswer
        get() {
            // Without patch support, the call falls through to delegate.calculateAnswerConfig.
            // Whatever the implementation returns, including any default it substitutes, is passed
            // on unchanged.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23594)
            return if (result.isSupported) {
                result.result as CalculateAnswer
            } else delegate.calculateAnswerConfig
        }
    override val calculateRankConfig: CalculateRank
        get() {
            // calculateRankConfig gets no default of its own here; any null handling belongs to
            // the delegate.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23595)
            return if (result.isSupported) {
                result.result as CalculateRank
            } else delegate.calculateRankConfig
        }
    override val cdnDomain: CdnDomain
        get() {
            // cdnDomain is fetched from the delegate on every read, so a settings update between
            // two reads can change the result.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23596)
            return if (result.isSupported) {
                result.result as CdnDomain
            } else delegate.cdnDomain
        }
    /**
     * The getters here follow a different order from the interface, which has no effect because
     * each one stands alone.
     */
    override val deviceInfo: DeviceInfo
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23597)
            return if (result.isSupported) {
                result.result as DeviceInfo
            } else delegate.deviceInfo
        }
    override val downgrade: Downgrade
        get() {
            // downgrade is forwarded as is; this object never inspects or alters the returned
            // model.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23598)
            return if (result.isSupported) {
                result.result as Downgrade
            } else delegate.downgrade
        }
    override val evaluationConfig: Evaluation
        get() {
            // The patch check comes before the forward, so a supported patch result is returned
            // without touching delegate at all.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23599)
            return if (result.isSupported) {
                result.result as Evaluation
            } else delegate.evaluationConfig
        }
    override val bizHost: BizHost
        get() {
            // bizHost uses the same pattern: the patch result if supported, otherwise the
            // delegate's value.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23593)
            return if (result.isSupported) {
                result.result as BizHost
            } else delegate.bizHost
        }
    override val legoConfig: LegoConfig
        get() {
            // legoConfig is forwarded directly, so its fallback behaviour is entirely the
            // delegate's.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23600)
            return if (result.isSupported) {
                result.result as LegoConfig
            } else delegate.legoConfig
        }
    override val memSpongeConfig: MemSpongeConfig
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23601)
            return if (result.isSupported) {
                result.result as MemSpongeConfig
            } else delegate.memSpongeConfig
        }
    override val prekSmartTrackerConfig: PrekSmartTrackerConfig
        get() {
            // prekSmartTrackerConfig keeps the interface's name, even though the underlying
            // settings field may be named differently.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23602)
            return if (result.isSupported) {
                result.result as PrekSmartTrackerConfig
            } else delegate.prekSmartTrackerConfig
        }
    override val protocolList: ProtocolList
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23603)
            return if (result.isSupported) {
                result.result as ProtocolList
            } else delegate.protocolList
        }
    override val roomSettings: NpyRoomSettings
        get() {
            // roomSettings passes through to delegate.roomSettings with no caching, so frequent
            // callers pay the implementation's cost on every read.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23604)
            return if (result.isSupported) {
                result.result as NpyRoomSettings
            } else delegate.roomSettings
        }
    override val switchConfig: SwitchConfig
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23605)
            return if (result.isSupported) {
                result.result as SwitchConfig
            } else delegate.switchConfig
        }
    override val urlNeedDid: UrlNeedDid
        get() {
            // urlNeedDid is the last getter, and it follows the same patch-then-forward shape as
            // the rest.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23606)
            return if (result.isSupported) {
                result.result as UrlNeedDid
            } else delegate.urlNeedDid
        }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
