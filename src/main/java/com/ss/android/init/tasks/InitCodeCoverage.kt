package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.dalridex.live.coverage.JacocoUtils

/**
 * Init task (InitCodeCoverage) that starts code coverage collection; JacocoUtils sets it up and
 * uploads only on the dev and monkey channels.
 */
class InitCodeCoverage : InitTask() {

    override fun run() {
        JacocoUtils.uploadCoverage()
    }
}
