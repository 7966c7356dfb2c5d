/*
 * Service-manager contract for launching an admin screen and returning a key string and a flag.
 */
package com.dalridex.live.biz_api_admin_api

import android.content.Context

import com.bytedance.news.common.service.manager.IService

interface AdminApi: IService {
    fun launchAdmin(context: Context)

    fun getClearKey(): String

    fun isUseBoe(): Boolean
}
