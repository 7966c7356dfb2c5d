/*
 * Property reference to CommonVideoState.progress; get casts its receiver, so a receiver of any
 * other type, or null, throws.
 */
package com.dalridex.live.ui.video

import kotlin.jvm.internal.PropertyReference1Impl

internal object ProgressProperty : PropertyReference1Impl(
    CommonVideoState::class,
    "progress",
    "getProgress()I"
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CommonVideoState).progress
    }
}
