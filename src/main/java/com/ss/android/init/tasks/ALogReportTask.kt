/*
 * Calls SlardarMonitorDelegator.uploadRecentAlog once, passing the fixed argument 6, the
 * ENTER_HOMEPAGE label and the uploadCustomExceptionLimitHour value from the current
 * ALogModelHolder log model. Debug logs mark the start and end.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.dallaren.android.ALogModelHolder
import com.dallaren.android.SlardarMonitorDelegator
import com.dallaren.android.log.LogDelegator

class ALogReportTask : InitTask() {
    override fun run() {
        LogDelegator.d("", "ALogReportTask start")
        SlardarMonitorDelegator.uploadRecentAlog(
            6,
            "ENTER_HOMEPAGE",
            ALogModelHolder.getLogModel().uploadCustomExceptionLimitHour
        )
        LogDelegator.d("", "ALogReportTask end")
    }
}
