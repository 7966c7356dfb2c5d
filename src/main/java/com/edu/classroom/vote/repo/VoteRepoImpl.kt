/*
 * Implements the empty VoteRepository by holding a VoteApi service built from the shared Retrofit
 * instance.
 */
package com.edu.classroom.vote.repo

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.vote.api.VoteApi

class VoteRepoImpl: VoteRepository {
    companion object {

    }

    private val voteApi = ClassroomConfig.get().retrofit.create(VoteApi::class.java)

}
