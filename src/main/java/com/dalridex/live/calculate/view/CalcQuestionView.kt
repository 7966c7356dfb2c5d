package com.dalridex.live.calculate.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One quiz of a result: the question ("3+4=") followed by the answer given, whose colour tells
 * right from wrong.
 */
class CalcQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val contentView = TextView(context)
    private val resultView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(contentView)
        addView(resultView)
    }

    fun setContent(content: String) {
        contentView.text = content
    }

    fun setResult(result: String) {
        resultView.text = result
    }

    fun setResultTextColor(color: Int) {
        resultView.setTextColor(color)
    }
}
