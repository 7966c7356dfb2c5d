package com.dalridex.live.card.model

/**
 * State of a card's main button: confirmed (strong style), locked (weak style, still tappable)
 * or disabled.
 */
sealed class ButtonStatus

object ConfirmedStatus : ButtonStatus()

object LockedStatus : ButtonStatus()

object DisabledStatus : ButtonStatus()
