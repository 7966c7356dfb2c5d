package com.bytedance.mpaas.monitor

import com.bytedance.news.common.service.manager.IService

/**
 * The monitoring service SDKs inside the app report through, looked up in the service table.
 */
interface ISDKMonitorService : IService
