/*
 * Reads the checkpoint id that launch put in the intent and passes it to fetchRank as the last
 * step of onCreate, after the list and the subscription are set up. The list's models read the
 * view model's state each time they are built. Each state change fills the student's own row and
 * asks for a rebuild, so both the board and the own row follow the newest state.
 */
package com.dalridex.live.calculate.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.epoxyview.RankEmptyFooterViewModel
import com.dalridex.live.calculate.epoxyview.RankItemView
import com.dalridex.live.calculate.epoxyview.RankItemViewModel
import com.dalridex.live.calculate.viewmodel.RankViewModel

/**
 * A checkpoint's leaderboard: the student's own place on top, then everyone's place (the first
 * three with their medals), name and speed; an empty board says nobody finished the checkpoint.
 */
class CalculateRankListActivity : AppCompatActivity() {

    companion object {
        private const val KEY_CHECK_POINT_ID = "check_point_id"

        fun launch(context: Context, checkPointId: String) {
            val intent = Intent(context, CalculateRankListActivity::class.java).putExtra(KEY_CHECK_POINT_ID, checkPointId)
            // A context that is not an Activity has no task of its own to start into, so the
            // new-task flag is needed there.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: RankViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calculate_activity_rank)
        findViewById<View>(R.id.rankBack).setOnClickListener { finish() }
        val list = findViewById<EpoxyRecyclerView>(R.id.rankList)
        list.layoutManager = LinearLayoutManager(this)
        list.withModels {
            // Reads the current state at build time rather than taking it from the subscription,
            // so a rebuild requested from anywhere shows the latest entries.
            val state = withState(viewModel) { it }
            state.rankList.forEachIndexed { index, entry ->
                RankItemViewModel()
                    .id("rank $index")
                    .rank(entry.rank)
                    .name(entry.name ?: "")
                    .avatar(entry.avatar)
                    .speed(entry.avgDuration)
                    .addTo(this)
            }
            // The empty-board row stands in for the entries only when the list has none, so it
            // never shows beside real places.
            if (state.rankList.isEmpty()) RankEmptyFooterViewModel().id("rank empty").addTo(this)
        }
        viewModel.subscribe(this) { state ->
            val me = state.myRankInfo
            findViewById<RankItemView>(R.id.rankSelf).apply {
                setRank(me.rank)
                setName(me.name ?: "")
                setAvatar(me.avatar)
                setSpeed(me.avgDuration)
            }
            list.requestModelBuild()
        }
        // A missing extra becomes an empty id passed on as it is.
        viewModel.fetchRank(intent.getStringExtra(KEY_CHECK_POINT_ID) ?: "")
    }
}
