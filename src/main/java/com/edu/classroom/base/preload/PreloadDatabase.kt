/*
 * Room database storing preload playback records in classroom_preload.db, reached through a lazily
 * built process-wide singleton. Its DAO accessor comes from the PreloadPlaybackDatabase interface.
 */
package com.edu.classroom.base.preload

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.edu.classroom.base.config.ClassroomConfig

@Database(
    entities = [PreloadPlaybackEntity::class],
    version = 1
)
abstract class PreloadDatabase :
    RoomDatabase(),
    PreloadPlaybackDatabase {

    companion object {
        @Volatile
        private var instance: PreloadDatabase? = null

        fun getDatabase(): PreloadDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built.
            // The second check inside synchronized stops two racing threads from each building a
            // database.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        val db = Room
                            .databaseBuilder<PreloadDatabase>(
                                ClassroomConfig.getInstance().getContext(), PreloadDatabase::class.java, "classroom_preload.db"
                            )
                            .build()
                        instance = db
                    }
                }
            }
            return instance!!
        }
    }
}
