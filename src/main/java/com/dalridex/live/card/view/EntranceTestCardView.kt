/*
 * Fills a home page card's child views through setters that look up each view by id at every call
 * and keep no state of their own. Each clear method reuses its setter with empty text or a null
 * url, so a reused card can be reset without touching the layout.
 */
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
 * Home page card of the entrance test: picture, title, description and its button.
 */
class EntranceTestCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.txtEntranceTestTitle).text = title
    }

    fun clearTitle() = setTitle("")

    fun setDescription(description: CharSequence) {
        findViewById<TextView>(R.id.txtEntranceTestDesc).text = description
    }

    fun clearDescription() = setDescription("")

    fun setClassImage(url: String?) = findViewById<ImageView>(R.id.imgEntranceTestClass).showImage(url)

    fun clearClassImage() = setClassImage(null)

    /**
     * A null state is handed on to the button's showState as it is; this view does not hide the
     * button itself.
     */
    fun setButtonState(state: CardButtonState?) = findViewById<HomepageCardButton>(R.id.btnEntranceTest).showState(state)

    fun setBtnClickListener(listener: OnClickListener?) {
        findViewById<HomepageCardButton>(R.id.btnEntranceTest).setOnClickListener(listener)
    }
}
