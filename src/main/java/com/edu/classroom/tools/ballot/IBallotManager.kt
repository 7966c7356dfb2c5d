package com.edu.classroom.tools.ballot

import androidx.lifecycle.LiveData
import com.edu.classroom.room.RoomLifecycleListener

interface IBallotManager : RoomLifecycleListener {
    /** The latest "ballot_statistic" payload of this room. */
    val ballotStatistic: LiveData<ByteArray>
}
