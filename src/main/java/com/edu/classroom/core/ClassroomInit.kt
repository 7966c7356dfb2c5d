package com.edu.classroom.core

import android.app.Application
import android.content.Context
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.config.ClassroomInitScope
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.channel.ChannelManagerAgent

/**
 * Sets the classroom up for the host app: the block fills the configuration (app, account,
 * network, business, quality and setting sections), which becomes the current ClassroomConfig;
 * then the classroom settings are fetched and the message channel (dispatcher, priority and poll
 * channels) is set up for the rooms.
 */
fun initClassroom(context: Context, block: ClassroomInitScope.() -> Unit) {
    ClassroomConfig.init(ClassroomInitScope(context.applicationContext ?: context).apply(block).build())
    ClassroomSettingsManager.initialize()
    ChannelManagerAgent.init((context.applicationContext ?: context) as Application)
}
