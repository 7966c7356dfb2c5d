/*
 * Singleton that returns the registered AdminApi implementation's launch, key and flag results
 * unchanged, looking that implementation up once on first access.
 */
package com.dalridex.live.biz_api_admin_api

import android.content.Context

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object AdminApiServices: AdminApi {

    private val delegate: AdminApi = ServiceManagerExt.getService(AdminApi::class)!!

    override fun launchAdmin(context: Context) {
        delegate.launchAdmin(context)
    }

    override fun getClearKey(): String {
        return delegate.getClearKey()
    }

    override fun isUseBoe(): Boolean {
        return delegate.isUseBoe()
    }
}
