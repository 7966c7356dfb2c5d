/*
 * Lists the student's short courses as a row of cards. The data load runs from the base fragment's
 * onViewCreated. Each card's tap first reports the chosen course name and then launches that
 * course's classes.
 */
package com.dalridex.live.my_course.fragment

import android.view.View
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dalridex.live.my_course.viewmodel.ShortCourseState
import com.dalridex.live.my_course.viewmodel.ShortCourseViewModel
import com.dalridex.live.my_course_api.MyCourseDelegate
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController

/**
 * The short course tab: one card per short course of the student; a card opens that course's
 * classes.
 */
class ShortCourseFragment : BaseCourseFragment() {

    private val viewModel: ShortCourseViewModel by fragmentViewModel()

    override fun loadData() {
        viewModel.loadShortCourseList()
    }

    override fun createEpoxyController(): MvRxEpoxyController = MvRxEpoxyController {
        withState(viewModel) { state: ShortCourseState ->
            state.cardList.forEachIndexed { index, course ->
                val courseName = course.courseName.orEmpty()
                // The course name is read once and used for the card title, the report and the
                // launch, so all three agree.
                CourseCardModel(courseName, course.courseDesc.orEmpty(), View.OnClickListener { card ->
                    viewModel.reportSubjectSelected(courseName)
                    MyCourseDelegate.launchShortCourse(card.context, course.courseId.orEmpty(), courseName)
                }).id(course.courseId.orEmpty(), index.toLong()).addTo(this)
            }
        }
    }
}
