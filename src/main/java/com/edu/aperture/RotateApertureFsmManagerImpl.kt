/*
 * Keeps a rotating-stage view of the classroom in step with stage snapshots that arrive on the
 * "fsm" message channel. onEnterRoom registers the observer and stopRotate removes it. Each
 * snapshot is decoded in a coroutine and dropped unless its seq_id is newer than the last one
 * handled. An accepted snapshot refreshes per-user entities, notifies the teacher listener and is
 * compared with the previous snapshot. That comparison yields one entry per user seen in either
 * snapshot, sorted by serial number, which drives pull-stream merge messages and the rotate
 * listener.
 */
package com.edu.aperture

import com.edu.classroom.IApertureProvider
import com.edu.classroom.IMessageMergeManager
import com.edu.classroom.IRotateApertureFsmManager
import com.edu.classroom.IRotateUsersChangeListener
import com.edu.classroom.IStageTeacherChangeListener
import com.edu.classroom.MessageTag
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.decoder.StageDecoder
import com.edu.classroom.log.ApertureEventLog
import com.edu.classroom.log.ApertureLog
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.rtc.api.UserStream
import com.edu.classroom.user.api.IUserInfoManager
import edu.drariza.common.Fsm
import edu.drariza.common.UserAuditStatus
import edu.drariza.common.UserCurStatus
import edu.drariza.stage.TeacherStageInfo
import edu.drariza.stage.UserStageInfo
import edu.drariza.stage.UserStageStatus
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

@ClassroomScope
open class RotateApertureFsmManagerImpl(
    private var messageDispatcher: MessageDispatcher,

    private var stageDecoder: StageDecoder,

    private var apertureProvider: IApertureProvider,

    private var userInfoManager: IUserInfoManager,
    private var messageMergeManager: IMessageMergeManager
) : IRotateApertureFsmManager, CoroutineScope by MainScope() {

    /**
     * Highest seq_id handled so far. A snapshot whose seq_id is not above it is skipped entirely,
     * so from 0 any positive seq_id is accepted.
     */
    var lastSeqId = 0L

    /**
     * Users of the last accepted snapshot, keyed by user_id, with that snapshot's info held in
     * lastUserInfo; replaced as a whole after each accepted snapshot.
     */
    var lastUserStateMap = HashMap<String, IRotateUsersChangeListener.UserRotateStageInfo>()

    /**
     * Single slot: each add call replaces the previous listener instead of adding another.
     */
    var rotateUsersChangeListener: IRotateUsersChangeListener? = null
    var stageTeacherChangeListener: IStageTeacherChangeListener? = null

    override fun addRotateUsersChangeListener(listener: IRotateUsersChangeListener) {
        rotateUsersChangeListener = listener
    }

    override fun addStageTeacherChangeListener(listener: IStageTeacherChangeListener) {
        stageTeacherChangeListener = listener
    }

    /**
     * Null messages are ignored; the observer is attached under the "fsm" key in onEnterRoom and
     * detached in stopRotate.
     */
    private val fsmObserver = object : MessageObserver<Fsm?> {
        override fun onMessage(message: Fsm?) {
            message?.run {
                handleFsm(this)
            }
        }
    }

    private fun getRoomId(): String {
        return ClassroomConfig.get().roomId
    }

    /**
     * Unregisters the observer, so later snapshots are no longer handled.
     */
    override fun stopRotate() {
        messageDispatcher.removeKeyedObserver("fsm", fsmObserver)
    }

    private fun handleFsm(fsm: Fsm) {
        val stage = fsm.stage
        if (stage == null || stage.data == null) return

        // Runs in a coroutine on MainScope's main dispatcher; the returned Deferred is not kept.
        async {
            val userStageInfo = stageDecoder.decode(fsm.stage.data)
            // Duplicate or older snapshots stop here: with lastSeqId 7, a snapshot with seq_id 7
            // or 5 changes nothing.
            if (lastSeqId >= userStageInfo.seq_id) {
                return@async
            }
            val curUserStateMap = HashMap<String, IRotateUsersChangeListener.UserRotateStageInfo>()
            // Concatenation of every user and teacher record, used only for the seq-id change log.
            var seqId = ""
            userStageInfo.users.forEach {
                val userId = it.user_id
                // Built with toLastUserStageStatus, so the new snapshot's info sits in
                // lastUserInfo until it is merged below.
                curUserStateMap[userId] = it.toLastUserStageStatus()
                seqId += it.toString()
                updateUserEntity(it)
            }
            // A null or empty teacher list is reported as one null call; otherwise the listener
            // gets one call per teacher in list order.
            if (userStageInfo.teachers == null || userStageInfo.teachers.size <= 0) {
                notifyTeacherStageChange(null)
            } else {
                userStageInfo.teachers.forEach {
                    seqId += it.toString()
                    notifyTeacherStageChange(it)
                }
            }
            if (lastSeqId != userStageInfo.seq_id) {
                ApertureEventLog.logStageSeqIdChange(userStageInfo.seq_id, seqId)
                lastSeqId = userStageInfo.seq_id
            }

            // Starts from every previous user with curUserInfo cleared, so a user missing from the
            // new snapshot keeps only its old info. These are the same objects held in
            // lastUserStateMap.
            val allStageChangeStatus = HashMap<String, IRotateUsersChangeListener.UserRotateStageInfo>()
            lastUserStateMap.values.forEach {
                it.curUserInfo = null
                allStageChangeStatus[it.uid] = it
            }
            // With previous users {a,b} and new users {b,c}: a keeps only old info, b gains the
            // new info as curUserInfo, and c gets a fresh entry from toCurUserStageStatus.
            curUserStateMap.values.forEach {
                allStageChangeStatus[it.uid]?.apply {
                    curUserInfo = it.lastUserInfo //记录当前User在旋转舞台上状态
                    allStageChangeStatus[this.uid] = this
                } ?: run {
                    it.lastUserInfo?.toCurUserStageStatus()?.let { curStatus ->
                        allStageChangeStatus[curStatus.uid] = curStatus
                    }
                    it.lastUserInfo?.user_id.checkSelfUserId()
                }
            }
            // Sorted by the new serial number; departed users have no curUserInfo and sort as
            // serial 0.
            val rotateChangeList = allStageChangeStatus.values.sortedWith(UserRotateSerialComparator)
            for (userStageChangeStatus in rotateChangeList) {
                userStageChangeStatus.checkSelfStageStatus()
                userStageChangeStatus.checkSelfStageTransition()
            }
            // One stream per entry. A missing curUserInfo or flag counts as false, so departed
            // users get audio and video pulls turned off.
            messageMergeManager.mergeMessages(
                getRoomId(), MessageTag.ROTATE, rotateChangeList.map {
                    UserStream(
                        it.uid,
                        it.curUserInfo?.student_pull_audio == true,
                        it.curUserInfo?.student_pull_video == true)
                })

            (lastUserStateMap.keys - curUserStateMap.keys).forEach {
                // Departed users also get a separate ROTATE message with both pulls off, in
                // addition to their entry in the batch above.
                ApertureLog.info("off stage reset pull stream userId : $it")
                messageMergeManager.mergeMessage(getRoomId(), MessageTag.ROTATE, UserStream(it, false, false))
            }

            // The subclass hook runs before the listener, and the listener receives its own
            // mutable copy of the sorted list.
            notifyUsersRotated(rotateChangeList)
            rotateUsersChangeListener?.onRotateUsersChanged(rotateChangeList.toMutableList())
            // Saved only after all notifications, so the next snapshot is compared with this one.
            lastUserStateMap = curUserStateMap
        }
    }

    private fun IRotateUsersChangeListener.UserRotateStageInfo.checkSelfStageTransition() {
        if (uid == ClassroomConfig.get().accountInfo.userIdProvider.invoke()) {
            val lastStageInfo = lastUserInfo
            val curStageInfo = curUserInfo
            if ((lastStageInfo == null || lastStageInfo.status == UserStageStatus.UserStageStatusOffStage || lastStageInfo.status == UserStageStatus.UserStageStatusUnknown) && curStageInfo != null && curStageInfo.status != UserStageStatus.UserStageStatusOffStage) {
                when (curStageInfo.status) {
                    UserStageStatus.UserStageStatusOnBottomPositionStage -> {
                    }
                    UserStageStatus.UserStageStatusOnTopStage -> {
                    }
                    UserStageStatus.UserStageStatusOnBottomDefaultStage -> {
                    }
                    else -> {

                    }
                }
            }
        }
    }

    private fun String?.checkSelfUserId() {
        if (this == ClassroomConfig.get().accountInfo.userIdProvider.invoke()) {

        }
    }

    private fun IRotateUsersChangeListener.UserRotateStageInfo.checkSelfStageStatus() {
        if (uid == ClassroomConfig.get().accountInfo.userIdProvider.invoke()) {
            curUserInfo?.status.let {
                when (it) {
                    UserStageStatus.UserStageStatusOnTopStage -> {

                    }
                    UserStageStatus.UserStageStatusOnBottomDefaultStage -> {
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Used for users absent from the previous snapshot.
     */
    fun UserStageInfo.toCurUserStageStatus() = IRotateUsersChangeListener.UserRotateStageInfo(user_id, this, null)

    /**
     * Used for every user of each new snapshot; handleFsm reads the info back through
     * lastUserInfo.
     */
    fun UserStageInfo.toLastUserStageStatus() = IRotateUsersChangeListener.UserRotateStageInfo(user_id, null, this)

    /**
     * Called once per user in snapshot order, before any listener is notified. It copies the stage
     * fields onto the user's info object and republishes that object through its live data.
     */
    open fun updateUserEntity(userStageInfo: UserStageInfo) {
        userInfoManager.getUserInfo(userStageInfo.user_id).apply {
            nickname = userStageInfo.user_name
            remarkName = userStageInfo.remark_name

            rotateApertureInfo.handUpAttr = userStageInfo.hand_up_attr
            rotateApertureInfo.microphoneState = userStageInfo.audio_state
            rotateApertureInfo.cameraState = userStageInfo.video_state
            // Converted by numeric value into edu.drariza.common.UserStageStatus.
            rotateApertureInfo.stageStatus = edu.drariza.common.UserStageStatus.fromValue(userStageInfo.status.value)
            rotateApertureInfo.audioAllowed = userStageInfo.is_online
            // A null audit state counts as allowed; only UserAuditInterrupt turns video off.
            rotateApertureInfo.videoAllowed = (userStageInfo.user_audit_state?.user_audit_status != UserAuditStatus.UserAuditInterrupt)
            // is_online is compared with true and false explicitly, so a null value leaves both
            // auditPassed and forbidden false.
            rotateApertureInfo.auditPassed = userStageInfo.is_online == true && userStageInfo.user_in_class_status == UserCurStatus.Background
            rotateApertureInfo.forbidden =
                userStageInfo.is_online == false && userStageInfo.entered_room == true
            rotateApertureInfo.auditState = userStageInfo.user_audit_state
            getRotateInfoLiveData().value = rotateApertureInfo
        }
        // Only the local user's own record also updates equipment state.
        if (userStageInfo.user_id == ClassroomConfig.get().accountInfo.userIdProvider.invoke()) {
            userInfoManager.updateEquipmentState(userStageInfo.audio_state, userStageInfo.video_state)
            ApertureLog.info("rotate update self  audio: ${userStageInfo.audio_state}    video: ${userStageInfo.video_state}")
        }
    }
    
    private fun notifyTeacherStageChange(teacherInfo: TeacherStageInfo?) {
        stageTeacherChangeListener?.onTeacherStageChanged(teacherInfo)
    }

    /**
     * Completes at once; snapshots are handled later as they arrive.
     */
    override fun onEnterRoom(roomInfo: EnterRoomInfo): Completable {
        messageDispatcher.addKeyedObserver("fsm", fsmObserver)
        return Completable.complete()
    }

    override fun onExitRoom(): Completable {
        return Completable.complete()
    }

    // No-op hook, open for subclasses.
    open fun notifyUsersRotated(usersRotateInfo: List<IRotateUsersChangeListener.UserRotateStageInfo>) {

    }


}
