/*
 * Writes vote-flow events to a CommonLog tagged vote. Each method packs its arguments into a
 * Bundle under fixed keys and logs it at info level under an event name. Option lists are copied
 * into a new ArrayList because Bundle.putIntegerArrayList takes an ArrayList rather than any List.
 */
package com.edu.classroom.vote.api

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog

object VoteLog : CommonLog("vote") {
    //收到新vote_id
    fun notifyNewVoteId(voteId: String) {
        Bundle().apply {
            putString("vote_id", voteId)
        }.let {
            info("new_vote_id", it)
        }
    }

    //通知投票状态变化
    fun notifyVoteStatus(voteId: String, voteSwitch: Int, voteStatus: Int) {
        Bundle().apply {
            putString("vote_id", voteId)
            putInt("vote_switch", voteSwitch)
            putInt("vote_status", voteStatus)
        }.let {
            info("notify_vote_status", it)
        }
    }

    //投票成功
    fun submitVoteOptionSuccess(voteId: String, selection: List<Int>, isLocal: Boolean) {
        Bundle().apply {
            putString("vote_id", voteId)
            // Copying also means later changes to the caller's list do not alter the logged
            // Bundle.
            putIntegerArrayList("option", arrayListOf<Int>().apply { addAll(selection) })
            putBoolean("isLocal", isLocal)
        }.let {
            info("submit_vote_option_success", it)
        }
    }

    //投票失败
    fun submitVoteOptionFailed(voteId: String, selection: List<Int>, isLocal: Boolean) {
        Bundle().apply {
            putString("vote_id", voteId)
            putIntegerArrayList("option", arrayListOf<Int>().apply { addAll(selection) })
            putBoolean("isLocal", isLocal)
        }.let {
            info("submit_vote_option_failed", it)
        }
    }

    /**
     * Logs the correct options under rightOption, together with whether the user had already
     * submitted.
     */
    fun getVoteRecordSuccess(voteId: String, isLocal: Boolean, hasSubmitted: Boolean, rightOptions: List<Int>) {
        Bundle().apply {
            putString("vote_id", voteId)
            putBoolean("isLocal", isLocal)
            putBoolean("hasSubmitted", hasSubmitted)
            putIntegerArrayList("rightOption", arrayListOf<Int>().apply { addAll(rightOptions) })
        }.let {
            info("get_vote_record_success", it)
        }
    }

    fun getVoteRecordFailed(voteId: String, isLocal: Boolean) {
        Bundle().apply {
            putString("vote_id", voteId)
            putBoolean("isLocal", isLocal)
        }.let {
            info("get_vote_record_failed", it)
        }
    }

    /**
     * Logs only the event name, with no Bundle of details.
     */
    fun getFullVoteRecordSuccess() {
        info("get_full_vote_record_success")
    }
}
