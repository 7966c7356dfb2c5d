package com.dalridex.live.calculate.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.viewModel
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.rank.rankText
import com.dalridex.live.calculate.rank.speedText
import com.dalridex.live.calculate.viewmodel.RankViewModel
import com.dalridex.live.ui.ListFrameActivity

/**
 * A checkpoint's leaderboard: the student's own rank on top, then everyone's rank, name and speed.
 */
class CalculateRankListActivity : ListFrameActivity() {

    companion object {
        private const val KEY_CHECK_POINT_ID = "check_point_id"

        fun launch(context: Context, checkPointId: String) {
            start(context, Intent(context, CalculateRankListActivity::class.java).putExtra(KEY_CHECK_POINT_ID, checkPointId))
        }
    }

    private val viewModel: RankViewModel by viewModel()

    override val titleRes = R.string.calculate_rank_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.subscribe(this) { state ->
            val me = state.myRankInfo
            header().text = "${rankText(me.rank)}  ${me.name ?: ""}  ${speedText(me.avgDuration)}"
            setRows(state.rankList.map { "${rankText(it.rank)}  ${it.name ?: ""}  ${speedText(it.avgDuration)}" to null })
        }
        viewModel.fetchRank(intent.getStringExtra(KEY_CHECK_POINT_ID) ?: "")
    }
}
