/*
 * Animates a card container out and then tears its card down. run() starts an ObjectAnimator on
 * translationX whose duration comes from RoomCardManagerImpl.getTimeout, and attaches a
 * CardRemovalListener that holds the runnable to reach its container, manager and key. Of the
 * listener's callbacks, only onAnimationEnd does work: it detaches the view, focuses the new top
 * child and drops the card's entry.
 */
package com.edu.classroom.card

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Slides a released card's container out to the right; when the animation ends the container
 * is detached from its parent and the card's entry is dropped from the manager.
 */
class ReleaseCardAnimationRunnable internal constructor(
    private val container: ViewGroup,
    private val roomCardManager: RoomCardManagerImpl,
    private val cardKey: String
) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3350).isSupported) {
            return
        }
        // Width is taken now; a container not yet laid out has width 0 and does not move, but the
        // card is still removed when the animation ends.
        val oa = ObjectAnimator.ofFloat(container, "translationX", 0.0f, container.width.toFloat())
        oa.duration = RoomCardManagerImpl.getTimeout(roomCardManager)
        oa.start()
        oa.addListener(CardRemovalListener(this))
    }

    private class CardRemovalListener(private val runnable: ReleaseCardAnimationRunnable) : Animator.AnimatorListener {

        override fun onAnimationStart(anim: Animator) {
        }

        override fun onAnimationCancel(anim: Animator) {
        }

        override fun onAnimationRepeat(anim: Animator) {
        }

        /**
         * Android calls onAnimationEnd after onAnimationCancel, so a cancelled slide still removes
         * the card.
         */
        override fun onAnimationEnd(anim: Animator) {
            if (PatchProxy.proxy(arrayOf<Any>(anim), this, changeQuickRedirect, false, 3351).isSupported) {
                return
            }
            val parent = runnable.container.parent
            if (parent != null) {
                val viewGroup = parent as ViewGroup
                viewGroup.removeView(runnable.container)
                RoomCardManagerImpl.isRootViewFor(runnable.roomCardManager, viewGroup)
                // Hand focus to the card now on top.
                viewGroup.getChildAt(viewGroup.childCount - 1)?.requestFocus()
            }
            // For a key already gone, both lookups find nothing and these two lines do nothing.
            RoomCardManagerImpl.getCardInfos(runnable.roomCardManager)[runnable.cardKey]?.container = null
            RoomCardManagerImpl.getCardInfos(runnable.roomCardManager).remove(runnable.cardKey)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
