/*
 * Loads in two steps: pullLevelList fills the level list and selected level, and the subscriber
 * then pulls that level's evaluations the first time it sees a new selected level. Each state
 * redraws the header and goes to the Epoxy controller, which builds the cards. A card tap goes
 * through open, which reads the current state, stores the focus and starts the report or the
 * evaluation page. The evaluation page gets a request code, and onActivityResult answers it by
 * pulling the shown level again.
 */
package com.dalridex.live.evaluation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate
import com.dalridex.live.evaluation.R
import com.dalridex.live.evaluation.viewmodel.SubjectEvaluationState
import com.dalridex.live.evaluation.viewmodel.SubjectEvaluationViewModel
import com.dalridex.live.ui.card.EvalCardViewModel
import com.dallaren.android.ui.dimen.dp2px

/**
 * The subject evaluations of a level as cards: the header shows the level (tapping it moves to the
 * next one), each evaluation opens its web evaluation page, or its report once one exists; the
 * one in focus has its button highlighted. Back from an evaluation page the level's list loads
 * again, so an evaluation handed in there shows its report.
 */
class SubjectEvaluationListActivity : AppCompatActivity() {

    companion object {
        private const val KEY_COURSE_ID = "course_id"
        /**
         * Request code that onActivityResult checks to know the evaluation page has closed.
         */
        const val REQUEST_EVALUATION = 2

        fun launch(context: Context) {
            val intent = Intent(context, SubjectEvaluationListActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: SubjectEvaluationViewModel by viewModel()

    /**
     * Level whose list was last requested; the subscriber compares against it so each state does
     * not pull the list again.
     */
    private var shownLevel: Int? = null

    /**
     * Read lazily so that intent is available; a missing extra gives an empty course id.
     */
    private val courseId by lazy { intent.getStringExtra(KEY_COURSE_ID) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.evaluation_subject_list_activity)
        findViewById<View>(R.id.evalBack).setOnClickListener { finish() }
        val header = findViewById<TextView>(R.id.tvLevel)
        val cards = findViewById<EpoxyRecyclerView>(R.id.rvSubject)
        cards.layoutManager = LinearLayoutManager(this)
        val controller = CardController()
        cards.setController(controller)
        viewModel.subscribe(this) { state ->
            val levels = state.levelList.orEmpty()
            val selected = state.selectedLevel
            header.text = selected?.let { getString(R.string.evaluation_subject_level, it.level) } ?: ""
            // INVISIBLE keeps the header's space while no level is selected.
            header.visibility = if (selected == null) View.INVISIBLE else View.VISIBLE
            header.setOnClickListener {
                // Cycles to the next level: with three levels and the third selected, (2 + 1) % 3
                // = 0 selects the first; a selected level not found gives -1 + 1 = 0, the first
                // too.
                if (levels.isNotEmpty()) viewModel.selectLevel((levels.indexOf(selected) + 1) % levels.size)
            }
            // A newly selected level loads its evaluations.
            if (selected != null && selected.level != shownLevel) {
                // Stored before pulling, so states emitted while the list loads do not start the
                // same request again.
                shownLevel = selected.level
                viewModel.pullEvaluationList(selected.level, courseId)
            }
            controller.setData(state)
        }
        viewModel.pullLevelList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code reloads, so backing out of an evaluation page also refreshes the list.
        if (requestCode == REQUEST_EVALUATION) shownLevel?.let { viewModel.pullEvaluationList(it, courseId) }
    }

    /** The card's listener stays bound while the card's data changes, so the evaluation is read at the tap. */
    private fun open(index: Int) = withState(viewModel) { state ->
        val eval = state.subjectEvaluationListData?.evaluationList?.getOrNull(index) ?: return@withState
        // The course focus is kept as it was, -1 when there is no focus helper.
        viewModel.setFocusIndexes(index, state.focusHelper?.curCourseFocusIndex ?: -1)
        if (eval.hasReport) {
            EvaluationApiDelegate.launchEvalReport(this, eval.title ?: "", eval.id ?: "", eval.cocosUrl ?: "",
                eval.type, eval.status, eval.hasReport, eval.grade)
        } else {
            EvaluationApiDelegate.launchEvalPage(this, eval.title ?: "", eval.id ?: "", eval.cocosUrl ?: "",
                eval.type, eval.status, eval.hasReport, eval.grade, REQUEST_EVALUATION)
        }
    }

    private inner class CardController : TypedEpoxyController<SubjectEvaluationState>() {
        override fun buildModels(state: SubjectEvaluationState) {
            // Focus -1 highlights no card.
            val focus = state.focusHelper?.curEvaluationFocusIndex ?: -1
            state.subjectEvaluationListData?.evaluationList.orEmpty().forEachIndexed { index, eval ->
                val description = eval.description.orEmpty()
                // An empty or null description hides the subtitle instead of showing a blank line;
                // an evaluation with a report shows the star animation and the report label on its
                // button.
                EvalCardViewModel()
                    .id(eval.id ?: index.toString())
                    .setTitleTextValue(eval.title ?: "")
                    .setImageValue(eval.coverUri ?: "")
                    .setSubTitleTextValue(description)
                    .setShowSubTitleValue(description.isNotEmpty())
                    .setLottieStarValue(eval.hasReport)
                    .setLeftBtnTextResValue(if (eval.hasReport) R.string.evaluation_card_report else R.string.evaluation_start_button)
                    .setLeftBtnTextColorValue(if (index == focus) R.color.global_text_white else R.color.global_text_black)
                    .setLeftBtnBgValue(if (index == focus) R.drawable.evaluation_btn_highlight_bg else R.drawable.evaluation_btn_bg)
                    .setBtnMarginTopValue(8.dp2px())
                    .setLeftBtnClickListenerFn { open(index) }
                    .setItemClickListenerFn { open(index) }
                    .addTo(this)
            }
        }
    }
}
