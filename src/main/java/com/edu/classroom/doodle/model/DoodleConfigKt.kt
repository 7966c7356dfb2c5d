/*
 * Builds a config from a builder lambda and installs it as the global instance in one step,
 * replacing any earlier one.
 */
@file:JvmName("DoodleConfigKt")

package com.edu.classroom.doodle.model

import android.content.Context
import com.edu.classroom.doodle.model.DoodleConfig.Builder

fun configure(context: Context, block: Builder.() -> Unit) {
    val builder = Builder(context)
    builder.block()
    DoodleConfig.setConfig(
        builder.build()
    )
}
