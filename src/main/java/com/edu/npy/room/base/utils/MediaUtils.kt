/*
 * Formats a duration in seconds with DateUtils.formatElapsedTime and drops one leading zero, so 65
 * gives "1:05" rather than "01:05".
 */
package com.edu.npy.room.base.utils

import android.text.format.DateUtils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object MediaUtils {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    fun formatDuration(duration: Long): String {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(duration), this, patchRedirect, false, 13524)
        if (patchResult.isSupported) return patchResult.result as String

        val dateStr: String = DateUtils.formatElapsedTime(duration).run {
            // Only the first character goes; an hour form such as 3725 → "1:02:05" has no leading
            // zero and passes unchanged.
            if (this.startsWith("0")) this.substring(1, this.length) else this
        }
        return dateStr
    }

}
