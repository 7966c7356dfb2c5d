/*
 * A status carrying a FollowLevel plus four optional details with defaults, of which only level is
 * public. toString, hashCode and equals check PatchProxy through patchRedirect first. They fall
 * back to the field-based code only when no proxied result is supported.
 */
package com.edu.classroom.follow.api.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import edu.drariza.follow.FollowLevel

/**
 * The default resultType is -1 and isNotify is false, so StopState(level) and StopState(level, -1)
 * are equal and hash the same.
 */
class StopState(
    val level: FollowLevel,
    private val resultType: Int = -1,
    private val followId: String = "",
    private val stimulateContent: String = "",
    private val isNotify: Boolean = false
) : AudioFollowStatus() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 6755)
        if (result.isSupported) {
            return result.result as String
        }
        return "StopState(level=$level, resultType=$resultType, followId=$followId, stimulateContent=$stimulateContent, isNotify=$isNotify)"
    }

    /**
     * Chains level, resultType, followId and stimulateContent by factor 31 and ends with 1 or 0
     * for isNotify. Int.hashCode returns the value itself, so the default resultType adds -1 at
     * its step.
     */
    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 6756)
        if (result.isSupported) {
            return result.result as Int
        }
        return (((((((this.level.hashCode() * 31) + resultType.hashCode()) * 31) + followId.hashCode()) * 31) + stimulateContent.hashCode()) * 31) + (if (isNotify) 1 else 0)
    }

    /**
     * Identity returns true; otherwise a StopState matches only when all five fields are equal,
     * the same fields hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 6757)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this !== other) {
            if (other is StopState) {
                val otherState = other
                if ((this.level == otherState.level) && (this.resultType == otherState.resultType) && (this.followId == otherState.followId) && (this.stimulateContent == otherState.stimulateContent) && (this.isNotify == otherState.isNotify)) {
                    return true
                }
            }
            return false
        }
        return true
    }
}
