/*
 * Inflates no layout of its own, so the ids looked up here must come from the XML that declares
 * this view. Each setter finds its child again on every call.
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
 * Home page card of an AI lesson that is on now: cover, title, description and its enter button.
 */
class AILivingCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A null url clears the cover rather than keeping the previous image.
     */
    fun setCoverUrl(url: String?) = findViewById<ImageView>(R.id.imgAiLivingCover).showImage(url)

    fun setClassTitle(title: CharSequence) {
        findViewById<TextView>(R.id.txtAiLivingTitle).text = title
    }

    fun setDescription(description: CharSequence) {
        findViewById<TextView>(R.id.txtAiLivingDesc).text = description
    }

    /**
     * A null state hides the enter button; a non-null one makes it visible again and applies its
     * title, optional icon and status.
     */
    fun setStatus(state: CardButtonState?) = findViewById<HomepageCardButton>(R.id.btnAiLivingEnter).showState(state)

    fun setBtnClickListener(listener: OnClickListener?) {
        // Only the button takes this listener; taps elsewhere on the card are not routed to it.
        findViewById<HomepageCardButton>(R.id.btnAiLivingEnter).setOnClickListener(listener)
    }
}
