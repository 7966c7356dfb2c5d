/*
 * Holds four follow settings fixed at construction and compared by value. toString and hashCode
 * first ask PatchProxy, through the shared patchRedirect, for a replacement result. They return
 * that result when it is supported and otherwise fall back to their own field-based code.
 */
package com.edu.classroom.follow.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FollowConfig(
    private val lowVolumeTime: Long = 3,
    private val lowVolumeTipJustStart: Boolean = true,
    // 不给结果：是否提示失败
    private val showResultErrorTip: Boolean = false,
    // 跟读模块是否支持回放
    private val supportPlayback: Boolean = true
) {
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 6742)
        if (result.isSupported) {
            return result.result as String
        }
        return "FollowConfig(lowVolumeTime=$lowVolumeTime, lowVolumeTipJustStart=$lowVolumeTipJustStart, showResultErrorTip=$showResultErrorTip, supportPlayback=$supportPlayback)"
    }

    /**
     * Folds the fields with factor 31, each boolean counting 1 or 0; with the defaults (3, true,
     * false, true) this gives 3*31+1=94, 94*31+0=2914, 2914*31+1=90335.
     */
    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 6743)
        if (result.isSupported) {
            return result.result as Int
        }
        return ((((lowVolumeTime.hashCode() * 31 + (if (lowVolumeTipJustStart) 1 else 0)) * 31) + (if (showResultErrorTip) 1 else 0)) * 31) + (if (supportPlayback) 1 else 0)
    }

    companion object {
        /**
         * A single static field shared by every instance, so setting it affects the proxied calls
         * of all FollowConfig objects.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        // Identity returns true; otherwise only another FollowConfig with all four fields equal
        // matches, the same fields hashCode uses.
        if (this !== other) {
            if (other is FollowConfig) {
                val otherConfig = other
                if ((this.lowVolumeTime == otherConfig.lowVolumeTime) && (this.lowVolumeTipJustStart == otherConfig.lowVolumeTipJustStart) && (this.showResultErrorTip == otherConfig.showResultErrorTip) && (this.supportPlayback == otherConfig.supportPlayback)) {
                    return true
                }
            }
            return false
        }
        return true
    }
}
