/*
 * Accepts UserState messages only when their seq_id is at least the highest one already accepted,
 * and records that highest value. It reports the value as its priority. Null states are always
 * rejected.
 */
package com.edu.classroom.message.filter

import com.edu.classroom.message.MessageFilter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.UserState

/**
 * 直播消息过滤器。
 * 丢弃 seq_id 小于已接收最大 seq_id 的消息。TODO：处理跳跃消息。
 * 跳跃消息指少几个 seq_id 的实时消息
 */

internal class UserStateFilter : MessageFilter<UserState?> {
    override val priority: Long
        get() = lastSeqId
    /**
     * Holds per-instance state, so each filter instance tracks its own ordering from 0.
     */
    private var lastSeqId = 0L

    override fun matches(state: UserState?): Boolean = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 7406).run {
        if (this.isSupported) {
            return@run this.result as Boolean
        }
        return@run if (state == null) {
            false
        } else if (state.seq_id >= lastSeqId) {
            lastSeqId = state.seq_id
            true
        } else {
            // ignore this state
            false
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
