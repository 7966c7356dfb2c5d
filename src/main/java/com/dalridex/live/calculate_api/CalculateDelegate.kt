/*
 * Lets callers reach the feature through a plain object, without holding a service reference. Each
 * override passes its arguments through unchanged and returns what the implementation returns.
 */
package com.dalridex.live.calculate_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

/**
 * Forwards every call to the CalculateApi implementation looked up once, on first use; a null
 * lookup throws there.
 */
object CalculateDelegate : CalculateApi {
    /**
     * This runs in the object's initializer, so a missing service makes the first access fail with
     * an initializer error. Later accesses of the object then fail as well.
     */
    private val delegate: CalculateApi = ServiceManagerExt.getService(CalculateApi::class)!!

    override fun launchCalculateHome(context: Context) = delegate.launchCalculateHome(context)

    override fun launchCalculateRecord(context: Context) = delegate.launchCalculateRecord(context)

    override fun launchCalculateMistakeBook(context: Context) = delegate.launchCalculateMistakeBook(context)

    override fun launchCalculateResultPage(context: Context, interactionId: String, needAnim: Boolean) =
        delegate.launchCalculateResultPage(context, interactionId, needAnim)

    override fun launchRank(context: Context, checkPointId: String) = delegate.launchRank(context, checkPointId)

    override fun launchAnswer(context: Context, checkPointId: String, enterFrom: String) =
        delegate.launchAnswer(context, checkPointId, enterFrom)
}
