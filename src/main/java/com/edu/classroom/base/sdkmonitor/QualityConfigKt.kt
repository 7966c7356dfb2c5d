/*
 * Creates a builder, applies the configuration block to it, then builds the config.
 */
package com.edu.classroom.base.sdkmonitor

fun qualityConfig(block: QualityConfig.Builder.() -> Unit): QualityConfig {
    return QualityConfig.Builder().apply(block).build()
}
