/*
 * Property reference to CommonVideoState.volume; get casts its receiver, so any other receiver,
 * including null, throws.
 */
package com.dalridex.live.ui.video

import kotlin.jvm.internal.PropertyReference1Impl

internal object VolumeProperty : PropertyReference1Impl(
    CommonVideoState::class,
    "volume",
    "getVolume()F"
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CommonVideoState).volume
    }
}
