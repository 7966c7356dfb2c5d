/*
 * Lists the classes of one short course. start puts the course id and title into the intent, and
 * refreshData reads the id back and asks ShortCardListViewModel to fetch that course's classes.
 * createController renders one class card per cardList entry, with its index and the source tag
 * short.
 */
package com.dalridex.live.my_course

import android.content.Context
import android.content.Intent
import com.airbnb.mvrx.viewModel
import com.dalridex.live.baseapp.inputcontrol.simpleController
import com.dalridex.live.card.lesson.renderCard
import com.dalridex.live.my_course.viewmodel.ShortCardListViewModel
import com.dalridex.live.my_course.viewmodel.ShortCardListState
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController

/**
 * The classes of one short course as class cards.
 */
class ShortCardListActivity : CourseListActivity() {

    companion object {
        private const val KEY_COURSE_ID = "course_id"
        private const val KEY_TITLE = "title"
        fun start(context: Context, courseId: String, title: String) {
            val intent = Intent(context, ShortCardListActivity::class.java)
            intent.putExtra(KEY_COURSE_ID, courseId)
            intent.putExtra(KEY_TITLE, title)
            // Starting from a context that is not an Activity needs the new task flag.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: ShortCardListViewModel by viewModel()

    override fun refreshData() {
        // A missing course id becomes an empty string, and the fetch still runs.
        viewModel.fetchCourseClassList(intent.getStringExtra(KEY_COURSE_ID) ?: "")
    }

    override fun createController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        state.cardList.forEachIndexed { index, card ->
            card.renderCard(index, this, this@ShortCardListActivity, "short")
        }
    }
}
