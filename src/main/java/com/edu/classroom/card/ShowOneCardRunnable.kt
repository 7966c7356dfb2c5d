package com.edu.classroom.card

import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Opens the card a card's schema names on top of the card: a new container filling the card's
 * parent, with the same observer, keyed by the schema.
 */
class ShowOneCardRunnable internal constructor(
    private val container: ViewGroup,
    private val roomCardManager: RoomCardManagerImpl,
    private val cardId: String,
    private val url: String
) : Runnable {

    override fun run() {
        val parent = container.parent as? ViewGroup ?: container
        val cardContainer = FrameLayout(container.context)
        parent.addView(cardContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        RoomCardManagerImpl.getCardInfos(roomCardManager)[cardId]?.observer?.let { roomCardManager.addObserver(url, it) }
        RoomCardManagerImpl.openCardFor(roomCardManager, url, url, cardContainer)
    }
}
