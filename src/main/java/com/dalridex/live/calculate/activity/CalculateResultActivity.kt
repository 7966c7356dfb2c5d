/*
 * Takes the interaction id from the intent and passes it to fetchInteractionDetail at the end of
 * onCreate, after the subscription is in place. On each state change it binds the bar buttons
 * again and fills the header once both the checkpoint result and the interaction detail are
 * present. It also rebuilds the quiz rows. Sharing runs in a main-thread coroutine scope owned by
 * the activity and cancelled in onDestroy. The view model's share flag hides the share button
 * while a picture is being built.
 */
package com.dalridex.live.calculate.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.viewModel
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.view.ResultItemViewModel
import com.dalridex.live.calculate.viewmodel.CalculateResultState
import com.dalridex.live.calculate.viewmodel.CalculateResultViewModel
import com.dalridex.live.share.ShareData
import com.dalridex.live.share.ShareHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A round's result: the checkpoint, the stars won, passed or not and the right answers of all,
 * the way on to the next checkpoint once it is open, then every quiz with the answer given, two a
 * row. The bar opens the checkpoint's leaderboard and, once the result is there, shares its
 * picture.
 */
class CalculateResultActivity : AppCompatActivity() {

    companion object {
        private const val KEY_INTERACTION_ID = "interaction_id"
        private const val KEY_NEED_ANIM = "need_anim"

        fun launch(context: Context, interactionId: String, needAnim: Boolean) {
            val intent = Intent(context, CalculateResultActivity::class.java)
                .putExtra(KEY_INTERACTION_ID, interactionId).putExtra(KEY_NEED_ANIM, needAnim)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: CalculateResultViewModel by viewModel()
    /**
     * Runs on the main dispatcher, so the share panel opens on the UI thread once the picture is
     * ready.
     */
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calculate_activity_result)
        findViewById<View>(R.id.resultBack).setOnClickListener { finish() }
        val list = findViewById<EpoxyRecyclerView>(R.id.resultList).apply { layoutManager = LinearLayoutManager(this@CalculateResultActivity) }
        val stars = listOf(R.id.resultStar1, R.id.resultStar2, R.id.resultStar3).map { findViewById<ImageView>(it) }
        viewModel.subscribe(this) { state ->
            val data = state.checkpointResultData
            val interaction = state.interactionDetailData
            // The listener is set again with each state, so a tap uses the latest interaction.
            // Before the detail loads, the checkpoint id is null and the tap does nothing.
            findViewById<View>(R.id.resultRank).setOnClickListener {
                interaction?.checkpointId?.let { CalculateRankListActivity.launch(this@CalculateResultActivity, it) }
            }
            findViewById<View>(R.id.resultShare).apply {
                visibility = if (state.enableShare && interaction != null) View.VISIBLE else View.GONE
                // The listener holds the state it was bound with, and the next state change
                // replaces it, so a tap shares the picture of the newest state.
                setOnClickListener { startShare(state) }
            }
            // The header needs both parts, so it keeps its earlier content until both have
            // arrived.
            if (data != null && interaction != null) {
                findViewById<TextView>(R.id.resultCheckpoint).text = interaction.checkpointName ?: ""
                // A star lights when its index is below the count. With a star count of 2, the
                // first two stars are light and the third is gray.
                stars.forEachIndexed { index, star ->
                    star.setImageResource(if (index < interaction.star) R.drawable.img_share_star_light_l else R.drawable.img_share_star_gray_l)
                }
                // Only a passStatus of 1 counts as passed. Any other value shows the fail text.
                findViewById<TextView>(R.id.resultPass).setText(if (data.passStatus == 1) R.string.calculate_result_pass else R.string.calculate_result_fail)
                findViewById<TextView>(R.id.resultRightCount).text =
                    getString(R.string.calculate_result_right_count, interaction.rightCount.toInt(), interaction.quizCount.toInt())
                val next = data.nextCheckpointId
                findViewById<TextView>(R.id.resultNext).apply {
                    // The next checkpoint shows only when its id is neither null nor empty. A
                    // hidden view takes no taps, so its listener only runs when there is an id.
                    visibility = if (next.isNullOrEmpty()) View.GONE else View.VISIBLE
                    setOnClickListener {
                        CalculateAnswerActivity.launch(this@CalculateResultActivity, next ?: "", "result")
                        // Closing the result means going back from the next round does not land on
                        // this page.
                        finish()
                    }
                }
            }
            list.withModels {
                // Two quizzes a row; a row with one quiz hides its second half.
                state.interactionDetailDoubleList.forEachIndexed { index, group ->
                    val second = group.secondItemData
                    val model = ResultItemViewModel()
                    // Rows are keyed by their position in the double list.
                    model.id("result_row_$index")
                    model.firstItemQuestion(group.firstItemData.question)
                        .firstItemResult(group.firstItemData.result)
                        .firstItemAnswer(group.firstItemData.answer)
                        .secondItemVisible(second != null)
                    if (second != null) {
                        model.secondItemQuestion(second.question).secondItemResult(second.result).secondItemAnswer(second.answer)
                    }
                    model.addTo(this)
                }
            }
        }
        viewModel.fetchInteractionDetail(intent.getStringExtra(KEY_INTERACTION_ID) ?: "")
    }

    /** Builds the result's share picture, then opens the share panel with it; one at a time. */
    private fun startShare(state: CalculateResultState) {
        // Without both the result and the detail, nothing changes and the share flag stays on.
        val data = state.checkpointResultData ?: return
        val interaction = state.interactionDetailData ?: return
        // Turning the flag off hides the share button through the subscription, so a second tap
        // cannot start another picture. It is turned back on after the panel opens.
        viewModel.updateShareState(false)
        scope.launch {
            val bitmap = viewModel.createShareBitmap(this@CalculateResultActivity, data.studentName ?: "",
                data.studentAvatar ?: "", state.qrCodeUrl, interaction, state.interactionDetailSingleList)
            ShareHelper.showShareDialog(this@CalculateResultActivity, ShareData(activity = this@CalculateResultActivity, imageBitmap = bitmap))
            viewModel.updateShareState(true)
        }
    }

    override fun onDestroy() {
        // Cancelling first drops a picture still being built, so the panel never opens for a
        // destroyed activity.
        scope.cancel()
        super.onDestroy()
    }
}
