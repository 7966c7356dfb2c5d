/*
 * Implements HomeworkOnlineApi by forwarding each call elsewhere. The guide call shows GuideDialog
 * with the given picture. The result call hands its data key and ids to ResultPageDelegate as a
 * live class. Both homework calls open the same SmartRouter webview route, passing the page
 * address as key_url.
 */
package com.dalridex.live.homework_online.plugin

import android.app.Activity
import android.content.Context
import com.bytedance.router.SmartRouter
import com.dalridex.live.biz_api.homework_online_api.HomeworkOnlineApi
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.homework_online.dialog.GuideDialog
import com.dalridex.live.result_page_api.ClassType
import com.dalridex.live.result_page_api.ResultPageDelegate
import com.dalridex.live.settings_api.NpySettingsDelegate
import com.dalridex.live.webview.WebViewType

class HomeworkOnlinePlugin : HomeworkOnlineApi {
    override fun showGuideDialog(context: Activity, picRes: String) {
        GuideDialog.show(context, picRes)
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
        ResultPageDelegate.launchResultPageWithContent(context, uniqueDataKey ?: "", ClassType.LIVE, classId, moduleType, courseType)
    }

    override fun launchHomeworkPage(
        context: Context, classId: String, moduleType: Int, enterFrom: String, courseType: Int,
        doWrong: Int
    ) {
        // The host is a fixed value when NpyApkConfigDelegate.isUseBoe is true, otherwise it is
        // lego_host from the settings' lego config; the rest of the URL is built the same way in
        // both cases.
        val host = if (NpyApkConfigDelegate.isUseBoe) "staging.example" else NpySettingsDelegate.legoConfig.lego_host
        // app_version is versionCode divided by 100, so with integer division a versionCode of
        // 12345 gives app_version=123.
        val url =
            "https://$host/elego/homework?class_id=$classId&module_type=$moduleType&enter_from=$enterFrom&course_type=$courseType&mobile=1&lego=2.0&do_wrong=$doWrong&aid=${NpyApkConfigDelegate.aid}&app_version=${NpyApkConfigDelegate.versionCode / 100}"

        SmartRouter.buildRoute(
                context,
                "//homework_online/homework_online_webview_activity"
        ).withParam(
                "key_url", url
        ).withParam(
            "key_type", WebViewType.LEGO.value
        ).open()
    }

    /**
     * Opens the same webview route with the caller's URL unchanged and, unlike launchHomeworkPage,
     * sets no key_type parameter.
     */
    override fun launchHomeworkPageForTest(context: Context, url: String) {
        SmartRouter.buildRoute(
            context,
            "//homework_online/homework_online_webview_activity"
        ).withParam(
            "key_url", url
        ).open()
    }
}
