/*
 * Triggers an app update check against the current top activity, except on channels whose name
 * starts with monkey.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.activity.ActivityStack
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.update_api.UpdateDelegate
import com.dallaren.android.log.LogDelegator

class CheckUpdateTask : InitTask() {
    override fun run() {
        // monkey 渠道不检测更新
        if (NpyApkConfigDelegate.channel.startsWith("monkey")) {
            LogDelegator.d(
                "",
                NpyApkConfigDelegate.channel + "渠道, 禁止拉取灰度"
            )
            // The match is case-sensitive and prefix-only. For example, monkey_test returns here
            // before the start log, while Monkey or test_monkey go on to the update check.
            return
        }
        LogDelegator.d("", "CheckUpdateTask start")
        UpdateDelegate.updateApp(ActivityStack.getTopActivity())
        LogDelegator.d("", "CheckUpdateTask end")
    }
}
