/*
 * Keeps per-classroom user and equipment state and publishes it through LiveData. Construction
 * starts a user-list fetch and an equipment query, and subscribes to the "student_list",
 * "user_state" and "fsm" channels of the MessageDispatcher. Channel messages and query results
 * flow into one shared UserEquipmentInfo through version-checked apply methods, and
 * equipmentLiveData is set when something changed. Student statuses and names are merged into
 * per-uid UserInfoEntity records. Boolean flags block duplicate in-flight requests and let later
 * channel messages retry a load that has not yet succeeded. Entering the room refreshes
 * permissions and reports camera and microphone existence.
 */
package com.edu.classroom.user

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.network.NetworkManager
import com.edu.classroom.base.permission.PermissionUtils
import com.edu.classroom.base.rxjava.bindLife
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.user.api.EquipmentEventLog
import com.edu.classroom.user.api.IUserApi
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.classroom.user.api.UserEquipmentInfo
import com.edu.classroom.user.api.UserInfoEntity
import com.edu.classroom.user.api.UserInfoLog
import com.edu.classroom.user.repo.UserRepository
import com.edu.classroom.user.repo.api.UserApi

import edu.drariza.common.DeviceType
import edu.drariza.common.Fsm
import edu.drariza.common.RtcRoomToPush
import edu.drariza.common.UpdateDeviceExistRequest
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserMicrophoneState
import edu.drariza.common.UserState
import edu.drariza.student.list.GetUserListRequest
import edu.drariza.student.list.StudentListChannelData
import edu.drariza.student.list.StudentStatus
import edu.drariza.user.GetUserEquipmentRequest

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 管理用户信息
 */
@ClassroomScope
class UserInfoManager(
    private val roomId: String,
    private val messageDispatcher: MessageDispatcher
) : RoomLifecycleListener, IUserInfoManager {

    /**
     * Cache of every uid seen so far, filled only through getUserInfo. Entries are never removed.
     */
    private val userInfoEntities: MutableMap<String, UserInfoEntity> = mutableMapOf()

    /**
     * Resolved from the account configuration the first time a student_list message is logged.
     */
    private val myUid: String by lazy {
        ClassroomConfig.get().accountInfo.userId.invoke()
    }

    lateinit var userRepository: UserRepository

    private val userInfoLiveData = MutableLiveData<List<UserInfoEntity>>()

    /**
     * userListRequested marks a fetch in flight and userListLoaded a completed one.
     * equipmentInfoLoaded and equipmentQuerying play the same roles for queryEquipmentInfo.
     */
    private var userListRequested = false
    private var userListLoaded = false
    private var equipmentInfoLoaded = false
    private var equipmentQuerying = false
    /**
     * Makes the fsm observer act on its first message only.
     */
    private var fsmTriggered = false

    /**
     * Set once a user_state message carries microphone or camera state. They are only read for the
     * fsm log line.
     */
    private var audioGetMsg = false
    private var videoGetMsg = false

    /**
     * Last applied version per source. Starting at -1 lets the first state with version 0 or
     * higher through.
     */
    private var microphoneVersion = -1L
    private var cameraVersion = -1L
    private var rtcRoomVersion = -1L

    /**
     * One mutable instance shared by every update path. LiveData is handed this same object each
     * time, not a copy.
     */
    private var equipmentInfo: UserEquipmentInfo = UserEquipmentInfo()
    val equipmentLiveData: MutableLiveData<UserEquipmentInfo> by lazy {
        MutableLiveData<UserEquipmentInfo>()
    }

    init {
        // 获取所有用户（进教室成员）信息列表
        fetchUserList()
        // Statuses are merged on every message. If the user list has not loaded yet, each message
        // retries it, and fetchUserList ignores the retry while a request is in flight.
        messageDispatcher.addKeyedObserver("student_list", object : MessageObserver<StudentListChannelData> {
            override fun onMessage(message: StudentListChannelData) {
                message ?: return
                updateStudentList(message)
                if (!userListLoaded) {
                    fetchUserList()
                }
                message.student_status_map.forEach {
                    val audioStatus = it.value?.audio_status
                    val videoStatus = it.value?.video_status
                    // The local user's device flags are logged at info level, everyone else's at
                    // debug.
                    if (myUid == it.key) {
                        UserInfoLog.info(
                            "${it.key} audio {push : ${audioStatus?.enable_push} open :${audioStatus?.is_open} auth:${audioStatus?.has_auth} }" +
                                    " video {push : ${videoStatus?.enable_push} open :${videoStatus?.is_open} auth:${videoStatus?.has_auth} }"
                        )
                    } else {
                        UserInfoLog.debug(
                            "${it.key} audio {push : ${audioStatus?.enable_push} open :${audioStatus?.is_open} auth:${audioStatus?.has_auth} }" +
                                    " video {push : ${videoStatus?.enable_push} open :${videoStatus?.is_open} auth:${videoStatus?.has_auth} }"
                        )
                    }
                }
            }
        })
        messageDispatcher.addKeyedObserver("user_state", object : MessageObserver<UserState> {
            override fun onMessage(message: UserState) {
                message ?: return
                // stateChanged gathers the results of all three parts, so the LiveData is set at
                // most once per message.
                var stateChanged = false
                message.apply {
                    user_micro_state?.also {
                        audioGetMsg = true
                        // The apply call sits before the || so it still runs when an earlier part
                        // already changed state.
                        stateChanged = applyMicrophoneState(it) || stateChanged
                    }
                    user_camera_state?.also {
                        videoGetMsg = true
                        stateChanged = applyCameraState(it) || stateChanged
                    }
                    rtc_room_to_push?.also {
                        stateChanged = applyRtcRoomToPush(it) || stateChanged
                    }
                }
                EquipmentEventLog
                    .reportEquipmentStateChange(message.user_micro_state, message.user_camera_state)

                if (stateChanged) {
                    equipmentLiveData.value = equipmentInfo
                }
                // Every user_state message retries the equipment query until one query has
                // succeeded.
                if (!equipmentInfoLoaded) {
                    queryEquipmentInfo()
                }
            }
        })

        queryEquipmentInfo()

        registerFsmObserver()
    }

    /**
     * Replaces the audio state only for a strictly newer version. With microphoneVersion 3, a
     * version 3 message is dropped and version 4 is stored. Returns whether the state was stored.
     */
    private fun applyMicrophoneState(microphoneState: UserMicrophoneState): Boolean {
        if (microphoneState.version > microphoneVersion) {
            microphoneVersion = microphoneState.version
            equipmentInfo.apply {
                audioState = microphoneState
            }
            return true
        }

        return false
    }

    /**
     * Follows the same strictly-newer rule as the microphone, tracked by cameraVersion.
     */
    private fun applyCameraState(cameraState: UserCameraState): Boolean {
        if (cameraState.version > cameraVersion) {
            cameraVersion = cameraState.version
            equipmentInfo.apply {
                this.cameraState = cameraState
            }
            return true
        }

        return false
    }

    /**
     * Null input returns false. Otherwise only the target publish room id is taken, and only from
     * a newer version.
     */
    private fun applyRtcRoomToPush(rtcRoomToPush: RtcRoomToPush?): Boolean {
        rtcRoomToPush?.apply {
            if (version > rtcRoomVersion) {
                rtcRoomVersion = version
                equipmentInfo.targetPublishRoomId = rtc_room_id
                return true
            }
        }
        return false
    }

    /**
     * Lets other code feed device states through the same version checks. Null arguments are
     * skipped, the rtc room is not touched, and LiveData is set only if a newer version was
     * stored.
     */
    override fun updateEquipmentState(
        audioState: UserMicrophoneState?,
        videoState: UserCameraState?
    ) {
        var needUpdate = false

        if (audioState != null) {
            needUpdate = applyMicrophoneState(audioState) || needUpdate
        }

        if (videoState != null) {
            needUpdate = applyCameraState(videoState) || needUpdate
        }

        if (needUpdate) {
            equipmentLiveData.value = equipmentInfo
        }
    }

    /**
     * Only the status map is used, and a null map leaves everything unchanged.
     */
    override fun updateStudentList(message: StudentListChannelData) {
        message.apply {
            student_status_map?.also { updateStudentStatuses(it) }
        }
    }

    /**
     * Returns early while a query is running. Success marks the info loaded even for a null body,
     * which ends further retries.
     */
    fun queryEquipmentInfo() {
        if (equipmentQuerying) {
            return
        }
        equipmentQuerying = true
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the flags and the LiveData are changed there.
        IUserApi.getUserApi().queryEquipmentInfo(GetUserEquipmentRequest(roomId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    equipmentQuerying = false
                    equipmentInfoLoaded = true
                    it ?: return@subscribe
                    // Beauty mode is copied without any version check. The three states go through
                    // their apply methods, whose results are ignored here.
                    equipmentInfo.apply {
                        beautyMode = it.user_beauty_mode
                        applyMicrophoneState(it.user_microphone_state)
                        applyCameraState(it.user_camera_state)
                        applyRtcRoomToPush(it.rtc_room_to_push)
                    }
                    EquipmentEventLog
                        .reportEquipmentStateIdl(it.user_microphone_state, it.user_camera_state, true)
                    // Published on every successful query, whether or not any version was newer.
                    equipmentLiveData.value = equipmentInfo
                },
                {
                    UserInfoLog.error("updateEquipmentInfo error", it)
                    EquipmentEventLog
                        .reportEquipmentStateIdl(null, null, false)
                    // Only the in-flight flag is cleared, so equipmentInfoLoaded stays false and
                    // the next user_state message, or the first fsm message, retries.
                    equipmentQuerying = false
                }
            )
    }

    /**
     * Returns the shared instance itself. Callers that change it, as BeautyModeUpdateConsumer
     * does, must set equipmentLiveData themselves.
     */
    fun getEquipmentInfo() = equipmentInfo

    /**
     * Requests one page of at most 100 users from offset 0. No further pages are fetched.
     */
    private fun fetchUserList() {
        if (userListRequested) {
            return
        }

        userListRequested = true
        val request = GetUserListRequest.Builder().room_id(roomId).limit(100).offset(0).build()

        // A new UserApi is created from the configured Retrofit instance on each call.
        val api = ClassroomConfig.get().retrofit.create(UserApi::class.java)
        api.getUserList(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Both flags are set before the null check, so a null body still counts as
                    // loaded and ends retries.
                    userListRequested = false
                    userListLoaded = true
                    it ?: return@subscribe

                    for (user in it.user_list) {
                        // getUserInfo creates missing entries, so a uid's name may arrive before
                        // or after its status.
                        getUserInfo(user.user_id).apply {
                            nickname = user.nickname
                            avatarUrl = user.avatar_url
                        }
                    }
                }, {
                    // On failure only the in-flight flag is reset. userListLoaded stays false, so
                    // the next student_list message retries.
                    userListRequested = false
                }
            )
    }

    /**
     * Stores each status on its entity. It then publishes to userInfoLiveData only the entities
     * whose uids are in this message, in the map's iteration order, not the whole cache.
     */
    private fun updateStudentStatuses(data: Map<String, StudentStatus>) {
        data.forEach {
            getUserInfo(it.key).apply {
                studentStatus = it.value
            }
        }
        data.mapTo(ArrayList(data.size)) { userInfoEntities[it.key] }
            .filterNotNull()
            .also { userInfoLiveData.value = it }
    }

    /**
     * Get-or-create, so it never returns null. A new uid gets a fresh entity that stays cached.
     */
    override fun getUserInfo(uid: String): UserInfoEntity {
        return userInfoEntities[uid] ?: UserInfoEntity(uid).also {
            userInfoEntities[uid] = it
        }
    }

    override fun getEquipmentInfoLiveData(): LiveData<UserEquipmentInfo> {
        return equipmentLiveData
    }

    /**
     * The first fsm message forces one extra equipment query, which is dropped if a query is
     * already running. Later fsm messages are ignored.
     */
    private fun registerFsmObserver() {
        messageDispatcher.addKeyedObserver("fsm", object : MessageObserver<Fsm> {
            override fun onMessage(message: Fsm) {
                // 首次收到状态机消息时补拉一次设备信息
                if (fsmTriggered) {
                    return
                }
                fsmTriggered = true
                queryEquipmentInfo()
                UserInfoLog.info("trick pull audioGetMsg: $audioGetMsg  videoGetMsg: $videoGetMsg")
            }
        })
    }

    /**
     * Reports the camera and the microphone as present in two independent requests. Nothing is
     * sent while the network is disconnected.
     */
    @SuppressLint("CheckResult")
    private fun updateDeviceExist() {
        if (!NetworkManager.isConnected()) {
            return
        }
        IUserApi.getUserApi()
            .updateDeviceExist(
                UpdateDeviceExistRequest(roomId, DeviceType.DeviceTypeCamera, true)
            )
            .bindLife()
            .subscribe(
                {
                    // -1 is logged when the response or its error number is null.
                    EquipmentEventLog.reportUploadDeviceExist(
                        it?.err_no?.value ?: -1, DeviceType.DeviceTypeCamera.value
                    )
                },
                {
                    // Request failures are logged with -1 as well.
                    EquipmentEventLog.reportUploadDeviceExist(-1, DeviceType.DeviceTypeCamera.value)
                }
            )

        IUserApi.getUserApi()
            .updateDeviceExist(
                UpdateDeviceExistRequest(roomId, DeviceType.DeviceTypeMicrophone, true)
            )
            .bindLife()
            .subscribe(
                {
                    EquipmentEventLog.reportUploadDeviceExist(
                        it?.err_no?.value ?: -1, DeviceType.DeviceTypeMicrophone.value
                    )
                },
                {
                    EquipmentEventLog.reportUploadDeviceExist(-1, DeviceType.DeviceTypeMicrophone.value)
                }
            )
    }

    /**
     * The work is deferred until the Completable is subscribed. Permissions are refreshed before
     * device existence is reported, and an exception thrown by either becomes the Completable's
     * error.
     */
    override fun onEnterRoom(result: EnterRoomInfo): Completable {
        return Completable.fromAction {
            PermissionUtils.updateAllAuth()
            updateDeviceExist()
        }
    }

    /**
     * Nothing is released on exit. Observers and cached state are left as they are.
     */
    override fun onExitRoom(): Completable {
        return Completable.complete()
    }
}
