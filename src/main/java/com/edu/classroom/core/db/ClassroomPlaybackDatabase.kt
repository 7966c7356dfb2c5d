/*
 * Provides one lazily built Room database file, classroom_playback.db, that implements both the
 * board and the playback database interfaces, so both repositories share it.
 */
package com.edu.classroom.core.db

import androidx.room.Room
import androidx.room.RoomDatabase
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.board.repo.db.BoardDatabase
import com.edu.classroom.message.repo.db.PlaybackDatabase
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao

abstract class ClassroomPlaybackDatabase : RoomDatabase(), BoardDatabase, PlaybackDatabase {

    // The DAO getters Room's generated database implements (ClassroomPlaybackDatabase_Impl).
    abstract fun getPlaybackMessageDao(): PlaybackMessageDao

    abstract fun getPlaybackInfoDao(): PlaybackInfoDao

    /**
     * Forwards PlaybackDatabase's getters to the Room-implemented ones, so callers typed to that
     * interface reach the generated DAOs.
     */
    override fun playbackInfoDao(): PlaybackInfoDao = getPlaybackInfoDao()

    override fun playbackMessageDao(): PlaybackMessageDao = getPlaybackMessageDao()

    companion object {
        @Volatile
        private var instance: ClassroomPlaybackDatabase? = null
        fun getDatabase(): ClassroomPlaybackDatabase {
            // Double-checked locking: the outer test skips the lock once the database is built.
            // The inner test stops two threads that both saw null from each building a database.
            // @Volatile makes the assignment visible to the unlocked read.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                                ClassroomConfig.instance.appContext,
                                ClassroomPlaybackDatabase::class.java,
                                "classroom_playback.db")
                                .build()
                    }
                }
            }
            return instance!!
        }
    }
}
