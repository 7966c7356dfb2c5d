package com.edu.classroom.vote.manager

/**
 * Whether this user has submitted the current vote. value is what the vote log records.
 */
enum class VoteStatus(val value: Int) {
    UnCommitted(0),
    Committed(1)
}
