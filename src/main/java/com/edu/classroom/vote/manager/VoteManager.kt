/*
 * Defines a vote manager that also receives room lifecycle callbacks and exposes vote info both as
 * a Subject and as an Observable.
 */
package com.edu.classroom.vote.manager

import com.edu.classroom.room.RoomLifecycleListener

import io.reactivex.Observable
import io.reactivex.subjects.Subject

/**
 * 投票管理
 */
interface VoteManager : RoomLifecycleListener {

    /**
     * 投票信息公布
     */
    fun getVoteInfoSubject(): Subject<VoteInfo>

    fun observeVoteInfo(): Observable<VoteInfo>
}
