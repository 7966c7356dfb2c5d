/*
 * A ViewPager subclass that adds no behavior of its own; its companion object is empty.
 */
package com.edu.classroom.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class ScrollControlledViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    companion object {
    }
}
