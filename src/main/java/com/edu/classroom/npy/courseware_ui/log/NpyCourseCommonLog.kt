package com.edu.classroom.npy.courseware_ui.log

import com.edu.room.base.feedback.ClassroomLogger

/**
 * 教室通用日志
 */
object NpyCourseCommonLog : ClassroomLogger("courseware")
