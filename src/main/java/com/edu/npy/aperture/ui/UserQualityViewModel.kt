/*
 * Gathers the data for the rtc quality list: remote uids and client roles from the aperture
 * provider, the teacher id from the room, and plain fields for the current user, items and room
 * tag. It runs coroutines on a main-thread scope that it owns.
 */
package com.edu.npy.aperture.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.android.clivia.ViewItem
import com.edu.classroom.IApertureProvider
import com.edu.classroom.IValidStreamManager
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.room.RoomManager
import com.edu.npy.aperture.ui.utils.formatRoles

import java.util.ArrayList

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@ClassroomUiScope
class UserQualityViewModel(
    val apertureProvider: IApertureProvider,
    private val validStreamManager: IValidStreamManager,
    private val roomManager: RoomManager,
) : DisposableViewModel(), CoroutineScope {
    private val scope = MainScope()
    val remoteUserIds: LiveData<Set<String>> = apertureProvider.apertureUids
    val rtcRolesLiveData = Transformations.map(apertureProvider.getClientRoles()) { it.formatRoles() }
    val teacherIdLiveData = Transformations.map(roomManager.roomInfo) {it.teacher_id}
    var currentUserId = ""

    /**
     * Read once when the view model is built; later stream changes do not update it.
     */
    var streamValid: Boolean = validStreamManager.hasValidStreams()

    val items: ArrayList<ViewItem> = arrayListOf()

    /**
     * The room tag provider is invoked once, at construction.
     */
    val roomTag = ClassroomConfig.instance.settings.roomTagProvider.invoke()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
