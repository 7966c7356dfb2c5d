/*
 * Initialises the share helper with the application object, bracketed by start and end debug lines
 * under the mPaaSInit tag.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.share.ShareHelper
import com.dallaren.android.log.LogDelegator

/**
 * @description: 初始化分享 SDK
 */
class ShareInitTask : InitTask() {

    override fun run() {
        LogDelegator.d("mPaaSInit", "ShareInitTask start")
        ShareHelper.init(NpyApkConfigDelegate.application)
        LogDelegator.d("mPaaSInit", "ShareInitTask end")
    }
}
