/*
 * Keeps the teacher's equipment state as observable LiveData and logs when it changes. Messages
 * reaching the inner FsmMessageObserver carry an encoded payload, which is decoded off the main
 * thread. The decoded fields are compared with the stored values, and only those that differ are
 * written back. Entering a room registers the teacher's stream with the valid-stream manager.
 */
package com.edu.aperture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.edu.classroom.ITeacherFsmManager
import com.edu.classroom.IValidStreamManager
import com.edu.classroom.log.ApertureLog
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.rtc.api.UserStream
import com.edu.classroom.user.api.EquipmentEventLog

import edu.drariza.common.EquipmentFsmField
import edu.drariza.common.Fsm
import edu.drariza.common.HighCameraState
import edu.drariza.common.ScreenShareState
import edu.drariza.common.SettingStatus
import edu.drariza.common.TeacherState
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserMicrophoneState

import io.reactivex.Completable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okio.ByteString

/**
 * Acts as a CoroutineScope by handing out the context of its own MainScope, so launches made
 * through this object share that scope's job.
 */
class TeacherFsmManager(
    private val messageDispatcher: MessageDispatcher,
    val validStreamManager: IValidStreamManager
) : ITeacherFsmManager, CoroutineScope {

    /**
     * MainScope dispatches on the main thread, which is where LiveData.value may be set.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onAppBackground() {
        super.onAppBackground()
    }

    override fun onAppForeground() {
        super.onAppForeground()
    }

    private val audioStatus = MutableLiveData<SettingStatus>()

    fun getAudioStatus() = audioStatus

    private val videoStatus = MutableLiveData<SettingStatus>()

    fun getVideoStatus() = videoStatus

    private val highCameraState = MutableLiveData<HighCameraState?>()

    override fun getHighCameraState() = highCameraState

    private val screenShareState = MutableLiveData<ScreenShareState?>()

    override fun getScreenShareState() = screenShareState

    private val teacherMicrophoneState = MutableLiveData<UserMicrophoneState?>()

    override fun getUserMicrophoneState() = teacherMicrophoneState

    private val teacherCameraState = MutableLiveData<UserCameraState?>()

    override fun getUserCameraState() = teacherCameraState

    /**
     * Exposed as read-only LiveData but built as MutableLiveData; the cast in handleFsm depends on
     * that.
     */
    private val teacherState: LiveData<TeacherState> = MutableLiveData<TeacherState>()

    override fun getTeacherState(): LiveData<TeacherState> = teacherState

    override fun release() {
        messageDispatcher.registerObserver("fsm", FsmMessageObserver())
    }

    /**
     * Decoding runs in the context returned by Dispatchers.Default; the caller resumes in its own context
     * afterwards, so later updates stay on the main thread.
     */
    private suspend fun ByteString.decodeAsync(): EquipmentFsmField {
        return withContext(Dispatchers.Default) {
            EquipmentFsmField.ADAPTER.decode(this@decodeAsync)
        }
    }

    private inner class FsmMessageObserver : MessageObserver<Fsm> {
        override fun onMessage(message: Fsm) {
            handleFsm(message)
        }

        fun handleFsm(fsm: Fsm?) {
            // A missing message or missing equipment section is dropped before any coroutine
            // starts.
            if (fsm == null || fsm.equipment == null) return
            scope.launch {
                try {
                    // Suspends while decoding, then resumes on the main thread, so every setter
                    // below runs there.
                    val equipmentFsm = fsm.equipment.data.decodeAsync()

                    var logEvent = false

                    // Values are written only when they differ, so observers are not re-notified
                    // with an equal value, and logEvent records whether anything changed.
                    if (audioStatus.value != equipmentFsm.audio_status) {
                        audioStatus.value = equipmentFsm.audio_status
                        logEvent = true
                    }

                    if (videoStatus.value != equipmentFsm.video_status) {
                        videoStatus.value = equipmentFsm.video_status
                        logEvent = true
                    }

                    if (teacherMicrophoneState.value != equipmentFsm.teacher_microphone_state) {
                        teacherMicrophoneState.value = equipmentFsm.teacher_microphone_state
                        logEvent = true
                    }

                    if (teacherCameraState.value != equipmentFsm.teacher_camera_state) {
                        teacherCameraState.value = equipmentFsm.teacher_camera_state
                        logEvent = true
                    }

                    if (teacherState.value != equipmentFsm.teacher_state) {
                        (teacherState as MutableLiveData<TeacherState>).value = equipmentFsm.teacher_state
                        logEvent = true
                    }

                    // Any difference updates the LiveData, but logging is triggered only by the
                    // open flag. For example, if open stays true and another field changes, the
                    // value updates and nothing is logged. If the stored value is null, the safe
                    // call yields null, which differs from the decoded flag, so the first message
                    // logs.
                    if (highCameraState.value != equipmentFsm.high_camera_state) {
                        if (highCameraState.value?.high_camera_open != equipmentFsm.high_camera_state.high_camera_open) {
                            logEvent = true
                        }
                        highCameraState.value = equipmentFsm.high_camera_state
                    }

                    if (screenShareState.value != equipmentFsm.screen_share_state) {
                        if (screenShareState.value?.screen_share_open != equipmentFsm.screen_share_state.screen_share_open) {
                            logEvent = true
                        }
                        screenShareState.value = equipmentFsm.screen_share_state
                    }

                    // The report sends the whole decoded state, including stream_mode and
                    // global_enable_push_audio. Those two are not compared above, so a change in
                    // only them is never reported.
                    if (logEvent) {
                        EquipmentEventLog.reportEquipmentState(
                            equipmentFsm.audio_status.value, equipmentFsm.video_status.value,
                            equipmentFsm.stream_mode.value, equipmentFsm.teacher_state.value,
                            equipmentFsm.high_camera_state.high_camera_open,
                            equipmentFsm.screen_share_state.screen_share_open,
                            equipmentFsm.global_enable_push_audio
                        )
                    }
                } catch (e: Exception) {
                    // decoding or update failures are silently ignored
                }
            }
        }

        override val isRawData get() = super.isRawData
    }

    /**
     * The action runs only when the Completable is subscribed, and an exception thrown inside it
     * reaches the subscriber as an error.
     */
    override fun onEnterRoom(result: EnterRoomInfo): Completable {
        return Completable.fromAction {
            val teacherId = result.roomInfo.teacher_id
            ApertureLog.info("teacherID : $teacherId")
            // With no teacher id, the id is only logged and no stream is registered.
            if (teacherId != null) {
                validStreamManager.updateTeacherStream(result.roomInfo.room_id, UserStream(teacherId, true, true))
            }
        }
    }

    /**
     * Leaving the room does no work here and completes at once.
     */
    override fun onExitRoom(): Completable {
        return Completable.complete()
    }
}
