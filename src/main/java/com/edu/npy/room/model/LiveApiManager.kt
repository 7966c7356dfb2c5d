package com.edu.npy.room.model

import com.edu.npy.room.bean.UpdatePerformanceModeRequest
import com.edu.npy.room.bean.UpdatePerformanceModeResponse
import com.edu.npy.room.live.api.FluentModeProvider
import edu.drariza.common.UserPerformanceMode
import io.reactivex.Single

/**
 * The live room's requests about the student's own device: the performance (fluent) mode the
 * server keeps for this user in the room.
 */
object LiveApiManager {

    private val fluentModeProvider by lazy { FluentModeProvider() }

    /**
     * The user switched the mode in the room; the server keeps the new one.
     */
    fun updatePerformanceMode(roomId: String, mode: UserPerformanceMode): Single<UpdatePerformanceModeResponse> {
        val request = UpdatePerformanceModeRequest.Builder()
            .setRoomId(roomId)
            .setUserPerformanceMode(mode)
            .buildRequest()
        return fluentModeProvider.updateFluentModeState(request)
    }

    /**
     * Tells the server the mode stored on this device when the room is entered, through the same
     * request as a switch.
     */
    fun reportPerformanceMode(roomId: String, mode: UserPerformanceMode): Single<UpdatePerformanceModeResponse> =
        updatePerformanceMode(roomId, mode)
}
