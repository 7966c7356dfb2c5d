/*
 * Click handler that sends a clear action through the given ActionView's bridge on every tap.
 */
package com.edu.classroom.doodle.view

import android.view.View
import edu.drariza.board.ActionType

class ClearClickListener(private val actionView: DoodleActionView.ActionView) : View.OnClickListener{
    override fun onClick(view: View?) {
        actionView.sendAction(ActionType.ActionType_Clear)
    }
}
