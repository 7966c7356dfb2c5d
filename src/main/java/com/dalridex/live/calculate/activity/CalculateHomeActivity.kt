package com.dalridex.live.calculate.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dalridex.live.calculate.R
import com.dalridex.live.calculate.dialog.CalculateHomeGuideDialog
import com.dalridex.live.calculate.dialog.CalculateSceneDialog
import com.dalridex.live.calculate.view.CalculateHomeFooterClickModel
import com.dalridex.live.calculate.view.CalculateHomeFooterPlaceHolderModel
import com.dalridex.live.calculate.view.CalculateHomeFooterScene1Model
import com.dalridex.live.calculate.view.CalculateHomeItemModel
import com.dalridex.live.calculate.viewmodel.CalculateHomeState
import com.dalridex.live.calculate.viewmodel.CalculateHomeViewModel

/**
 * The checkpoints of the shown scene as stones on a path; an unlocked one starts a round. The
 * path ends with the way on to the next scene and the scene picker. Record and mistake book open
 * from the bar; the guide shows on the first visit, and the music starts once it is closed.
 */
class CalculateHomeActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, CalculateHomeActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: CalculateHomeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calculate_activity_home)
        findViewById<View>(R.id.calculateHomeBack).setOnClickListener { finish() }
        findViewById<View>(R.id.calculateHomeRecord).setOnClickListener {
            viewModel.onButtonClick("record")
            CalculateRecordActivity.launch(this)
        }
        findViewById<View>(R.id.calculateHomeMistakeBook).setOnClickListener {
            viewModel.onButtonClick("mistake_book")
            CalculateMistakeBookActivity.launch(this)
        }
        val list = findViewById<EpoxyRecyclerView>(R.id.calculateHomeList)
        list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // A scene newly shown starts at its current checkpoint, or at its first one, once its
        // stones are in the list.
        var shownScene: Any? = null
        var scrollTo = -1
        val controller = object : EpoxyController() {
            override fun buildModels() = buildStones(this)
        }
        controller.addModelBuildListener {
            if (scrollTo >= 0) list.scrollToPosition(scrollTo)
            scrollTo = -1
        }
        list.setController(controller)
        viewModel.subscribe(this) { state ->
            findViewById<TextView>(R.id.calculateHomeScene).text = state.curConfig.name ?: ""
            if (state.curConfig !== shownScene && state.curItemList.isNotEmpty()) {
                shownScene = state.curConfig
                scrollTo = state.curItemList.indexOfFirst { it.isCurrent }.coerceAtLeast(0)
            }
            controller.requestModelBuild()
        }
        CalculateHomeGuideDialog.show(this) { viewModel.start() }
    }

    /** The stones of the shown scene, then the way on to the next scene, the scene picker and a space. */
    private fun buildStones(controller: EpoxyController) = with(controller) {
        val state = withState(viewModel) { it }
        state.curItemList.forEach { item ->
            val checkpoint = item.checkpoint
            CalculateHomeItemModel()
                .setIdFromString("checkpoint ${checkpoint.checkpointId}")
                .setLevel(checkpoint.order.toString())
                .setStoneBg(item.stoneBgRes)
                .setStar(item.starCount)
                .setNumTextColor(item.numTextColor)
                .setPopTextColor(item.popTextColor)
                .setPopShow(item.isCurrent)
                .setPopText(getString(R.string.calculate_home_item_pop))
                .setClickListener(View.OnClickListener {
                    if (viewModel.isUnlocked(checkpoint)) {
                        CalculateAnswerActivity.launch(this@CalculateHomeActivity, checkpoint.checkpointId ?: "", "home")
                    }
                })
                .addTo(this)
        }
        if (state.sceneList.isEmpty()) return@with
        val shownPos = shownScenePos(state)
        // The footers keep the listener they were first bound with, so it reads the state when tapped.
        if (shownPos + 1 < state.sceneList.size) {
            CalculateHomeFooterScene1Model()
                .idString("next scene")
                .setClickListener(View.OnClickListener {
                    withState(viewModel) { viewModel.selectScene(shownScenePos(it) + 1) }
                })
                .addTo(this)
        }
        CalculateHomeFooterClickModel()
            .setText("more scenes")
            .setClickListener(View.OnClickListener {
                withState(viewModel) { s ->
                    CalculateSceneDialog.show(this@CalculateHomeActivity, s.sceneList) { viewModel.selectSceneAndReport(it) }
                }
            })
            .addTo(this)
        CalculateHomeFooterPlaceHolderModel().setIdFromString("place holder").addTo(this)
    }

    /** The scene on the path: the one picked, else the student's current one. */
    private fun shownScenePos(state: CalculateHomeState) =
        if (state.selectedScenePos == -1) state.currentScenePos else state.selectedScenePos

    /** The list is fetched again each time the page shows, so a round just played moves the current checkpoint on. */
    override fun onResume() {
        super.onResume()
        viewModel.fetchList()
        viewModel.resume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stop()
    }
}
