package com.edu.classroom.card

import android.view.ViewGroup

/**
 * Runs on the card container's UI thread after a card was released. The host's own container
 * (tagged as root by open) keeps its place and only loses the card's views; a container made for
 * a card opened on top of another one slides out and is detached.
 */
class ReleaseCardRunnable internal constructor(
    private val container: ViewGroup,
    private val roomCardManager: RoomCardManagerImpl,
    private val cardKey: String
) : Runnable {

    override fun run() {
        if (RoomCardManagerImpl.isRootViewFor(roomCardManager, container)) {
            container.removeAllViews()
            RoomCardManagerImpl.getCardInfos(roomCardManager).remove(cardKey)
        } else {
            ReleaseCardAnimationRunnable(container, roomCardManager, cardKey).run()
        }
    }
}
