/*
 * Holds one private vote status, starting as UnCommitted, with no way to read or change it.
 */
package com.edu.classroom.vote.history

import com.edu.classroom.vote.manager.VoteStatus

/**
 * 投票记录
 */
class VoteHistory {
    private var status: VoteStatus = VoteStatus.UnCommitted
}
