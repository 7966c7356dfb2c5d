/*
 * A layout that shows two record cards side by side in code, each with title, level, result and
 * time text, which callers fill or blank through paired setters. Both cards use the same child
 * ids, so every text view is found by first finding its card and then searching only inside it.
 * The second card can be shown or hidden, and one listener serves taps on both cards, told apart
 * by a flag. The views are looked up on first use rather than at construction, so the cards must
 * already be children when a setter first runs.
 */
package com.dalridex.live.calculate.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalridex.live.calculate.R
import com.dalridex.live.ui.click.throttleClick
import com.dallaren.android.ui.dimen.setInvisible
import com.dallaren.android.ui.dimen.setVisible

class CalculateRecordItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Searching the root for titleCalculateRecord alone would match whichever card is found first,
     * so the card is found first; lazy keeps the found view for later calls.
     */
    private val firstTitleLazy = lazy {
        findViewById<View>(R.id.firstCardCalculateRecord).findViewById<TextView>(R.id.titleCalculateRecord)
    }

    private val firstLevelLazy = lazy {
        findViewById<View>(R.id.firstCardCalculateRecord).findViewById<TextView>(R.id.levelCalculateRecord)
    }

    private val firstResultLazy = lazy {
        findViewById<View>(R.id.firstCardCalculateRecord).findViewById<TextView>(R.id.resultCalculateRecord)
    }

    private val firstTimeLazy = lazy {
        findViewById<View>(R.id.firstCardCalculateRecord).findViewById<TextView>(R.id.timeCalculateRecord)
    }

    private val secondTitleLazy = lazy {
        findViewById<View>(R.id.secondCardCalculateRecord).findViewById<TextView>(R.id.titleCalculateRecord)
    }

    private val secondLevelLazy = lazy {
        findViewById<View>(R.id.secondCardCalculateRecord).findViewById<TextView>(R.id.levelCalculateRecord)
    }

    private val secondResultLazy = lazy {
        findViewById<View>(R.id.secondCardCalculateRecord).findViewById<TextView>(R.id.resultCalculateRecord)
    }

    private val secondTimeLazy = lazy {
        findViewById<View>(R.id.secondCardCalculateRecord).findViewById<TextView>(R.id.timeCalculateRecord)
    }

    /**
     * Reading one of these getters is what triggers the lookup above.
     */
    private val firstTitleView get() = firstTitleLazy.value
    private val firstLevelView get() = firstLevelLazy.value
    private val firstResultViw get() = firstResultLazy.value
    private val firstTimeView get() = firstTimeLazy.value

    private val secondTitleView get() = secondTitleLazy.value
    private val secondLevelView get() = secondLevelLazy.value
    private val secondResultView get() = secondResultLazy.value
    private val secondTimeView get() = secondTimeLazy.value

    /**
     * The empty default lets the clear methods below reuse each setter.
     */
    fun setFirstTitle(title: CharSequence = "") {
        firstTitleView.text = title
    }

    fun setFirstLevel(title: CharSequence = "") {
        firstLevelView.text = title
    }

    fun setFirstResult(title: CharSequence = "") {
        firstResultViw.text = title
    }

    fun setFirstTime(title: CharSequence = "") {
        firstTimeView.text = title
    }

    fun setSecondTitle(title: CharSequence = "") {
        secondTitleView.text = title
    }

    fun setSecondLevel(title: CharSequence = "") {
        secondLevelView.text = title
    }

    fun setSecondResult(title: CharSequence = "") {
        secondResultView.text = title
    }

    fun setSecondTime(title: CharSequence = "") {
        secondTimeView.text = title
    }

    /**
     * The card itself is not cached, so it is found again on every call.
     */
    fun setSecondCardVisible(visible: Boolean = true) {
        if (visible) {
            findViewById<View>(R.id.secondCardCalculateRecord).setVisible()
        } else {
            findViewById<View>(R.id.secondCardCalculateRecord).setInvisible()
        }
    }

    /**
     * Each call sets new throttled handlers on both cards; the flag is true for the first card and
     * false for the second, and the context is this view's own.
     */
    fun setClickListener(clickListener: (isFirst: Boolean, context: Context) -> Unit) {
        findViewById<View>(R.id.firstCardCalculateRecord).throttleClick {
            clickListener(true, context)
        }

        findViewById<View>(R.id.secondCardCalculateRecord).throttleClick {
            clickListener(false, context)
        }
    }

    /**
     * Clearing writes empty text and leaves card visibility as it is.
     */
    fun clearFirstTitle() = setFirstTitle()
    fun clearFirstLevel() = setFirstLevel()
    fun clearFirstResult() = setFirstResult()
    fun clearFirstTime() = setFirstTime()
    fun clearSecondTitle() = setSecondTitle()
    fun clearSecondLevel() = setSecondLevel()
    fun clearSecondResult() = setSecondResult()
    fun clearSecondTime() = setSecondTime()

    /**
     * Shorthand for the default true.
     */
    fun showSecondCard() = setSecondCardVisible()

    fun hideSecondCard() = setSecondCardVisible(false)

}
