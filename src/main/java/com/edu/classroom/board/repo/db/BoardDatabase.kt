/*
 * Exposes one accessor returning the data access object for board packets.
 */
package com.edu.classroom.board.repo.db

import com.edu.classroom.board.repo.db.dao.BoardDao

interface BoardDatabase {
    fun getBoardDao(): BoardDao
}
