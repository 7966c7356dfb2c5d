/*
 * Loads the evaluation list through the view model and hands each state it emits to an Epoxy
 * controller, which builds one card per evaluation in a horizontal list that snaps page by page.
 * Scrolling and layout changes both rescale the visible pages through the transformer. Taps go
 * through open, which reads the current state, moves the focus and starts the report or start
 * page; the list is pulled again in onRestart.
 */
package com.dalridex.live.evaluation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate
import com.dalridex.live.evaluation.R
import com.dalridex.live.evaluation.animation.EvaluationViewAnimator
import com.dalridex.live.evaluation.transform.EntrancePageTransformer
import com.dalridex.live.evaluation.view.EntranceCardViewModel
import com.dalridex.live.evaluation.viewmodel.EntranceEvaluationState
import com.dalridex.live.evaluation.viewmodel.EntranceEvaluationViewModel
import com.dallaren.android.ui.dimen.dp2px

/**
 * The entrance evaluations (type 3) as pages of cards, the one in focus centred. "Look" opens an
 * evaluation's report once it has one, else its start page; the right button (the server's first
 * button, while unlocked) opens the start page.
 */
class EntranceEvaluationListActivity : AppCompatActivity() {

    companion object {
        /**
         * PAGE_TRANS_Y goes through dp2px before the transformer gets it; the two scale values are
         * handed on as they are.
         */
        private const val PAGE_TRANS_Y = 24
        private const val PIC_MIN_SCALE = 0.7f
        private const val TEXT_MIN_SCALE = 0.8f

        fun launch(context: Context) {
            val intent = Intent(context, EntranceEvaluationListActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: EntranceEvaluationViewModel by viewModel()

    private val transformer = EntrancePageTransformer(PAGE_TRANS_Y.dp2px(), PIC_MIN_SCALE, TEXT_MIN_SCALE)

    /**
     * Set on the first successful load, so the scroll to the focused page and the slide-up run
     * once, not on every state.
     */
    private var shown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.evaluation_entrance_list_activity)
        findViewById<android.view.View>(R.id.evalBack).setOnClickListener { finish() }
        val pages = findViewById<EpoxyRecyclerView>(R.id.rvEntrance)
        pages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The snap helper ends each fling with one page centred.
        PagerSnapHelper().attachToRecyclerView(pages)
        pages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = transformPages(recyclerView)
        })
        // The layout listener covers the first layout and size changes, when no scroll has
        // happened yet to trigger the transform.
        pages.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> transformPages(view as RecyclerView) }
        val controller = CardController()
        pages.setController(controller)
        viewModel.subscribe(this) { state ->
            controller.setData(state)
            if (!shown && state.async is Success) {
                shown = true
                // A null or negative focus index leaves the list at its start.
                state.curFocusIndex?.takeIf { it >= 0 }?.let { pages.scrollToPosition(it) }
                EvaluationViewAnimator.slideUp(pages)
            }
        }
        viewModel.pullEvaluationList()
    }

    /** Back from an evaluation or its report: the list loads again, so a report handed in shows. */
    override fun onRestart() {
        super.onRestart()
        viewModel.pullEvaluationList()
    }

    /** Each page is scaled by its distance from the centre, in page widths. */
    private fun transformPages(pages: RecyclerView) {
        val centre = pages.width / 2f
        for (i in 0 until pages.childCount) {
            val page = pages.getChildAt(i)
            // Offset example: list 1000 wide, page left 400 and width 600, so page centre 700 and
            // offset (700 - 500) / 600 ≈ 0.33. A page still 0 wide is skipped to avoid dividing by
            // zero.
            if (page.width > 0) transformer.transform(page, (page.left + page.width / 2f - centre) / page.width)
        }
    }

    /**
     * The card's listeners stay bound while the card's data changes, so the evaluation is read at
     * the tap; [look] opens its report once it has one.
     */
    private fun open(index: Int, look: Boolean) = withState(viewModel) { state ->
        val eval = state.evaluationList?.getOrNull(index) ?: return@withState
        // An index gone from the list after a reload has already returned above; otherwise focus
        // moves to the tapped card before either page opens.
        viewModel.setFocusIndex(index)
        if (look && eval.hasReport) {
            EvaluationApiDelegate.launchEntranceEvalReport(this, eval.id ?: "", eval.type, eval.grade.toString())
        } else {
            StartEvaluationActivity.launch(this, eval.id ?: "", eval.type, eval.grade.toString())
        }
    }

    private inner class CardController : TypedEpoxyController<EntranceEvaluationState>() {
        override fun buildModels(state: EntranceEvaluationState) {
            // A null list builds no cards. Ids fall back to the index when an evaluation has no
            // id.
            state.evaluationList.orEmpty().forEachIndexed { index, eval ->
                val button = eval.buttonList?.firstOrNull()
                // Only the first server button drives the right button; an evaluation with no
                // buttons gets a hidden right button, empty text and the plain colours.
                val highlight = button?.isHighlight == 1
                EntranceCardViewModel()
                    .id(eval.id ?: index.toString())
                    .image(eval.coverUri ?: "")
                    .evaluationName(eval.title ?: "")
                    .evaluationState(eval.status)
                    .showRecommend(index == state.newFocusIndex)
                    .leftBtnClickListener { _, _, _, _ -> open(index, true) }
                    .showRightBtn(button?.isUnlock == 1)
                    .rightBtnText(button?.buttonName ?: "")
                    .rightBtnTextColor(if (highlight) R.color.global_text_white else R.color.global_text_black)
                    .rightBtnBg(if (highlight) R.drawable.evaluation_btn_highlight_bg else R.drawable.evaluation_btn_bg)
                    .rightBtnClickListener { _, _, _, _ -> open(index, false) }
                    .addTo(this)
            }
        }
    }
}
