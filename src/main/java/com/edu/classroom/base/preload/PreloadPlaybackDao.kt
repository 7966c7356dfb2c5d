/*
 * Room DAO for playback records; an insert that conflicts is silently dropped.
 */
package com.edu.classroom.base.preload

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface PreloadPlaybackDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: PreloadPlaybackEntity)
}
