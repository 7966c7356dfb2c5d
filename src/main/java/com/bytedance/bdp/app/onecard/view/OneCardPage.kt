/*
 * Shows an already-built card view full screen in its own activity. start stores the view in a
 * companion field and launches the activity, adding FLAG_ACTIVITY_NEW_TASK when the context is not
 * an activity. onCreate takes the stored view, clears the field, detaches the view from any old
 * parent and adds it to a full-size FrameLayout.
 */
package com.bytedance.bdp.app.onecard.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class OneCardPage: Activity() {
    companion object {
        fun start(context: android.content.Context, cardView: View) {
            setPendingView(cardView)
            val intent = android.content.Intent(context, OneCardPage::class.java)
            if (context !is Activity) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        private var pendingView: View? = null

        fun setPendingView(view: View?) {
            this.pendingView = view
        }
    }
    private var cardView: OneCardView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = FrameLayout(this)
        setContentView(layout, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        cardView = pendingView as? OneCardView
        // Cleared right after reading, so a later launch cannot pick up the same view again.
        pendingView = null

        // If the pending view is null or not a OneCardView, the activity finishes at once with an
        // empty layout.
        cardView?.let {
            // Remove from old parent if needed
            (it.parent as? ViewGroup)?.removeView(it)
            layout.addView(it)
        } ?: finish()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
}
