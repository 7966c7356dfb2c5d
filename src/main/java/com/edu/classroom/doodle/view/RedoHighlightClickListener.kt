/*
 * Highlights the redo label, then calls the bridge controller's switchMode with true; the undo
 * counterpart passes false.
 */
package com.edu.classroom.doodle.view

import android.view.View

class RedoHighlightClickListener(private val actionView: DoodleActionView.ActionView) : View.OnClickListener {
    override fun onClick(view: View?) {
        actionView.highlightRedo()
        DoodleActionView.getBridge(actionView.owner).controller().switchMode(true)
    }
}
