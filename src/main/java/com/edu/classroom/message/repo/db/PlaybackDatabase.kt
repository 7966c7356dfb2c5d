package com.edu.classroom.message.repo.db

import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao

/** The playback tables of the classroom's playback database. */
interface PlaybackDatabase {
    fun playbackInfoDao(): PlaybackInfoDao

    fun playbackMessageDao(): PlaybackMessageDao
}
