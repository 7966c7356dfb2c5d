/*
 * Contract for a service that supplies the base network URL.
 */
package com.dalridex.live.components.network

import com.bytedance.news.common.service.manager.IService

interface INetworkConst : IService {
    fun getBaseUrl(): String
}
