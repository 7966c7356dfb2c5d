package com.dalridex.live.my_course.fragment

import android.os.Bundle
import android.view.View
import com.dalridex.live.my.course.R
import com.dalridex.live.my_course.ScaleLinearLayoutManager
import com.ss.android.ex.ui.mvrx.core.ExMvRxBaseFragment

/**
 * A tab of the my-courses screen: its cards in one horizontal row whose middle card is drawn
 * larger. The data is pulled once the view exists.
 */
abstract class BaseCourseFragment : ExMvRxBaseFragment(R.layout.my_course_fragment_course) {

    companion object {
        private const val CARD_SCALE = 0.85f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.layoutManager = ScaleLinearLayoutManager(view.context, CARD_SCALE)
        loadData()
    }

    abstract fun loadData()
}
