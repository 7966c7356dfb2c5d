package com.dalridex.live.biz_api.homepage_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

/**
 * HomepageApiServices forwards every call to the instance that ServiceManagerExt.getService returns for
 * this interface.
 */
interface HomepageApi : IService {
    fun launchMainActivity(context: Context)
}
