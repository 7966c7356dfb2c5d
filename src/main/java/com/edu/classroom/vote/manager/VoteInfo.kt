/*
 * Bundles vote data, switch and a status that is private and cannot be read from outside.
 */
package com.edu.classroom.vote.manager

import edu.drariza.vote.VoteData

class VoteInfo(
    val voteData: VoteData,
    val voteSwitch: VoteSwitch,
    private val voteStatus: VoteStatus
)
