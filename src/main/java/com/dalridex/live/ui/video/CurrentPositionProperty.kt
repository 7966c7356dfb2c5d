/*
 * Property reference to CommonVideoState.currentPosition; get casts its receiver first, so passing
 * anything else, including null, throws.
 */
package com.dalridex.live.ui.video

import kotlin.jvm.internal.PropertyReference1Impl

internal object CurrentPositionProperty : PropertyReference1Impl(
    CommonVideoState::class,
    "currentPosition",
    "getCurrentPosition()I"
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CommonVideoState).currentPosition
    }
}
