/*
 * Each fetchRank call sends one request on the network scheduler. execute turns every stage of
 * that call into a new state copy, so rankResponse follows loading, success and failure.
 */
package com.dalridex.live.calculate.viewmodel

import com.bytedance.npy_student_api.v1_get_checkpoint_leaderboard.Pb_NpyStudentApiGetCheckpointLeaderBoardV1
import com.dalridex.live.api.checkpointLeaderBoard
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

/**
 * Loads a checkpoint's leaderboard: the student's own entry and the others in server order.
 */
class RankViewModel(initialState: RankState) : BaseMvRxViewModel<RankState>(initialState) {

    fun fetchRank(checkPointId: String) {
        val request = Pb_NpyStudentApiGetCheckpointLeaderBoardV1.GetCheckpointLeaderBoardV1Request()
        request.checkpointId = checkPointId
        checkpointLeaderBoard(request)
            .subscribeOn(PrekScheduler.network())
            .execute { async ->
                val board = async()?.data?.checkpointLeaderboard
                // Without a board (still loading, failed, or no data) only the async status
                // changes, and the previous rank entries stay on screen.
                if (board == null) {
                    copy(rankResponse = async)
                } else {
                    // A missing self entry keeps the earlier one, but a missing others list
                    // empties rankList. For example, a reply with only the student's own entry
                    // shows that entry next to an empty board.
                    copy(
                        rankResponse = async,
                        myRankInfo = board.selfLeaderboard ?: myRankInfo,
                        rankList = board.otherLeaderboard ?: emptyList()
                    )
                }
            }
    }
}
