package com.edu.classroom.npy.courseware_ui.log

import com.edu.room.base.feedback.ClassroomLogger

/**
 * 教室课件 预加载日志
 */
object NpyPreloadLog : ClassroomLogger("preload")
