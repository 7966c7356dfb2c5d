/*
 * Receives chosen board actions with a brush-color flag, plus draw-enable changes.
 */
package com.edu.classroom.doodle.api

import edu.drariza.board.ActionType

interface IDoodleActionListener {

    fun onActionTriggered(actionType: ActionType, brushColor: Boolean)

    fun onStateChanged(isAuthorized: Boolean)
}
