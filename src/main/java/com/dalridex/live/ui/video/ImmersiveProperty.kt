/*
 * Property reference to CommonVideoState.isImmersive, named by its JVM getter isImmersive; get
 * throws unless the receiver is that state.
 */
package com.dalridex.live.ui.video

import kotlin.jvm.internal.PropertyReference1Impl

internal object ImmersiveProperty : PropertyReference1Impl(
    CommonVideoState::class,
    "isImmersive",
    "isImmersive()Z"
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CommonVideoState).isImmersive
    }
}
