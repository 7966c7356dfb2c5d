/*
 * Receives heartbeat outcomes through a timeout callback and a success callback.
 */
package com.edu.classroom.room

interface RoomEnvStatisticsListener {
    fun onHeartBeatTimeOut()

    fun onHeartBeatSuccess()
}
