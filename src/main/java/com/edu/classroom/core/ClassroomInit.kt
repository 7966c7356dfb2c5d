package com.edu.classroom.core

import android.content.Context
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.config.ClassroomInitScope

/**
 * Sets the classroom up for the host app: the block fills the configuration (app, account,
 * network, business, quality and setting sections), which becomes the current ClassroomConfig.
 */
fun initClassroom(context: Context, block: ClassroomInitScope.() -> Unit) {
    ClassroomConfig.init(ClassroomInitScope(context.applicationContext ?: context).apply(block).build())
}
