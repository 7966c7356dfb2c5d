/*
 * Holds the teacher's RTC state for the UI as LiveData and decides whether the teacher's stream is
 * published. Room info supplies the teacher id and name, the teacher FSM manager supplies the
 * device states, and the aperture provider's equipment rules combine with the teacher id into
 * high-camera and screen-share stream ids. Publishing hinges on the fluent-mode entry and the
 * private-chat state, and ends in a teacher stream sent to the valid-stream manager. The
 * `publishing` flag is shared between the camera setter, `updatePublishState` and the stage-change
 * listener that the init block registers.
 */
package com.edu.npy.aperture.ui.teacher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.edu.classroom.IApertureProvider
import com.edu.classroom.IMessageMergeManager
import com.edu.classroom.IRotateApertureFsmManager
import com.edu.classroom.IStageTeacherChangeListener
import com.edu.classroom.ITeacherFsmManager
import com.edu.classroom.IValidStreamManager
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.core.Scene
import com.edu.classroom.private_chat.IPrivateChatProvider
import com.edu.classroom.room.ExtEquipHelper
import com.edu.classroom.room.RoomManager
import com.edu.classroom.rtc.api.OnerExtraLog
import com.edu.classroom.rtc.api.UserStream
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.npy.aperture.ui.log.ExtLogHelper
import com.edu.npy.aperture.ui.log.NpyApertureCommonLog
import com.edu.npy.aperture.ui.student.data.IRotateApertureDataManager
import com.edu.npy.aperture.ui.student.data.RotateApertureDataManager
import com.edu.room.base.anim.FluentModeHelper
import edu.drariza.common.HighCameraState
import edu.drariza.common.RtcConfRule
import edu.drariza.common.RtcEquipment
import edu.drariza.common.ScreenShareState
import edu.drariza.common.TeacherState
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserMicrophoneState
import edu.drariza.stage.TeacherStageInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Constructor parameters without `val` or `var` are read only by property initializers and the
 * init block. They are not kept as fields, except where a property of the same name is declared.
 */
@ClassroomUiScope
class TeacherRtcViewModel(rotateApertureManager: IRotateApertureFsmManager, val roomManager: RoomManager, teacherFsmManager: ITeacherFsmManager, private var messageMergeManager: IMessageMergeManager, private var userInfoManager: IUserInfoManager, private var privateChatProvider: IPrivateChatProvider, apertureProvider: IApertureProvider) : DisposableViewModel(), CoroutineScope {

    /**
     * Becomes true when `updatePublishState` takes the fluent branch. It lets one closing stream
     * be sent after the fluent entry disappears.
     */
    private var publishing = false
    private val coroutineScope: CoroutineScope = MainScope()

    var stageInfo: TeacherStageInfo? = null

    /**
     * Logging runs only when the value changes. In the Live scene, though, every assignment
     * re-runs `updatePublishState`, even when the value repeats.
     */
    var cameraEnabled: Boolean = false
        set(value) {
            if (field != value) {
                if (value) {
                    extLogHelper.startPublishWait(0)
                } else {
                    extLogHelper.cancelPublish()
                }
                field = value
            }
            if (ClassroomConfig.instance.scene == Scene.Live.toString()) {
                updatePublishState(value)
            }
        }
    /**
     * Only logs. Unlike `cameraEnabled`, it never changes the publish state or sends a stream.
     */
    var highCameraEnabled: Boolean = false
        set(value) {
            if (field != value) {
                if (value) {
                    extLogHelper.startPublishWait(1)
                } else {
                    extLogHelper.cancelPublish()
                }
                field = value
            }
        }

    fun onLayoutChanged(layoutType: Int) {
    }

    /**
     * Property initializers below that mention `apertureProvider` bind to the constructor
     * parameter of the same name, not to this field.
     */
    lateinit var apertureProvider: IApertureProvider
    lateinit var validStreamManager: IValidStreamManager


    val teacherIdLiveData: LiveData<String> =
            Transformations.map(roomManager.roomInfo) { it.teacher_id }

    val teacherNameLiveData: LiveData<String> =
            Transformations.map(roomManager.roomInfo) { it.teacher_name }

    val microphoneStateLiveData: LiveData<UserMicrophoneState?> =
            teacherFsmManager.getUserMicrophoneState()

    val cameraStateLiveData: LiveData<UserCameraState?> =
            teacherFsmManager.getUserCameraState()

    private val publishStateMutable = MutableLiveData<Boolean>()

    /**
     * Read-only view of `publishStateMutable`, which only `updatePublishState` writes.
     */
    val publishStateLiveData: LiveData<Boolean> = publishStateMutable

    val highCameraStateLiveData: LiveData<HighCameraState?> =
            teacherFsmManager.getHighCameraState()

    val screenShareStateLiveData: LiveData<ScreenShareState?> =
            teacherFsmManager.getScreenShareState()

    /**
     * Lazy because `activeRuleLiveData` is declared further down. Building the mediator eagerly
     * would read it before it has been initialized.
     */
    val screenIdLiveData: LiveData<String> by lazy {
        MediatorLiveData<String>().apply {
            // Each source recomputes the id using the other source's current value. If the rule
            // arrives before the teacher id, the id is first built with a null user id and rebuilt
            // once the teacher id is emitted.
            addSource(Transformations.map(activeRuleLiveData) {
                resolveEquipmentId(it, teacherIdLiveData.value)
            }) {
                value = it
            }
            addSource(Transformations.map(teacherIdLiveData) { stateUserId ->
                resolveEquipmentId(activeRuleLiveData.value, stateUserId)
            }) {
                value = it
            }
        }
    }

    private val highCameraRuleLiveData: LiveData<RtcConfRule?> =
            Transformations.map(apertureProvider.getEquipmentRules()) { it[RtcEquipment.RtcEquipmentHighCamera] }

    private val screenShareRuleLiveData: LiveData<RtcConfRule?> =
            Transformations.map(apertureProvider.getEquipmentRules()) { it[RtcEquipment.RtcEquipmentShareScreen] }

    // Live scenes follow the high camera rule, other scenes the screen-share rule.
    private val activeRuleLiveData: LiveData<RtcConfRule?> =
            if (ClassroomConfig.instance.scene == Scene.Live.toString()) {
                highCameraRuleLiveData
            } else {
                screenShareRuleLiveData
            }


    val screenIdLiveDataV2: LiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Same pattern as `screenIdLiveData`, but it always follows the high-camera rule, whatever the
     * scene.
     */
    val highCameraIdLiveData: LiveData<String> by lazy {
        MediatorLiveData<String>().apply {
            addSource(Transformations.map(highCameraRuleLiveData) {
                resolveEquipmentId(it, teacherIdLiveData.value)
            }) {
                value = it
            }
            addSource(Transformations.map(teacherIdLiveData) { stateUserId ->
                resolveEquipmentId(highCameraRuleLiveData.value, stateUserId)
            }) {
                value = it
            }
        }
    }

    val teacherStateLiveData: LiveData<TeacherState> = teacherFsmManager.getTeacherState()




    /**
     * Replaces the stream for `uid` in the current room, with both `UserStream` flags set to true.
     */
    fun subscribeStream(uid: String) {
        validStreamManager.replaceStream(
                ClassroomConfig.instance.roomId,
                UserStream(uid, true, true)
        )
    }


    private fun resolveEquipmentId(rule: RtcConfRule?, userId: String?): String? {
        return ExtEquipHelper.buildStreamName(rule, userId)
    }

    /**
     * Nothing is sent while the teacher id is still unknown. The second `UserStream` argument is
     * false only when a private chat is active and the current account is not in it. Otherwise it
     * is true, and `closeVideo` is passed through unchanged.
     */
    private fun sendUserStream(closeVideo: Boolean) {
        val isPrivateChatting = privateChatProvider.isInPrivateChat()
        val isTeacherPrivate = privateChatProvider.isChattingWith(ClassroomConfig.instance.accountInfo.userIdProvider())
        NpyApertureCommonLog.reportTeacherFluentMode(isPrivateChatting, isTeacherPrivate)
        teacherIdLiveData?.value?.let {
            if (isPrivateChatting) {
                if (isTeacherPrivate) {
                    validStreamManager.updateTeacherStream(
                            ClassroomConfig.instance.roomId,
                            UserStream(it, true, closeVideo)
                    )
                } else {
                    validStreamManager.updateTeacherStream(
                            ClassroomConfig.instance.roomId,
                            UserStream(it, false, closeVideo)
                    )
                }
            } else {
                validStreamManager.updateTeacherStream(
                        ClassroomConfig.instance.roomId,
                        UserStream(it, true, closeVideo)
                )
            }
        }
    }

    /**
     * While the fluent entry shows, the published state mirrors `publish` and the stream's
     * `closeVideo` is its inverse. For example, `publish=true` gives state true and
     * `sendUserStream(false)`. When the entry is hidden, only the first call after publishing
     * resets the state to false and sends `closeVideo=true`. Later calls do nothing until the
     * entry shows again.
     */
    private fun updatePublishState(publish: Boolean) {
        if (FluentModeHelper.shouldShowFluentEntry()) {
            publishing = true
            publishStateMutable.value = publish
            sendUserStream(!publish)
        } else if (publishing) {
            publishing = false
            publishStateMutable.value = false
            sendUserStream(true)
        }
    }

    /**
     * Clears the stream-type map before recording, so it holds at most one entry. Type 1 records
     * the screen id and any other value records the high-camera id. Nothing is recorded if that id
     * has not been resolved yet.
     */
    fun setExtraLogType(type: Int) {
        extLogHelper.onStreamPublished(type)

        // Clearing first drops the entry recorded for the other stream type by an earlier call.
        OnerExtraLog.userInfoExtraLog.userStreamTypes.clear()
        if (type == 1) {
            screenIdLiveData.value?.let {
                OnerExtraLog.userInfoExtraLog.userStreamTypes.put(it, "screen_share")
            }
        } else {
            highCameraIdLiveData.value?.let {
                OnerExtraLog.userInfoExtraLog.userStreamTypes.put(it, "high_camera")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any publish wait still pending, so it is not left open after the view model is
        // gone.
        extLogHelper.cancelPublish()
    }

    /**
     * Delegates to a `MainScope`, so coroutines launched through this view model default to the
     * main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() {
            return coroutineScope.coroutineContext
        }


    val dataManager: IRotateApertureDataManager = RotateApertureDataManager()
    private val extLogHelper = ExtLogHelper()

    /**
     * Runs after all the property initializers above, so the LiveData taken from
     * `teacherFsmManager` already exists when `release()` is called here.
     */
    init {
        teacherFsmManager.release()
        dataManager.setMessageMergeManager(messageMergeManager)
        dataManager.setUserInfoManager(userInfoManager)

        rotateApertureManager.addStageTeacherChangeListener(object : IStageTeacherChangeListener {
            override fun onTeacherStageChanged(info: TeacherStageInfo?) {
                // When both the stored and the incoming stage are null, the stage is left as it
                // is. Publishing is recomputed only if the fluent entry has changed against
                // `publishing`. For example, with `publishing` true and the entry now hidden, the
                // call resets the state to false.
                if (this@TeacherRtcViewModel.stageInfo == null && info == null) {
                    if (publishing != FluentModeHelper.shouldShowFluentEntry()) {
                        updatePublishState(cameraEnabled)
                    }
                    return
                }
                // Any other change stores the new stage, forwards it to the data manager, and then
                // recomputes publishing from the current camera value.
                stageInfo = info
                dataManager?.updateTeacherStage(info)
                updatePublishState(cameraEnabled)
            }

        })
    }

}
