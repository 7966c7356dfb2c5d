package com.dalridex.live.profile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import android.widget.TextView

/**
 * The grades to choose from, as a grid of grade numbers 1 to 12; the chosen one is marked and
 * reported to the callback. Built in code.
 */
class GradeItemGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    private var callback: ((Int) -> Unit)? = null

    init {
        columnCount = 3
        for (grade in 1..12) {
            addView(TextView(context).apply {
                text = grade.toString()
                tag = grade
                setOnClickListener {
                    setGrade(grade)
                    callback?.invoke(grade)
                }
            })
        }
    }

    fun setGrade(grade: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = getChildAt(i).tag == grade
        }
    }

    fun setGradeSelectCallback(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }
}
