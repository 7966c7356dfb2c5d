/*
 * Lists the user's makeup classes. refreshData asks MakeupCardListViewModel to load them, and the
 * controller from createController renders one class card per cardList entry, with its index and
 * the source tag makeup.
 */
package com.dalridex.live.my_course

import android.content.Context
import android.content.Intent
import com.airbnb.mvrx.viewModel
import com.dalridex.live.baseapp.inputcontrol.simpleController
import com.dalridex.live.card.lesson.renderCard
import com.dalridex.live.my_course.viewmodel.MakeupCardListViewModel
import com.dalridex.live.my_course.viewmodel.MakeupCardListState
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController

/**
 * The makeup classes of the user as class cards.
 */
class MakeupCardListActivity : CourseListActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MakeupCardListActivity::class.java)

            // Starting from a context that is not an Activity needs the new task flag.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: MakeupCardListViewModel by viewModel()

    override fun refreshData() {
        viewModel.loadMakeupClassList()
    }

    /**
     * The index passed to renderCard is the card's position in cardList.
     */
    override fun createController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        state.cardList.forEachIndexed { index, card ->
            card.renderCard(index, this, this@MakeupCardListActivity, "makeup")
        }
    }
}
