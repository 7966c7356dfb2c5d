package com.edu.classroom.board

import android.view.View
import com.edu.classroom.doodle.api.IDoodleAction

/** Told when a board's view is ready: [id] is the local user, [doodleAction] drives the board's tools. */
interface IBoardChangeObserver {
    fun onBoardViewChanged(id: String, boardView: View, doodleAction: IDoodleAction)
}
