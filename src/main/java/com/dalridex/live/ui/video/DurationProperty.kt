/*
 * Property reference to CommonVideoState.duration; get casts the receiver before reading, so a
 * receiver of another type or null throws.
 */
package com.dalridex.live.ui.video

import kotlin.jvm.internal.PropertyReference1Impl

internal object DurationProperty : PropertyReference1Impl(
    CommonVideoState::class,
    "duration",
    "getDuration()I"
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CommonVideoState).duration
    }
}
