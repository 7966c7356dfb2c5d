/*
 * Receives cursor moves per user id with a board Point, and cursor resets.
 */
package com.edu.classroom.doodle.view

import edu.drariza.board.Point

interface IDoodleCursorListener {
    fun onCursorMoved(uid: Int, position: Point)
    fun onCursorReset()
}
