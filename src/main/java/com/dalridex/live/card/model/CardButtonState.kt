package com.dalridex.live.card.model

import androidx.annotation.DrawableRes

/**
 * What a card's main button shows: its title, whether it carries the icon drawableRes, and its
 * status.
 */
data class CardButtonState(
    val hasDrawable: Boolean,
    val title: String,
    @DrawableRes val drawableRes: Int,
    val status: ButtonStatus
)
