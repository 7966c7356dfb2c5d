/*
 * Filters user-state updates, both pushed messages and the state carried on room entry, and
 * forwards only newer audit changes to CqcManager. It also keeps a short digit-entry field and
 * calls CQCRepo for violation config and recovery requests. The observer registered in init only
 * reaches handleState after onEnterRoom has set inRoom. onEnterRoom sends the entry state itself,
 * and both paths share lastSeqId and lastVersion.
 */
package com.edu.npy.cqc.ui.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.npy.cqc.ui.CQCMessageType
import com.edu.npy.cqc.ui.manager.CqcManager
import com.edu.npy.cqc.ui.repo.CQCRepo
import com.edu.npy.room.npyclassroom.bean.GetViolationConfigResponse
import com.edu.npy.room.npyclassroom.bean.InterruptRecoverResponse
import com.edu.npy.room.npyclassroom.bean.RecoverType

import edu.drariza.common.AuditType
import edu.drariza.common.UserAuditStatus
import edu.drariza.common.UserState

import io.reactivex.Completable
import io.reactivex.functions.Consumer

class CqcInfoViewModel(
    private val messageDispatcher: MessageDispatcher,
    private val roomManager: RoomManager,
    val manager: CqcManager,
) : DisposableViewModel(), LifecycleObserver {

    companion object {
        /**
         * Together with handledAuditStatuses, this sets the only audit types and statuses that
         * handleState lets through.
         */
        private val allowedAuditTypes =
            listOf(AuditType.AuditTypeVideo, AuditType.AuditTypeUnknown, AuditType.AuditTypeAudio)

        private val handledAuditStatuses =
            listOf(
                UserAuditStatus.UserAuditInterrupt,
                UserAuditStatus.UserAuditInterruptRecover,
                UserAuditStatus.UserAuditRecover,
                UserAuditStatus.UserAuditUnknown,
                UserAuditStatus.UserAuditWarn
            )
    }

    /**
     * Starts as an empty string, so the value is non-null and the let blocks in appendDigit and
     * deleteDigit run.
     */
    val numberInput = MutableLiveData("")

//    应答的数字
    var answer: String = ""

//    过滤推送里的版本号，初始为-1
    private var lastVersion: Int = -1

//    用于过滤推送的seqId，初始为-1
    private var lastSeqId: Long = -1

    /**
     * Set to true only in onEnterRoom, so pushed states that arrive before room entry are dropped.
     */
    private var inRoom: Boolean = false

    init {
//      监听推送里的用户状态
        messageDispatcher.addKeyedObserver("user_state", object : MessageObserver<UserState> {
            override fun onMessage(message: UserState) {
                handleUserState(message)
            }

//            推送进来的信息
            private fun handleUserState(userState: UserState?) {
                if (userState != null && inRoom) {
                    handleState(userState, CQCMessageType.NORMAL)
                }
            }
        })

        registerRoomListener()
    }

    private fun handleState(userState: UserState, type: CQCMessageType) {
        if (userState.user_audit_state == null) {
            return
        }
        // Drops stale or repeated pushes. With lastSeqId 5, seq 5 or lower is ignored, and the
        // initial -1 lets any non-negative seq pass. lastSeqId moves forward only when the version
        // check below also passes.
        if (userState.seq_id <= lastSeqId) {
            return
        }

//      确保在隔离列表中
        if (!handledAuditStatuses.contains(userState.user_audit_state.user_audit_status)) {
            return
        }

//      确保在CQC或其他隔离中
        if (!allowedAuditTypes.contains(userState.user_audit_state.audit_type)) {
            return
        }

//      比当前本地缓存的大，也和当前记录的版本号大
//      大就更新
        if (userState.user_audit_state.version.toInt() > manager.getVersion() &&
                userState.user_audit_state.version.toInt() > lastVersion) {
//        存上次成功拿到的过滤字段
            lastSeqId = userState.seq_id
            // The version must be above both the manager's cached version and lastVersion. With a
            // cached version of 3 and lastVersion 4, version 4 is dropped and version 5 is
            // accepted, which makes lastVersion 5.
            lastVersion = userState.user_audit_state.version
            // Read before setAuditState overwrites the cache, so it holds the status of the
            // previously cached state.
            val previousStatus = manager.getAuditState()?.user_audit_status
//            本地缓存更新
            manager.setAuditState(userState.user_audit_state)
//        通知状态变化
            manager.getAuditState()?.let {
                // When a Warn follows a Warn, the notification is passed to notifyRecover as a
                // callback rather than sent directly. Every other accepted change is notified at
                // once.
                if (userState.user_audit_state.user_audit_status == UserAuditStatus.UserAuditWarn &&
                    previousStatus == UserAuditStatus.UserAuditWarn
                ) {
//                      兼容如果是干扰态中~~~ 重复收到干扰~
                    manager.notifyRecover {
                        manager.notifyAuditState(userState.user_audit_state, type)
                    }
                } else {
//                      通知状态变化
                    manager.notifyAuditState(userState.user_audit_state, type)
                }
            }
        }
    }

//  注册房间监听：进房、退房
    private fun registerRoomListener() {
        roomManager.addRoomLifecycleListener(object : RoomLifecycleListener {
            override fun onAppBackground() {
                super.onAppBackground()
            }

            override fun onAppForeground() {
                super.onAppForeground()
            }

            override fun onEnterRoom(enterRoomInfo: EnterRoomInfo): Completable {
                // Only a LiveRoomInfo carries an entry userState. It is handled before inRoom is
                // set and is tagged ENTERROOM rather than NORMAL.
                if (enterRoomInfo is LiveRoomInfo) {
                    enterRoomInfo.userState?.let {
                        handleState(it, CQCMessageType.ENTERROOM)
                    }
                }

                inRoom = true
                return Completable.complete()
            }

            override fun onExitRoom(): Completable {
//                退房时清空恢复回调
                manager.notifyRecover(null)
                return Completable.complete()
            }
        })
    }



    /**
     * 获取 CQC 配置
     */
    fun getViolationConfig(
        onSuccess: (GetViolationConfigResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The config is not stored in the view model; success and failure go straight to the
        // caller's callbacks.
        CQCRepo.fetchViolationConfig().applySchedulers()
            .subscribe(Consumer { onSuccess.invoke(it) }, Consumer { onError.invoke(it) })
    }

    /**
     * 申请恢复
     */
    fun interruptRecover(
        type: RecoverType,
        onSuccess: (InterruptRecoverResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The room id is read from the ClassroomConfig singleton at call time, so it follows
        // whatever room is configured then.
        CQCRepo.interruptRecover(
            ClassroomConfig.getInstance().roomId,
            type
        ).applySchedulers()
            .subscribe(Consumer { onSuccess.invoke(it) }, Consumer { onError.invoke(it) })
    }


    /**
     * Stops input at two characters: "" becomes "7", then "72", and later digits are ignored
     * because the length is already over 1.
     */
    fun appendDigit(num: String) {
        numberInput.value?.let {
            if (it.length > 1) {
                return
            }

            numberInput.value = it + num
        }
    }

    /**
     * Removes the last character, so "72" becomes "7". An empty value is left unchanged.
     */
    fun deleteDigit() {
        numberInput.value?.let {
            if (it.isNotEmpty()) {
                numberInput.value = it.substring(0, it.length - 1)
            }
        }
    }
}
