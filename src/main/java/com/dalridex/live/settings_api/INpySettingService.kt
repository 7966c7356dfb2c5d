/*
 * Declares the typed settings sections the program reads, one read-only property per section of
 * the NpySettings payload. Because it extends IService, implementations can be registered with and
 * fetched through the service manager, which is how NpySettingsDelegate obtains one.
 */
package com.dalridex.live.settings_api

import com.bytedance.news.common.service.manager.IService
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
 * Every property is non-null, so an implementation must supply a default object rather than null
 * when a section is absent.
 */
interface INpySettingService : IService {
    val calculateAnswerConfig: CalculateAnswer
    val calculateRankConfig: CalculateRank
    val cdnDomain: CdnDomain
    val downgrade: Downgrade
    val evaluationConfig: Evaluation
    val protocolList: ProtocolList
    val urlNeedDid: UrlNeedDid
    val legoConfig: LegoConfig
    val memSpongeConfig: MemSpongeConfig
    val switchConfig: SwitchConfig
    val prekSmartTrackerConfig: PrekSmartTrackerConfig
    val roomSettings: NpyRoomSettings
    val deviceInfo: DeviceInfo
    val bizHost: BizHost
}
