/*
 * Reads and writes tb_playback_info through Room, one row per room and user. The data source reads
 * a row to decide whether to download again and inserts one after downloading. Play position and
 * access time are read back by room and user or by time.
 */
package com.edu.classroom.message.repo.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.edu.classroom.message.repo.db.entity.LastPlayRecord
import com.edu.classroom.message.repo.db.entity.PlaybackInfoEntity
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
interface PlaybackInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PlaybackInfoEntity): Completable

    /**
     * Changes only the columns of LastPlayRecord, on the row matching its room_id and user_id;
     * when no row matches, nothing changes.
     */
    @Update(entity = PlaybackInfoEntity::class)
    fun updateLastPlayRecord(record: LastPlayRecord): Completable

    @Query("Delete FROM tb_playback_info WHERE room_id = :roomId")
    fun deleteByRoomId(roomId: String)

    @Query("SELECT * FROM tb_playback_info WHERE room_id = :roomId AND user_id = :userId")
    fun getPlaybackInfo(roomId: String, userId: String): Maybe<PlaybackInfoEntity>

    @Query("SELECT last_play_position FROM tb_playback_info WHERE room_id = :roomId AND user_id = :userId")
    fun getLastPlayPosition(roomId: String, userId: String): Maybe<Int>

    /**
     * Rows whose access time was never set keep 0 and are left out.
     */
    @Query("SELECT room_id FROM tb_playback_info WHERE last_access_time <= :timeThreshold AND last_access_time > 0")
    fun getRoomIdsAccessedBefore(timeThreshold: Long): List<String>
}
