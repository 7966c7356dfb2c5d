/*
 * Property reference to CommonVideoState.curSpeed; get casts its receiver, so any other receiver,
 * including null, makes it throw.
 */
package com.dalridex.live.ui.video

import kotlin.jvm.internal.PropertyReference1Impl

internal object CurSpeedProperty : PropertyReference1Impl(
    CommonVideoState::class,
    "curSpeed",
    "getCurSpeed()F"
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CommonVideoState).curSpeed
    }
}
