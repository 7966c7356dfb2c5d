/*
 * Holds MvRx state for a checkpoint leaderboard: one StudentLeaderboard entry held apart as
 * myRankInfo, the list of entries, and the Async leaderboard response. The defaults are a freshly
 * built StudentLeaderboard, an empty list and Uninitialized, so the state starts empty without
 * nulls. equals, hashCode and toString cover the three fields in that order, after first offering
 * each call to PatchProxy.
 */
package com.dalridex.live.calculate.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v1_get_checkpoint_leaderboard.Pb_NpyStudentApiGetCheckpointLeaderBoardV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class RankState(
    val myRankInfo: Pb_NpyApiCommon.StudentLeaderboard = Pb_NpyApiCommon.StudentLeaderboard(),
    val rankList: List<Pb_NpyApiCommon.StudentLeaderboard> = listOf(),
    val rankResponse: Async<Pb_NpyStudentApiGetCheckpointLeaderBoardV1.GetCheckpointLeaderBoardV1Response> = Uninitialized
) : MvRxState {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 19093)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return this === other ||
                other is RankState &&
                myRankInfo == other.myRankInfo &&
                rankList == other.rankList &&
                rankResponse == other.rankResponse
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19092)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // For example, field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026; swapping the first two
        // changes the result, which matches the ordered comparison in equals.
        return (myRankInfo.hashCode() * 31 + rankList.hashCode()) * 31 + rankResponse.hashCode()
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19091)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "RankState(myRankInfo=$myRankInfo, rankList=$rankList, rankResponse=$rankResponse)"
    }
}
