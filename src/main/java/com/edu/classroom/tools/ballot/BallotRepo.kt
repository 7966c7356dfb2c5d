/*
 * Thread-safe map from room id to the latest ballot bytes. A save replaces the room's previous
 * value, and a get before any save or after clear returns null.
 */
package com.edu.classroom.tools.ballot

import com.edu.classroom.base.di.ClassroomScope
import java.util.concurrent.ConcurrentHashMap

@ClassroomScope
class BallotRepo : IBallotRepo {

    private val statistics = ConcurrentHashMap<String, ByteArray>()

    override fun saveStatistic(roomId: String, statistic: ByteArray) {
        statistics[roomId] = statistic
    }

    override fun getStatistic(roomId: String): ByteArray? = statistics[roomId]

    override fun clear(roomId: String) {
        statistics.remove(roomId)
    }
}
