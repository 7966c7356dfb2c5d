package com.dalridex.live.my_course

import android.content.Context
import android.content.Intent
import com.airbnb.mvrx.viewModel
import com.dalridex.live.baseapp.inputcontrol.simpleController
import com.dalridex.live.card.lesson.renderCard
import com.dalridex.live.my_course.viewmodel.TrialCardListViewModel
import com.dalridex.live.my_course.viewmodel.TrialCardListState
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController

/**
 * The trial classes as class cards. Opened from "my course" (enterFrom 1, for users without a formal course) all trial classes show; from elsewhere only those of the trial course type.
 */
class TrialCardListActivity : CourseListActivity() {

    companion object {
        private const val KEY_ENTER_FROM = "enter_from"
        fun start(context: Context, enterFrom: Int) {
            val intent = Intent(context, TrialCardListActivity::class.java)
            intent.putExtra(KEY_ENTER_FROM, enterFrom)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: TrialCardListViewModel by viewModel()

    override fun refreshData() {
        viewModel.loadTrialClassList(intent.getIntExtra(KEY_ENTER_FROM, 2) == 1)
    }

    override fun createController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        state.cardList.forEachIndexed { index, card ->
            card.renderCard(index, this, this@TrialCardListActivity, "trial")
        }
    }
}
