package com.edu.classroom.core.db

import com.edu.classroom.board.repo.db.dao.BoardDao
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao

/**
 * Every read calls getDatabase, so the first DAO access of any kind opens the shared database.
 * DAOs are not cached here.
 */
interface PlaybackDbModule {
    companion object {
        val playbackInfoDao: PlaybackInfoDao
            get() = ClassroomPlaybackDatabase.getDatabase().playbackInfoDao()

        val playbackMessageDao: PlaybackMessageDao
            get() = ClassroomPlaybackDatabase.getDatabase().playbackMessageDao()

        val boardDao: BoardDao
            get() = ClassroomPlaybackDatabase.getDatabase().boardDao
    }
}
