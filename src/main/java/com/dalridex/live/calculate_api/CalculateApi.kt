package com.dalridex.live.calculate_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

/**
 * Entry points of the mental-arithmetic feature, served by CalculatePlugin and reached through
 * CalculateDelegate.
 */
interface CalculateApi : IService {
    fun launchCalculateHome(context: Context)

    fun launchCalculateRecord(context: Context)

    fun launchCalculateMistakeBook(context: Context)

    fun launchCalculateResultPage(context: Context, interactionId: String, needAnim: Boolean)

    fun launchRank(context: Context, checkPointId: String)

    fun launchAnswer(context: Context, checkPointId: String, enterFrom: String)
}
