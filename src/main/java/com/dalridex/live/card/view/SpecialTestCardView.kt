package com.dalridex.live.card.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalridex.live.card.R
import com.dalridex.live.card.model.CardButtonState
import com.dalridex.live.card.widget.HomepageCardButton

/**
 * Home page card of a special test: picture, title, description, an enter button and a report
 * button. The report button shows only when it has a state.
 */
class SpecialTestCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var reportState: CardButtonState? = null
    private var enterState: CardButtonState? = null

    fun setCardTitle(title: CharSequence) {
        findViewById<TextView>(R.id.txtSpecialTestTitle).text = title
    }

    fun setDescription(description: CharSequence) {
        findViewById<TextView>(R.id.txtSpecialTestDesc).text = description
    }

    fun setClassImage(url: String?) = findViewById<ImageView>(R.id.imgSpecialTestClass).showImage(url)

    fun clearClassImage() = setClassImage(null)

    fun setEnterButtonState(state: CardButtonState?) {
        enterState = state
    }

    fun setReportButtonState(state: CardButtonState?) {
        reportState = state
    }

    fun setEnterBtnClickListener(listener: OnClickListener?) {
        findViewById<HomepageCardButton>(R.id.btnSpecialTestEnter).setOnClickListener(listener)
    }

    fun setReportBtnClickListener(listener: OnClickListener?) {
        findViewById<HomepageCardButton>(R.id.btnSpecialTestReport).setOnClickListener(listener)
    }

    /** Runs after every bind, once both button states are set. */
    fun afterPropsSet() {
        findViewById<HomepageCardButton>(R.id.btnSpecialTestEnter).showState(enterState)
        findViewById<HomepageCardButton>(R.id.btnSpecialTestReport).showState(reportState)
    }
}
