package com.edu.classroom.base.ui.widget

import androidx.viewpager.widget.ViewPager

/**
 * Adds nothing to ViewPager; it behaves exactly as its base class.
 */
class ScrollControlledViewPager protected constructor() : ViewPager(null) {

    companion object {
    }
}
