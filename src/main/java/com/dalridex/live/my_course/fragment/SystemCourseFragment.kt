/*
 * Drives the system course tab from four slices of view model state. levelList rebuilds the level
 * tabs. levelList together with currentLevelIndex marks the chosen tab and loads its units.
 * focusIndex scrolls the card row. cardList rebuilds the card models. loadData starts the chain by
 * loading the levels; a tapped tab only changes the index, and the subscription does the loading.
 * Every subscription is bound to viewLifecycleOwner, so it ends with the view.
 */
package com.dalridex.live.my_course.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bytedance.npy_student_api.v1_get_level_list.Pb_NpyStudentApiGetLevelListV1.LevelInfo
import com.dalridex.live.my.course.R
import com.dalridex.live.my_course.viewmodel.SystemCourseState
import com.dalridex.live.my_course.viewmodel.SystemCourseViewModel
import com.dalridex.live.my_course_api.MyCourseDelegate
import com.ss.android.ex.ui.mvrx.core.MvRxEpoxyController

/**
 * The system course tab: one tab per level of the student, the unit cards of the chosen level,
 * scrolled to the unit the server marks as the one to study. A card opens that unit's classes.
 */
class SystemCourseFragment : BaseCourseFragment() {

    private val viewModel: SystemCourseViewModel by fragmentViewModel()

    override fun loadData() {
        viewModel.loadLevelList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new level list throws away the old tabs and inflates one tab per level, in list
        // order.
        viewModel.selectSubscribe(viewLifecycleOwner, SystemCourseState::levelList) { bindLevelTabs(it) }
        // A new level (the current one after the list arrives, or a tapped tab) loads its units.
        viewModel.selectSubscribe(viewLifecycleOwner, SystemCourseState::levelList, SystemCourseState::currentLevelIndex) { levels, levelIndex ->
            if (levelIndex in levels.indices) {
                markLevelTab(levelIndex)
                // This runs again when either the list or the index changes, so a reloaded list
                // also reloads the units of the current index. An index outside the list loads
                // nothing.
                viewModel.loadSystemCourses(levels[levelIndex])
            }
        }
        viewModel.selectSubscribe(viewLifecycleOwner, SystemCourseState::focusIndex) { focus ->
            if (focus >= 0) {
                // A negative focus means there is no unit to scroll to, so the row keeps its
                // position.
                recyclerView?.scrollToPosition(focus)
            }
        }
        // A model build is asked for on every card list change; while the controller is null
        // nothing happens.
        viewModel.selectSubscribe(viewLifecycleOwner, SystemCourseState::cardList) { epoxyController?.requestModelBuild() }
    }

    private fun bindLevelTabs(levels: List<LevelInfo>) {
        // Once the view is gone there are no tabs to build into.
        val tabs = view?.findViewById<LinearLayout>(R.id.layoutLevelTabs) ?: return
        tabs.removeAllViews()
        levels.forEachIndexed { index, level ->
            val tab = layoutInflater.inflate(R.layout.my_course_item_level_tab, tabs, false) as TextView
            tab.text = level.courseName
            tab.setOnClickListener {
                viewModel.reportLevelSelected(level.level.toString())
                // The tap only moves the index; the level subscription above then marks the tab
                // and loads its units.
                viewModel.setCurrentLevelIndex(index)
            }
            tabs.addView(tab)
        }
    }

    private fun markLevelTab(selected: Int) {
        val tabs = view?.findViewById<LinearLayout>(R.id.layoutLevelTabs) ?: return
        // A tab's child position matches its level index because bindLevelTabs adds tabs in list
        // order. An out-of-range selection leaves every tab unselected.
        for (i in 0 until tabs.childCount) {
            tabs.getChildAt(i).isSelected = i == selected
        }
    }

    override fun createEpoxyController(): MvRxEpoxyController = MvRxEpoxyController {
        withState(viewModel) { state ->
            val level = state.levelList.getOrNull(state.currentLevelIndex)
            state.cardList.forEach { unit ->
                val unitName = unit.unitInfo?.unitName.orEmpty()
                CourseCardModel(unitName, unit.unitInfo?.unitNo.orEmpty(), View.OnClickListener { card ->
                    viewModel.reportSubjectSelected(level?.level?.toString().orEmpty(), unitName)
                    // The lambda uses the state captured when the models were built, so a tap
                    // opens the course id of that build.
                    MyCourseDelegate.launchSystemCourse(card.context, state.courseId, unit.unitKey.orEmpty(), unitName)
                }).id(state.courseId, unit.unitKey.orEmpty()).addTo(this)
            }
        }
    }
}
