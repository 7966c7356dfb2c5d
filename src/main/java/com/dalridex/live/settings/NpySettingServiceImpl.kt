/*
 * Exposes each section of the NpySettings payload as a non-null typed property. Every getter first
 * gives a Robust hot patch the chance to supply the value through PatchProxy.proxy, and the normal
 * body is skipped when the result reports isSupported. Otherwise the getter obtains the
 * NpySettings instance from SettingsManager, calls value() and reads one field from it. If value()
 * or that field is null, it returns a freshly constructed default model. Nothing is cached at this
 * level, so every read goes back to SettingsManager and sees whatever settings are stored at that
 * moment.
 */
package com.dalridex.live.settings

import com.bytedance.news.common.settings.SettingsManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.settings_api.INpySettingService
import com.dalridex.live.settings_api.NpySettings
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
 * The getters are independent and can be called in any order. On a miss, each one constructs a new
 * default object, so two reads of the same missing section return equal-looking but distinct
 * instances.
 */
class NpySettingServiceImpl : INpySettingService {
    override val calculateAnswerConfig: CalculateAnswer
        get() {
            // An empty argument array is passed because the getter takes no parameters. When
            // isSupported is true, the patch's result replaces the whole body below.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23577)
            if (result.isSupported) {
                // The patch result is cast to the declared type, so a patch answering here must
                // return a CalculateAnswer or the getter throws ClassCastException.
                return result.result as CalculateAnswer
            }
            // value() is declared nullable in NpySettings, so this can be null and has to be
            // null-checked before any field is read.
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            // Example: if settings exist but carry no calculate_answer, the safe call yields null
            // and CalculateAnswer() is returned instead of null.
            return npyAndroidSettings?.calculate_answer ?: CalculateAnswer()
        }

    override val calculateRankConfig: CalculateRank
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23578)
            if (result.isSupported) {
                return result.result as CalculateRank
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            // The same two-level fallback applies: a null payload or a null calculate_rank both
            // give CalculateRank().
            return npyAndroidSettings?.calculate_rank ?: CalculateRank()
        }

    override val cdnDomain: CdnDomain
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23579)
            if (result.isSupported) {
                return result.result as CdnDomain
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            // Callers always receive a CdnDomain object, so they cannot null-check to detect that
            // cdn_domain was absent.
            return npyAndroidSettings?.cdn_domain ?: CdnDomain()
        }

    override val downgrade: Downgrade
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23580)
            if (result.isSupported) {
                return result.result as Downgrade
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            // The property name and the payload field differ here: downgrade reads
            // downgrade_features.
            return npyAndroidSettings?.downgrade_features ?: Downgrade()
        }

    override val evaluationConfig: Evaluation
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23581)
            if (result.isSupported) {
                return result.result as Evaluation
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            // evaluationConfig maps to the evaluation field, with Evaluation() as its default.
            return npyAndroidSettings?.evaluation ?: Evaluation()
        }

    override val protocolList: ProtocolList
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23582)
            if (result.isSupported) {
                return result.result as ProtocolList
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            // protocol_list falls back to an empty-constructed ProtocolList when missing.
            return npyAndroidSettings?.protocol_list ?: ProtocolList()
        }

    override val urlNeedDid: UrlNeedDid
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23583)
            if (result.isSupported) {
                return result.result as UrlNeedDid
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            // url_need_did is read from the same freshly fetched payload as every other getter,
            // with no shared snapshot between getters.
            return npyAndroidSettings?.url_need_did ?: UrlNeedDid()
        }

    override val legoConfig: LegoConfig
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23584)
            if (result.isSupported) {
                return result.result as LegoConfig
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            return npyAndroidSettings?.lego_config ?: LegoConfig()
        }

    override val memSpongeConfig: MemSpongeConfig
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23585)
            if (result.isSupported) {
                return result.result as MemSpongeConfig
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            return npyAndroidSettings?.mem_sponge_config ?: MemSpongeConfig()
        }

    override val switchConfig: SwitchConfig
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23586)
            if (result.isSupported) {
                return result.result as SwitchConfig
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            return npyAndroidSettings?.switch_config ?: SwitchConfig()
        }

    override val prekSmartTrackerConfig: PrekSmartTrackerConfig
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23587)
            if (result.isSupported) {
                return result.result as PrekSmartTrackerConfig
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            // prekSmartTrackerConfig reads prek_smart_tracker, whose field name lacks the Config
            // suffix.
            return npyAndroidSettings?.prek_smart_tracker ?: PrekSmartTrackerConfig()
        }

    override val roomSettings: NpyRoomSettings
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23588)
            if (result.isSupported) {
                return result.result as NpyRoomSettings
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            // room_settings is returned as NpyRoomSettings, or a default NpyRoomSettings() when
            // absent.
            return npyAndroidSettings?.room_settings ?: NpyRoomSettings()
        }

    override val deviceInfo: DeviceInfo
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23589)
            if (result.isSupported) {
                return result.result as DeviceInfo
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            return npyAndroidSettings?.device_info ?: DeviceInfo()
        }

    override val bizHost: BizHost
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 23590)
            if (result.isSupported) {
                return result.result as BizHost
            }
            val npyAndroidSettings = SettingsManager.obtain(NpySettings::class.java).value()
            return npyAndroidSettings?.biz_host ?: BizHost()
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
