package com.edu.classroom.board

/** What the board manager keeps per room besides the boards themselves; dropped on exit. */
interface IBoardProvider {
    fun onDestroy()
}
