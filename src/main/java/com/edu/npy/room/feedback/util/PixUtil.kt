/*
 * Converts between dp and pixels using the context's display density, adding 0.5f to each result
 * and keeping it a Float; each call asks PatchProxy first.
 */
package com.edu.npy.room.feedback.util

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public object PixUtil {
    public fun dpToPx(context: Context, dp: Float): Float {
        val proxy = PatchProxy.proxy(arrayOf(context, java.lang.Float.valueOf(dp)), this, changeQuickRedirect, false, 10610)
        return if (proxy.isSupported) {
            (proxy.result as Float)
        } else {
            // For example, density 2.0 and dp 10 give 10 * 2.0 + 0.5 = 20.5.
            val scale = context.resources.displayMetrics.density
            (dp * scale + 0.5f)
        }
    }

    public fun pxToDp(context: Context, px: Float): Float {
        val proxy = PatchProxy.proxy(arrayOf(context, java.lang.Float.valueOf(px)), this, changeQuickRedirect, false, 10611)
        return if (proxy.isSupported) {
            (proxy.result as Float)
        } else {
            // For example, density 2.0 and px 20 give 20 / 2.0 + 0.5 = 10.5.
            val scale = context.resources.displayMetrics.density
            (px / scale + 0.5f)
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
