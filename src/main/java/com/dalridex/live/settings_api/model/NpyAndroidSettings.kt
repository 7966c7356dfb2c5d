package com.dalridex.live.settings_api.model

/**
 * NPY Android 整体配置数据类
 */
data class NpyAndroidSettings(
    /**
     * 协议列表配置
     */
    val protocol_list: ProtocolList = ProtocolList(),

    /**
     * 计算答案相关配置
     */
    val calculate_answer: CalculateAnswer = CalculateAnswer(),

    /**
     * 计算排名相关配置
     */
    val calculate_rank: CalculateRank = CalculateRank(),

    /**
     * 相关降级开关
     */
    val downgrade_features: Downgrade = Downgrade(),

    /**
     * 评价相关配置
     */
    val evaluation: Evaluation = Evaluation(),

    /**
     * url 需要拼接 did 的配置
     */
    val url_need_did: UrlNeedDid = UrlNeedDid(),

    /**
     * cdn 域名配置
     */
    val cdn_domain: CdnDomain = CdnDomain(),

    /**
     * lego 配置
     */
    val lego_config: LegoConfig = LegoConfig(),

    /**
     * 开关配置
     */
    val switch_config: SwitchConfig = SwitchConfig(),

    /**
     * 人体追踪配置
     */
    val prek_smart_tracker: PrekSmartTrackerConfig = PrekSmartTrackerConfig(),

    /**
     * 直播间相关配置
     */
    val room_settings: NpyRoomSettings = NpyRoomSettings(),

    /**
     * 设备信息配置
     */
    val device_info: DeviceInfo = DeviceInfo(),

    /**
     * biz host
     */
    val biz_host: BizHost = BizHost(),

    /**
     * 内存优化配置
     */
    val mem_sponge_config: MemSpongeConfig = MemSpongeConfig()

)
