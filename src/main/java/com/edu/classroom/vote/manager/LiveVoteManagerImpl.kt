/*
 * Passes the room id, repository and dispatcher straight to VoteManagerImpl, adding no behavior
 * but a private copy of the room id.
 */
package com.edu.classroom.vote.manager

import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.vote.repo.VoteRepository

class LiveVoteManagerImpl(
    private val roomId: String,
    voteRepo: VoteRepository,
    messageDispatcher: MessageDispatcher
) : VoteManagerImpl(roomId, voteRepo, messageDispatcher)
