package com.edu.npy.room.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The submitted feedback on the result screen: per dimension its name, its grade as stars and the
 * chosen reasons.
 */
class FeedbackResultTagContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun bindGradeLabels(gradeLabels: Map<String, Pair<Int, List<String>>>) {
        removeAllViews()
        for ((dimension, gradeAndLabels) in gradeLabels) {
            val (grade, labels) = gradeAndLabels
            addView(TextView(context).apply {
                text = "$dimension ${"\u2605".repeat(grade.coerceAtLeast(0))}"
            })
            if (labels.isNotEmpty()) {
                addView(TextView(context).apply { text = labels.joinToString("  ") })
            }
        }
    }
}
