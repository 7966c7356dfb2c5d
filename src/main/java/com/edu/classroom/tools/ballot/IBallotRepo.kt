package com.edu.classroom.tools.ballot

/**
 * Keeps the ballot statistics the channel sent, by room.
 */
interface IBallotRepo {
    fun saveStatistic(roomId: String, statistic: ByteArray)

    fun getStatistic(roomId: String): ByteArray?

    fun clear(roomId: String)
}
