package com.dalridex.live.evaluation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dalridex.live.evaluation.R

/**
 * One page of the entrance evaluation carousel: the evaluation's picture and name, a recommended
 * tag, and a button group (left: look at the evaluation, right: start or report, shown only when
 * the evaluation allows it). The carousel scales the picture, name and buttons by page offset.
 */
class EntranceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The evaluation's status as the server gives it. */
    var evaluationState = 0
        private set

    fun setEvaluationState(state: Int) {
        evaluationState = state
    }

    fun setImage(url: String?) {
        val image = findViewById<ImageView>(R.id.ivEval)
        if (url == null) image.setImageDrawable(null) else Glide.with(image).load(url).into(image)
    }

    fun setEvaluationName(name: CharSequence) {
        findViewById<TextView>(R.id.tvEvalName).text = name
    }

    fun showRecommend(show: Boolean) {
        findViewById<TextView>(R.id.tvEvalRecommend).visibility = if (show) VISIBLE else GONE
    }

    fun showRightBtn(show: Boolean) {
        findViewById<TextView>(R.id.tvEvalRightBtn).visibility = if (show) VISIBLE else GONE
    }

    fun setRightBtnText(text: CharSequence) {
        findViewById<TextView>(R.id.tvEvalRightBtn).text = text
    }

    fun resetRightBtnText() = setRightBtnText("")

    /** [color] is a colour resource. */
    fun setRightBtnTextColor(color: Int) {
        findViewById<TextView>(R.id.tvEvalRightBtn).setTextColor(ContextCompat.getColor(context, color))
    }

    fun resetRightBtnTextColor() = findViewById<TextView>(R.id.tvEvalRightBtn).setTextColor(ContextCompat.getColor(context, R.color.global_text_black))

    /** [bg] is a drawable resource. */
    fun setRightBtnBg(bg: Int) = findViewById<TextView>(R.id.tvEvalRightBtn).setBackgroundResource(bg)

    fun resetRightBtnBg() = setRightBtnBg(0)

    fun setItemClickListener(listener: OnClickListener?) = setOnClickListener(listener)

    fun setLeftBtnClickListener(listener: OnClickListener?) = findViewById<TextView>(R.id.tvEvalLeftBtn).setOnClickListener(listener)

    fun setRightBtnClickListener(listener: OnClickListener?) = findViewById<TextView>(R.id.tvEvalRightBtn).setOnClickListener(listener)
}
