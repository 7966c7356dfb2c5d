/*
 * Service contract for opening a URL from a Context, with useRouter defaulting to true.
 */
package com.dalridex.live.protocol_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IProtocolService : IService {
    fun launchProtocol(context: Context, url: String, useRouter: Boolean = true)
}
