package com.edu.classroom.core.db

import androidx.room.Room
import androidx.room.RoomDatabase
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.board.repo.db.BoardDatabase
import com.edu.classroom.message.repo.db.PlaybackDatabase

abstract class ClassroomPlaybackDatabase : RoomDatabase(), BoardDatabase, PlaybackDatabase {

    companion object {
        /**
         * Volatile lets other threads see a fully published instance.
         */
        @Volatile
        private var instance: ClassroomPlaybackDatabase? = null
        /**
         * Double-checked locking keeps later calls off the lock once the database exists. Under
         * the lock, the second check stops two threads that both saw null from each opening the
         * file.
         */
        fun getDatabase(): ClassroomPlaybackDatabase {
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
            // Nothing shown ever clears instance, so this read is non-null.
            return instance!!
        }
    }
}
