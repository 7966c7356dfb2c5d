package com.edu.classroom.card

import android.view.View
import android.view.ViewGroup

/**
 * Goes back one step in a card's container: a view that is not the root card is removed, and the
 * card now on top gets the focus.
 */
class HandleCardGoBackRunnable internal constructor(
    private val container: ViewGroup,
    private val roomCardManager: RoomCardManagerImpl,
    private val view: View
) : Runnable {

    override fun run() {
        if (RoomCardManagerImpl.isRootViewFor(roomCardManager, view)) return
        container.removeView(view)
        container.getChildAt(container.childCount - 1)?.requestFocus()
    }
}
