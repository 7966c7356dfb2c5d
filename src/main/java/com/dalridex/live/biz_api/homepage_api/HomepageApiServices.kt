package com.dalridex.live.biz_api.homepage_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object HomepageApiServices : HomepageApi {
    /**
     * This runs once, on first access to the object. If ServiceManagerExt.getService returns null,
     * the !! throws and the object fails to initialize.
     */
    private val delegate: HomepageApi = ServiceManagerExt.getService(HomepageApi::class)!!

    override fun launchMainActivity(context: Context) {
        delegate.launchMainActivity(context)
    }
}
