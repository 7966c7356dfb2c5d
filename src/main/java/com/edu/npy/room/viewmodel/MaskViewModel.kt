/*
 * Base view model for room masks: it maps the room manager's room info to its room_name as a
 * private LiveData, and clearing adds nothing.
 */
package com.edu.npy.room.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.room.RoomManager

open class MaskViewModel(
    roomManager: RoomManager
) : DisposableViewModel() {

    private val roomName: LiveData<String> = Transformations.map(roomManager.roomInfo) { it.room_name }

    override fun onCleared() {
        super.onCleared()
    }

}
