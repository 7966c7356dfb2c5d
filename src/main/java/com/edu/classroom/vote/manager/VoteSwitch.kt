package com.edu.classroom.vote.manager

/**
 * Phase of the current vote as the room's fsm announces it. value is what the vote log records.
 */
enum class VoteSwitch(val value: Int) {
    Unspecified(0),
    VoteBegin(1),
    VoteEnd(2),
    VoteClose(3)
}
