/*
 * A row of two question slots, left and right, each made of a CalcQuestionView and a result icon,
 * looked up by id on every call. Setters write the question or result text. The reset variants
 * call those setters with their empty default. The answer methods pick the text colour and icon
 * together from a correct/wrong flag, and the second slot can be shown or hidden.
 */
package com.dalridex.live.calculate.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalridex.live.calculate.R
import com.dallaren.android.ui.dimen.setGone
import com.dallaren.android.ui.dimen.setVisible

class ResultItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Uses the setter's empty default, which blanks the left question.
     */
    fun resetFirstItemQuestion() {
        setFirstItemQuestion()
    }

    fun setFirstItemQuestion(question: CharSequence = "") {
        findViewById<CalcQuestionView>(R.id.leftQuesView).setContent(question.toString())
    }

    fun resetFirstItemResult() {
        setFirstItemResult()
    }

    /**
     * The CharSequence goes through toString(), so any styling spans are lost.
     */
    fun setFirstItemResult(result: CharSequence = "") {
        findViewById<CalcQuestionView>(R.id.leftQuesView).setResult(result.toString())
    }

    /**
     * True picks the first colour string and the right drawable, false the other colour and the
     * wrong drawable, so the colour and icon always agree.
     */
    fun setFirstItemAnswer(answer: Boolean) {
        findViewById<CalcQuestionView>(R.id.leftQuesView).setResultTextColor(
            Color.parseColor(
                if (answer)
                    "#5C6662" else "#FF4D4D"
            )
        )
        findViewById<ImageView>(R.id.ivLeftResult).setImageResource(
            if (answer)
                R.drawable.calculate_result_right else R.drawable.calculate_result_wrong
        )
    }

    fun resetSecondItemQuestion() {
        setSecondItemQuestion()
    }

    fun setSecondItemQuestion(question: CharSequence = "") {
        findViewById<CalcQuestionView>(R.id.rightQuesView).setContent(question.toString())
    }

    fun resetSecondItemResult() {
        setSecondItemResult()
    }

    fun setSecondItemResult(result: CharSequence = "") {
        findViewById<CalcQuestionView>(R.id.rightQuesView).setResult(result.toString())
    }

    /**
     * Same choice as setFirstItemAnswer, applied to the right slot.
     */
    fun setSecondItemAnswer(answer: Boolean) {
        findViewById<CalcQuestionView>(R.id.rightQuesView).setResultTextColor(
            Color.parseColor(
                if (answer)
                    "#5C6662" else "#FF4D4D"
            )
        )
        findViewById<ImageView>(R.id.ivRightResult).setImageResource(
            if (answer)
                R.drawable.calculate_result_right else R.drawable.calculate_result_wrong
        )
    }

    /**
     * With the default true, a bare call shows the slot; gone rather than invisible means the
     * hidden slot takes no layout space.
     */
    fun setSecondItemVisible(visible: Boolean = true) {
        if (visible) {
            findViewById<CalcQuestionView>(R.id.rightQuesView).setVisible()
            findViewById<ImageView>(R.id.ivRightResult).setVisible()
        } else {
            findViewById<CalcQuestionView>(R.id.rightQuesView).setGone()
            findViewById<ImageView>(R.id.ivRightResult).setGone()
        }
    }

    // Passes false, which hides the second item.
    fun hideSecondItem() {
        setSecondItemVisible(false)
    }
}
