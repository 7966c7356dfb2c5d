/*
 * Static providers that each take a DAO from the shared playback database, so the first call of
 * any of them opens that database.
 */
package com.edu.classroom.core.db

import com.edu.classroom.board.repo.db.dao.BoardDao
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao

interface PlaybackDbModule {
    companion object {
        fun providePlaybackInfoDao(): PlaybackInfoDao =
            ClassroomPlaybackDatabase.getDatabase().playbackInfoDao()

        fun providePlaybackMessageDao(): PlaybackMessageDao =
            ClassroomPlaybackDatabase.getDatabase().playbackMessageDao()

        fun provideBoardDao(): BoardDao =
            ClassroomPlaybackDatabase.getDatabase().getBoardDao()
    }
}
