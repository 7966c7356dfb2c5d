package com.dalridex.live.gecko_api

import com.bytedance.news.common.service.manager.IService

/**
 * Service key of the resource updater plug-in; the updates themselves are started by the init
 * task through GeckoManager.
 */
interface GeckoApi : IService
