/*
 * Stateless mapping from RoomInfo to its room_name, shared as a single object instance.
 */
package com.edu.npy.room.live

import androidx.arch.core.util.Function
import com.meituan.robust.ChangeQuickRedirect
import edu.drariza.common.RoomInfo

object StudentLiveFragmentInitTitleFragment1811 : Function<RoomInfo, String> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(it: RoomInfo): String {
        return it.room_name
    }

}
