/*
 * Forwards both museum game calls unchanged to the implementation that
 * ServiceManagerExt.getService returns, resolved once on first access. A null result makes the !!
 * throw, and the object fails to initialize.
 */
package com.dalridex.live.biz_api.museum_game_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object MuseumGameApiDelegate : MuseumGameApi {
    private val delegate: MuseumGameApi = ServiceManagerExt.getService(MuseumGameApi::class)!!

    override fun launchMuseumGame(context: Context, url: String) {
        delegate.launchMuseumGame(context, url)
    }

    override fun launchGameRestrictPage(context: Context, restrictType: Int) {
        delegate.launchGameRestrictPage(context, restrictType)
    }
}
