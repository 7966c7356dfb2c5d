/*
 * Holds the immutable MvRx screen state for the expanded video player: playback position,
 * duration, play state, progress, volume, the immersive and first-done flags, the async
 * class-module response, vid and rewardAccount. Updates come from copy, which builds a new
 * instance instead of changing this one. equals, hashCode and toString each cover the same ten
 * fields in constructor order. Every method first offers its arguments to PatchProxy and, when the
 * result isSupported, returns the patched value instead of running its own body.
 */
package com.dalridex.live.expand_video.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_student_api.v1_get_class_module.Pb_NpyStudentApiGetClassModuleV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Every parameter has a default, so ExpandVideoState() gives position, duration, play state,
 * progress and rewardAccount all 0, volume 0.0f, both flags false, videoResponse Uninitialized and
 * an empty vid.
 */
public class ExpandVideoState constructor(public val currentPosition: Int = 0, public val duration: Int = 0, public val playState: Int = 0, public val progress: Int = 0, public val volume: Float = 0.0f, public val isImmersive: Boolean = false, public val isFirstDone: Boolean = false, public val videoResponse: Async<Pb_NpyStudentApiGetClassModuleV1.GetClassModuleV1Response> = Uninitialized, public val vid: String = "", public val rewardAccount: Int = 0) : MvRxState {

    public companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public operator fun component1(): Int {
        return currentPosition
    }

    /**
     * component10 backs the tenth slot of a destructuring declaration, so val (a, b, c, d, e, f,
     * g, h, i, j) = state binds j to rewardAccount.
     */
    public operator fun component10(): Int {
        return rewardAccount
    }

    public operator fun component2(): Int {
        return duration
    }

    public operator fun component3(): Int {
        return playState
    }

    public operator fun component4(): Int {
        return progress
    }

    public operator fun component5(): Float {
        return volume
    }

    public operator fun component6(): Boolean {
        return isImmersive
    }

    public operator fun component7(): Boolean {
        return isFirstDone
    }

    public operator fun component8(): Async<Pb_NpyStudentApiGetClassModuleV1.GetClassModuleV1Response> {
        return videoResponse
    }

    public operator fun component9(): String {
        return vid
    }

    public fun copy(currentPosition: Int = this.currentPosition, duration: Int = this.duration, playState: Int = this.playState, progress: Int = this.progress, volume: Float = this.volume, isImmersive: Boolean = this.isImmersive, isFirstDone: Boolean = this.isFirstDone, videoResponse: Async<Pb_NpyStudentApiGetClassModuleV1.GetClassModuleV1Response> = this.videoResponse, vid: String = this.vid, rewardAccount: Int = this.rewardAccount): ExpandVideoState {
        // The two Boolean flags go into the proxy argument array as bytes, 1 for true and 0 for
        // false.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(currentPosition, duration, playState, progress, volume, (if (isImmersive) 1 else 0).toByte(), (if (isFirstDone) 1 else 0).toByte(), videoResponse, vid, rewardAccount), this, changeQuickRedirect, false, 12789)
        if (proxy.isSupported) {
            return proxy.result as ExpandVideoState
        }
        // Omitted arguments take this instance's values, so copy(progress = 50) changes only
        // progress and keeps the other nine fields.
        return ExpandVideoState(currentPosition, duration, playState, progress, volume, isImmersive, isFirstDone, videoResponse, vid, rewardAccount)
    }

    public override fun equals(other: Any?): Boolean {
        val patchPlatform = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 12793)
        return if (patchPlatform.isSupported) {
            (patchPlatform.result as Boolean)
        } else {
            if (this !== other) {
                if (other is ExpandVideoState) {
                    // Float.compare is used for volume, so two NaN volumes count as equal and 0.0f
                    // differs from -0.0f, which agrees with the floatToIntBits value used in
                    // hashCode.
                    if (this.currentPosition == other.currentPosition && this.duration == other.duration && this.playState == other.playState && this.progress == other.progress && java.lang.Float.compare(this.volume, other.volume) == 0 && this.isImmersive == other.isImmersive && this.isFirstDone == other.isFirstDone && this.videoResponse == other.videoResponse && this.vid == other.vid && this.rewardAccount == other.rewardAccount) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                true
            }
        }
    }

    public override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12792)
        return if (proxy.isSupported) {
            (proxy.result as Int)
        } else {
            // Folds the fields in constructor order with multiplier 31; for example,
            // currentPosition 1 and duration 2 give 33, which is then multiplied by 31 and added
            // to playState. Int overflow wraps silently.
            var result = this.currentPosition * 31 + this.duration
            result = result * 31 + this.playState
            result = result * 31 + this.progress
            result = result * 31 + java.lang.Float.floatToIntBits(this.volume)
            result = result * 31 + (if (this.isImmersive) 1 else 0)
            result = result * 31 + (if (this.isFirstDone) 1 else 0)
            // videoResponse and vid contribute their own hashCode values, so equal Async and
            // String values hash alike.
            result = result * 31 + this.videoResponse.hashCode()
            result = result * 31 + this.vid.hashCode()
            result * 31 + this.rewardAccount
        }
    }

    public override fun toString(): String {
        val patchPlatform = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12791)
        return if (patchPlatform.isSupported) {
            (patchPlatform.result as String)
        } else {
            "ExpandVideoState(currentPosition=" + this.currentPosition + ", duration=" + this.duration + ", playState=" + this.playState + ", progress=" + this.progress + ", volume=" + this.volume + ", isImmersive=" + this.isImmersive + ", isFirstDone=" + this.isFirstDone + ", videoResponse=" + this.videoResponse + ", vid=" + this.vid + ", rewardAccount=" + this.rewardAccount + ")"
        }
    }
}
