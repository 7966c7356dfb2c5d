package com.edu.classroom.board

/**
 * The live room's boards: the student may draw when the teacher grants board authority.
 */
class LiveBoardManager : BoardManagerImpl() {
    override fun canDoodle(): Boolean = true
}
