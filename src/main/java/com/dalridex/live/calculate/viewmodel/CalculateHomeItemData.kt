/*
 * Holds one checkpoint entry as a Pb_NpyApiCommon.Checkpoint plus five read-only values: a current
 * flag, a star count and three Int values. Two instances are equal exactly when all six fields are
 * equal. equals, hashCode and toString each first pass the call to PatchProxy and return its
 * result whenever it reports isSupported; otherwise they run the field-by-field body below.
 */
package com.dalridex.live.calculate.viewmodel

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CalculateHomeItemData(
    val checkpoint: Pb_NpyApiCommon.Checkpoint,
    val isCurrent: Boolean,
    val starCount: Int,
    val popTextColor: Int,
    val stoneBgRes: Int,
    val numTextColor: Int,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 18956)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        if (other !is CalculateHomeItemData) return false

        // checkpoint is compared with its own equals, so item equality depends on how
        // Pb_NpyApiCommon.Checkpoint defines equality.
        if (checkpoint != other.checkpoint) return false
        if (isCurrent != other.isCurrent) return false
        if (starCount != other.starCount) return false
        if (popTextColor != other.popTextColor) return false
        if (stoneBgRes != other.stoneBgRes) return false
        if (numTextColor != other.numTextColor) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18955)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        var result = checkpoint.hashCode()
        // Fields fold in declaration order with factor 31, and Int overflow wraps silently; e.g.
        // checkpoint hash 0, isCurrent true, starCount 3 and the rest 0 give 1, 34, 1054, 32674,
        // then 1012894.
        result = 31 * result + (if (isCurrent) 1 else 0)
        result = 31 * result + starCount
        result = 31 * result + popTextColor
        result = 31 * result + stoneBgRes
        result = 31 * result + numTextColor
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18954)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "CalculateHomeItemData(checkpoint=$checkpoint, isCurrent=$isCurrent, starCount=$starCount, popTextColor=$popTextColor, stoneBgRes=$stoneBgRes, numTextColor=$numTextColor)"
    }
}
