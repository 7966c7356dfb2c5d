/*
 * Forwards each homework call unchanged to the HomeworkOnlineApi implementation that
 * ServiceManagerExt.getService returns. The lookup runs once, when the object is first accessed.
 */
package com.dalridex.live.biz_api.homework_online_api

import android.app.Activity
import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object HomeworkOnlineApiDelegate : HomeworkOnlineApi {
    /**
     * If getService returns null, the !! throws while the object initializes, so the first call to
     * any method fails.
     */
    private val delegate: HomeworkOnlineApi = ServiceManagerExt.getService(HomeworkOnlineApi::class)!!

    override fun launchHomeworkPage(
        context: Context,
        classId: String,
        moduleType: Int,
        enterFrom: String,
        courseType: Int,
        doWrong: Int
    ) {
        delegate.launchHomeworkPage(context, classId, moduleType, enterFrom, courseType, doWrong)
    }

    override fun launchHomeworkPageForTest(context: Context, url: String) {
        delegate.launchHomeworkPageForTest(context, url)
    }

    override fun launchResultPage(
        context: Context,
        classId: String,
        moduleType: Int,
        courseType: Int,
        enterFrom: String,
        rewardCount: Int,
        uniqueDataKey: String
    ) {
        // Arguments keep the declared order, with courseType before enterFrom, unlike
        // launchHomeworkPage.
        delegate.launchResultPage(
            context,
            classId,
            moduleType,
            courseType,
            enterFrom,
            rewardCount,
            uniqueDataKey
        )
    }

    override fun showGuideDialog(context: Activity, picRes: String) {
        delegate.showGuideDialog(context, picRes)
    }
}
