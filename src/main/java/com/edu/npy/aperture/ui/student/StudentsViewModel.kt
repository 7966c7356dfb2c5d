package com.edu.npy.aperture.ui.student

import com.edu.classroom.playback.IPlaybackVideoProvider
import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.IApertureController
import com.edu.classroom.IApertureProvider
import com.edu.classroom.IFuncAuthManager
import com.edu.classroom.IMessageMergeManager
import com.edu.classroom.IRotateApertureFsmManager
import com.edu.classroom.IRotateUsersChangeListener
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.classroom.user.api.UserInfoEntity
import com.edu.npy.aperture.ui.student.data.IRotateApertureDataManager
import com.edu.npy.aperture.ui.student.data.RotateApertureDataManager

/**
 * The students' seats: each student's picture, volume and name from the aperture provider; the
 * stage rotation from the rotate-aperture manager, handed to the rotate data manager that moves
 * the seats; the seat state (offline, microphone allowed, camera ended halfway) from the student's
 * rotate info, which the rotate-aperture manager keeps in the user info manager.
 */
class StudentsViewModel(
    val rotateApertureFsmManager: IRotateApertureFsmManager,
    val playStatusHandler: PlayStatusHandler,
    val apertureProvider: IApertureProvider,
    val apertureController: IApertureController,
    val messageMergeManager: IMessageMergeManager,
    val userInfoManager: IUserInfoManager,
    val funcAuthManager: IFuncAuthManager
) : DisposableViewModel() {

    private val rotateManager: IRotateApertureDataManager = RotateApertureDataManager()

    private val outScreenClear = MutableLiveData<Boolean>()

    init {
        // The data manager needs both managers before any rotation reaches it.
        rotateManager.setMessageMergeManager(messageMergeManager)
        rotateManager.setUserInfoManager(userInfoManager)
        rotateApertureFsmManager.addRotateUsersChangeListener(object : IRotateUsersChangeListener {
            override fun onRotateUsersChanged(infos: MutableList<IRotateUsersChangeListener.UserRotateStageInfo>) {
                rotateManager.updateRotateUsers(infos)
                // A rotation with nobody left on it clears the on-screen seats.
                outScreenClear.postValue(infos.isEmpty())
            }
        })
    }

    fun getRotateManager(): IRotateApertureDataManager = rotateManager

    fun getOutScreenClearLiveData(): LiveData<Boolean> = outScreenClear

    /** Each on-screen seat's microphone as its rotate info last gave it. */
    private val microphoneStates = HashMap<String, Boolean>()

    fun updateMicrophoneState(uid: String, open: Boolean) {
        microphoneStates[uid] = open
    }

    fun getIApertureProvider(): IApertureProvider = apertureProvider

    fun getRotateApertureInfo(uid: String): UserInfoEntity.RotateApertureInfo =
        userInfoManager.getUserInfo(uid).rotateApertureInfo

    /**
     * Whether the student was rotated onto a stage position (the on-screen seats show the student
     * then).
     */
    fun isUserOnStage(uid: String): Boolean? = rotateManager.isStageUser(uid)

    fun isUserOffline(uid: String): Boolean =
        apertureProvider.getOfflineLiveData(uid)?.value == true

    /** Only an explicit allowance counts. */
    fun isMicAllowed(uid: String): Boolean = getRotateApertureInfo(uid).audioAllowed == true

    /** The teacher stopped the student's camera during the class. */
    fun isCameraHalfway(uid: String): Boolean = getRotateApertureInfo(uid).forbidden == true

    /** The seat's status text ("default" when the seat is let go), as the user's status. */
    fun setUserStatus(uid: String, status: String) {
        userInfoManager.getUserInfo(uid).status.value = status
    }

    /** The seat's size, as the resolution to pull the pictures in. */
    fun updateViewSize(id: String, width: Int, height: Int) {
        apertureController.setDisplayResolution(width, height)
    }

    /** The teacher took the student off the stage (the monitor shows the seat's tips then). */
    fun isUserRemoved(uid: String): Boolean = getRotateApertureInfo(uid).stageAllowed == false

    /** The seat user's live data as the monitor's seat reads it: name, remark, picture. */
    val liveDataHolder = LiveDataHolder()

    inner class LiveDataHolder {
        fun nameLiveData(uid: String): LiveData<String> = userInfoManager.getUserInfo(uid).getNicknameLiveData()

        fun remarkLiveData(uid: String): LiveData<String> = userInfoManager.getUserInfo(uid).getRemarkNameLiveData()

        fun streamLiveData(uid: String, force: Boolean, videoTag: IPlaybackVideoProvider.VideoTag?): LiveData<TextureView?> =
            apertureProvider.getTextureViewByUid(uid, force, videoTag)
    }
}
