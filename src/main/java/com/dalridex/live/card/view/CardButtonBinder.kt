package com.dalridex.live.card.view

import androidx.core.content.ContextCompat
import com.dalridex.live.card.model.CardButtonState
import com.dalridex.live.card.widget.HomepageCardButton

/** Shows a card button's title, icon and status; no state hides the button. */
internal fun HomepageCardButton.showState(state: CardButtonState?) {
    if (state == null) {
        visibility = android.view.View.GONE
        return
    }
    visibility = android.view.View.VISIBLE
    setText(state.title)
    setLeftDrawable(if (state.hasDrawable) ContextCompat.getDrawable(context, state.drawableRes) else null)
    setStatus(state.status)
}

/** Loads [url] into the card's image; null clears it. */
internal fun android.widget.ImageView.showImage(url: String?) {
    if (url == null) setImageDrawable(null) else com.bumptech.glide.Glide.with(this).load(url).into(this)
}
