/*
 * Logs the student device monitor's start, stop and data upload through a ClassroomLogger
 * constructed with "monitor"; start and stop send a null Bundle.
 */
package com.edu.npy.room.live.monitor.devicedata.log

import android.os.Bundle
import com.edu.room.base.feedback.ClassroomLogger

/**
 * 学生设备数据监控Log采集
 */
object NpyMonitorLog : ClassroomLogger("monitor") {

    fun onStudentMonitorStart() {
        i("npy_student_monitor_start", null)
    }

    fun onStudentMonitorStop() {
        i("npy_student_monitor_stop", null)
    }

    fun onStudentDataUpload(result: String, data: String) {
        // Both strings go under same-named Bundle keys.
        i("npy_student_data_upload", Bundle().apply {
            putString("result", result)
            putString("data", data)
        })
    }
}
