/*
 * Declares the online homework service contract as an IService. Callers that omit doWrong or
 * rewardCount get 0, even when calling through the delegate object, whose overrides inherit these
 * defaults.
 */
package com.dalridex.live.biz_api.homework_online_api

import android.app.Activity
import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface HomeworkOnlineApi : IService {
    /**
     * 跳转在线作业页
     */
    fun launchHomeworkPage(
        context: Context,
        classId: String,
        moduleType: Int,
        enterFrom: String,
        courseType: Int,
        doWrong: Int = 0
    )

    /**
     * 跳转在线作业页
     */
    fun launchHomeworkPageForTest(
        context: Context,
        url: String
    )

    /**
     * 跳转在线作业结果页
     */
    fun launchResultPage(
        context: Context,
        classId: String,
        moduleType: Int,
        courseType: Int,
        enterFrom: String,
        rewardCount: Int = 0,
        uniqueDataKey: String = ""
    )

    /**
     * 显示引导弹窗
     */
    fun showGuideDialog(context: Activity, picRes: String)
}
