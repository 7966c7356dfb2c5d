/*
 * Keeps the in-class room status for a student or supervisor client in step with server push
 * messages. The init block registers four observers on the message dispatcher: state machine
 * updates, single-user kick-out, kick-out-all and user fallback. Each observer rewrites the shared
 * classroomStatus and then notifies every registered listener. State machine updates only move the
 * status forward, and close data is decoded on Dispatchers.Default. enterRoom and leaveRoom wrap
 * the base calls with logging, and a newly added listener receives the current status at once.
 */
package com.edu.classroom.room

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.message.MessageManager
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.module.ClassroomStatus
import com.edu.classroom.room.module.CloseInfo
import com.edu.classroom.room.module.CloseType
import edu.drariza.common.ClientType
import edu.drariza.common.Fsm
import edu.drariza.common.FsmCloseInfoData
import edu.drariza.common.FsmField
import edu.drariza.common.KickOutAllInfo
import edu.drariza.common.KickOutInfo
import edu.drariza.common.UserFallback
import edu.drariza.room.RoomDataRoleType
import edu.drariza.room.RoomDataUploadType
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 上课房间管理器，管理在上课状态的操作
 */
@ClassroomScope
class LiveRoomManager(
    roomId: String,
    clientType: ClientType,
    messageManager: MessageManager
) : AbsRoomManager(roomId, clientType) {

    override val uploadType: RoomDataUploadType
        get() = RoomDataUploadType.RoomDataUploadTypeInClass

    /**
     * Supervisors report as supervisor; normal students and every other client type report as
     * student.
     */
    override val roleType: RoomDataRoleType
        get() = when (clientType) {
            ClientType.ClientTypeStudentNormal -> RoomDataRoleType.RoomDataRoleTypeStudent
            ClientType.ClientTypeSupervisor -> RoomDataRoleType.RoomDataRoleTypeSupervisor
            else -> RoomDataRoleType.RoomDataRoleTypeStudent
        }


    init {
        messageManager.dispatcher.registerObserver("fsm", object : MessageObserver<Any> {
            override fun onMessage(message: Any) {
                handleFsm(message as Fsm?)
            }

            private fun handleFsm(f: Fsm?) {
                f ?: return
                // inform status change, ignore lower state update
                if (f.room_status.value <= classroomStatus.code) {
                    return
                }
                // If createClassroomStatus throws, for example while decoding close data, the
                // handler only logs the error. The assignment below never runs, so classroomStatus
                // keeps its old value and no listener is notified.
                launch(CoroutineExceptionHandler { _, e ->
                    RoomLog.error("handle room status error", e)
                }) {
                    classroomStatus = createClassroomStatus(f)
                    // The lambda always returns true, so all never stops early and every listener
                    // is called.
                    roomEventListeners.all { it.onRoomStatusChanged(classroomStatus); true }
                }
            }
        })

        messageManager.dispatcher.registerObserver("kick_out", object : MessageObserver<Any> {
            override fun onMessage(message: Any) {
                handleKickOut(message as KickOutInfo?)
            }

            private fun handleKickOut(info: KickOutInfo?) {
                info ?: return
                RoomLog.info("kick_out")
                val config = ClassroomConfig.getInstance()
                // Both user id and device id must match, so the same user signed in on another
                // device is not closed by this message.
                if (info.user_id == config.accountInfo.userId.invoke() &&
                    info.device_id == config.appProperty.deviceIdProvider.invoke()
                ) {
                    classroomStatus = ClassroomStatus.Close(CloseType.KickOut, CloseInfo(info.tips, ""))
                    roomEventListeners.all { it.onRoomStatusChanged(classroomStatus); true }
                }
            }
        })

        messageManager.dispatcher.registerObserver("kick_out_all", object : MessageObserver<Any> {
            override fun onMessage(message: Any) {
                handleKickOutAll(message as KickOutAllInfo?)
            }

            private fun handleKickOutAll(info: KickOutAllInfo?) {
                info ?: return
                RoomLog.info("kick_out_all")
                // The status is always set to a kick-out close here; only the tip text differs,
                // with supervisors getting monitor_tips and everyone else stu_tips.
                classroomStatus = if (clientType == ClientType.ClientTypeSupervisor) {
                    ClassroomStatus.Close(CloseType.KickOut, CloseInfo(info.monitor_tips, ""))
                } else {
                    ClassroomStatus.Close(CloseType.KickOut, CloseInfo(info.stu_tips, ""))
                }
                roomEventListeners.all { it.onRoomStatusChanged(classroomStatus); true }
            }
        })

        messageManager.dispatcher.registerObserver("user_fallback", object : MessageObserver<Any> {
            override fun onMessage(message: Any) {
                handleUserFallback(message as UserFallback?)
            }

            private fun handleUserFallback(fallback: UserFallback?) {
                fallback ?: return
                RoomLog.info("user_fallback")
                // Only the user id is checked here, unlike kick_out, so every device of this user
                // falls back.
                if (fallback.user_id == ClassroomConfig.getInstance().accountInfo.userId.invoke()) {
                    // The tips are left empty, and the target room_id travels in the second
                    // CloseInfo field.
                    classroomStatus = ClassroomStatus.Close(CloseType.Fallback, CloseInfo("", fallback.room_id))
                    roomEventListeners.all { it.onRoomStatusChanged(classroomStatus); true }
                }
            }
        })
    }

    override fun enterRoom(): Completable {
        return super.enterRoom()
            .doOnSubscribe {
                RoomLog.logEnterRoomBegin()
            }
            .doOnComplete {
                RoomLog.logEnterRoomEnd()
            }
            .doOnError {
                RoomLog.logEnterRoomEnd(it)
            }
    }

    override fun leaveRoom(): Completable {
        return super.leaveRoom()
            .doOnSubscribe {
                RoomLog.logExitRoom()
            }
    }

    override fun addRoomEventListener(listener: RoomEventListener) {
        super.addRoomEventListener(listener)
        // The current status is replayed to the new listener immediately, so it does not have to
        // wait for the next push message to learn the room state.
        listener.onRoomStatusChanged(classroomStatus)
    }

    private suspend fun createClassroomStatus(f: Fsm): ClassroomStatus {
        // Any room status not listed below maps to ClassroomStatus.Unknown.
        return when (f.room_status) {
            Fsm.RoomStatus.Inactive -> ClassroomStatus.Inactive
            Fsm.RoomStatus.BeforeTeaching -> ClassroomStatus.BeforeTeaching
            Fsm.RoomStatus.DuringTeaching -> ClassroomStatus.DuringTeaching
            Fsm.RoomStatus.AfterTeaching -> ClassroomStatus.AfterTeaching
            Fsm.RoomStatus.Close -> {
                // Only the Close case decodes the payload bytes, and the decoding runs off the
                // caller's dispatcher.
                val closeData = withContext(Dispatchers.Default) {
                    FsmCloseInfoData.ADAPTER.decode(f.close_info.data)
                }
                // The close type comes from toCloseType, which maps CloseInfoForce to ForceClose.
                ClassroomStatus.Close(
                    toCloseType(f.close_info.status),
                    toCloseInfo(closeData)
                )
            }
            else -> ClassroomStatus.Unknown
        }
    }

    /**
     * Any status other than fallback or force, including unrecognised ones, maps to a normal
     * close.
     */
    private fun toCloseType(status: FsmField.FieldStatus): CloseType = when (status) {
        FsmField.FieldStatus.CloseInfoFallback -> CloseType.Fallback
        FsmField.FieldStatus.CloseInfoForce -> CloseType.ForceClose
        else -> CloseType.Normal
    }

    private fun toCloseInfo(data: FsmCloseInfoData): CloseInfo =
        CloseInfo(data.tips, data.extra)
}
