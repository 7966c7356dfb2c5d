/*
 * Highlights the undo label, then calls the bridge controller's switchMode with false; the redo
 * counterpart passes true.
 */
package com.edu.classroom.doodle.view

import android.view.View

class UndoHighlightClickListener(private val actionView: DoodleActionView.ActionView) : View.OnClickListener{
    override fun onClick(view: View?) {
        actionView.highlightUndo()
        DoodleActionView.getBridge(actionView.owner).controller().switchMode(false)
    }
}
