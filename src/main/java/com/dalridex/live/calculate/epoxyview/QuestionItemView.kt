package com.dalridex.live.calculate.epoxyview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalridex.live.calculate.R

/**
 * One row of the answer page's question list: the question ("3+4="), the answer written so far or
 * a question mark, and once judged a right/wrong mark. A footer row is blank space that lets the
 * last question scroll to the middle. The list scales [contentView] as rows scroll.
 */
class QuestionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var content = ""
    private var result = ""
    private var right = false
    private var hasJudge = false
    private var footer = false
    private var showQuestionMark = false

    init {
        LayoutInflater.from(context).inflate(R.layout.calculate_question_item_content, this)
    }

    /** The part the list scales and fades while scrolling. */
    val contentView: View get() = findViewById(R.id.questionContent)

    fun setContent(content: String) {
        this.content = content
    }

    fun setDefaultContent() = setContent("")

    fun setResult(result: String) {
        this.result = result
    }

    fun setDefaultResult() = setResult("")

    fun setRight(right: Boolean) {
        this.right = right
    }

    fun setHasJudge(hasJudge: Boolean) {
        this.hasJudge = hasJudge
    }

    fun setFooter(footer: Boolean) {
        this.footer = footer
    }

    fun setDefaultFooter() = setFooter(false)

    fun setShowQuestionMark(showQuestionMark: Boolean) {
        this.showQuestionMark = showQuestionMark
    }

    fun setDefaultShowQuestionMark() = setShowQuestionMark(false)

    /** Runs after every bind, once all props are set. */
    fun afterPropsSet() {
        contentView.visibility = if (footer) View.INVISIBLE else View.VISIBLE
        findViewById<TextView>(R.id.questionText).text = content
        findViewById<TextView>(R.id.questionResult).text = if (showQuestionMark && result.isEmpty()) "?" else result
        findViewById<ImageView>(R.id.questionJudge).apply {
            visibility = if (hasJudge) View.VISIBLE else View.GONE
            setImageResource(if (this@QuestionItemView.right) R.drawable.calculate_result_right else R.drawable.calculate_result_wrong)
        }
    }
}
