package com.dalridex.live.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The grade row of the profile form: the chosen grade's text; a click opens the grade choice.
 * Built in code.
 */
class GradeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val gradeView = TextView(context)

    init {
        addView(gradeView)
    }

    fun setGrade(grade: CharSequence?) {
        gradeView.text = grade
    }

    fun setGradeClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
