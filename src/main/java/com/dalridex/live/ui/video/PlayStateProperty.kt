/*
 * Property reference to CommonVideoState.playState; get casts the receiver, so any other receiver,
 * including null, makes it throw.
 */
package com.dalridex.live.ui.video

import kotlin.jvm.internal.PropertyReference1Impl

internal object PlayStateProperty : PropertyReference1Impl(
    CommonVideoState::class,
    "playState",
    "getPlayState()I"
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CommonVideoState).playState
    }
}
