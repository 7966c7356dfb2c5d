package com.edu.classroom.board

/** Told when the teacher turns the black board on or off. */
interface IBlackBoardStateObserver {
    fun onBlackBoardStateChanged(show: Boolean)
}
