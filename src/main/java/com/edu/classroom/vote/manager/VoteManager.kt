package com.edu.classroom.vote.manager

import com.edu.classroom.room.RoomLifecycleListener

import io.reactivex.subjects.c_2

/**
 * 投票管理
 */
interface VoteManager : RoomLifecycleListener {

    /**
     * 投票信息公布
     */
    fun getVoteInfoSubject(): c_2<VoteInfo>
}
