/*
 * Turns each rotation update about students on stage into calls on the out-screen default and
 * position operators, and writes a timeline log entry when the change concerns the local user.
 * Before it does any stage work, updateRotateUsers runs handleUserDevices. In the live scene with
 * fluent mode on, that step limits how many remote users may send video, and in some cases audio,
 * to the room setting value. It bans the extra users through the message merge manager and a flag
 * on their user info, and lifts those bans once the conditions no longer hold. The collaborators
 * come in through setters and are only ever called null-safely, so each one is skipped until it is
 * set. Across updates the class keeps the latest user list and four lazily created sets of uids
 * holding a slot and users banned in the last pass.
 */
package com.edu.npy.aperture.ui.student.data

import com.edu.classroom.IMessageMergeManager
import com.edu.classroom.IRotateUsersChangeListener
import com.edu.classroom.MessageTag
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.core.Scene
import com.edu.classroom.log.ApertureEventLog
import com.edu.classroom.rtc.api.ClassRoomTimeLineLog
import com.edu.classroom.rtc.api.RtcLog
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.npy.aperture.ui.log.NpyApertureCommonLog
import com.edu.room.base.anim.FluentModeHelper
import com.edu.npy.aperture.ui.student.data.IRotateApertureDataManager.IOutScreenDefaultOperator
import com.edu.npy.aperture.ui.student.data.IRotateApertureDataManager.IOutScreenPositionOperator
import com.edu.npy.aperture.ui.student.data.IRotateApertureDataManager.IStageTercherOperator
import edu.drariza.stage.TeacherStageInfo
import edu.drariza.stage.UserStageInfo
import edu.drariza.stage.UserStageStatus

/**
 * Every collaborator and every piece of fluent-mode state is a plain mutable field with no
 * synchronization, so all updates are expected to arrive in sequence.
 */
internal class RotateApertureDataManager : IRotateApertureDataManager {

    private var userInfoManager: IUserInfoManager? = null
    private var messageMergeManager: IMessageMergeManager? = null
    private var outScreenDefaultOperator: IOutScreenDefaultOperator? = null
    private var outScreenPositionOperator: IOutScreenPositionOperator? = null
    private var stageTeacherOperator: IStageTercherOperator? = null

    override fun setMessageMergeManager(messageMergeManager: IMessageMergeManager?) {
        this.messageMergeManager = messageMergeManager
    }

    fun getMessageMergeManager(): IMessageMergeManager? {
        return messageMergeManager
    }

    override fun setUserInfoManager(userInfoManager: IUserInfoManager?) {
        this.userInfoManager = userInfoManager
    }

    fun getUserInfoManager(): IUserInfoManager? {
        return userInfoManager
    }

    override fun getOutScreenDefaultOperator(): IOutScreenDefaultOperator? {
        return outScreenDefaultOperator
    }

    override fun setOutScreenDefaultOperator(outScreenDefaultOperator: IOutScreenDefaultOperator?) {
        this.outScreenDefaultOperator = outScreenDefaultOperator
    }

    override fun setStageTeacherOperator(stageTeacherOperator: IStageTercherOperator?) {
        this.stageTeacherOperator = stageTeacherOperator
    }

    override fun getStageTeacherOperator(): IStageTercherOperator? {
        return stageTeacherOperator
    }

    override fun setOutScreenPositionOperator(outScreenPositionOperator: IOutScreenPositionOperator?) {
        this.outScreenPositionOperator = outScreenPositionOperator
    }

    override fun getOutScreenPositionOperator(): IOutScreenPositionOperator? {
        return outScreenPositionOperator
    }

    /**
     * Finds the first stored entry whose current user id matches and returns true only when that
     * user is on a bottom position stage. The trailing elvis covers the whole chain, so an unset
     * list, an unknown uid or a null current state all give false and never null.
     */
    override fun isStageUser(uid: String): Boolean? {
        return rotateUsers?.find {
            it.curUserInfo?.user_id == uid
        }?.curUserInfo?.run {
            status == UserStageStatus.UserStageStatusOnBottomPositionStage
        } ?: false
    }

    /**
     * Stays null until the first updateRotateUsers call, which is why isStageUser checks it
     * null-safely.
     */
    private var rotateUsers: List<IRotateUsersChangeListener.UserRotateStageInfo>? = null
    override fun updateRotateUsers(rotateUsers: List<IRotateUsersChangeListener.UserRotateStageInfo>) {
        this.rotateUsers = rotateUsers
        // Device limiting runs on the whole list before any stage change is handled, so bans are
        // already sent when the operators react.
        handleUserDevices(rotateUsers)
        rotateUsers.forEach { rotateUser ->
            val curUserInfo = rotateUser.curUserInfo ?: return@forEach
            // With no previous state the entry counts as a fresh arrival, and its current state is
            // applied directly through handleUserStage.
            val lastUserInfo = rotateUser.lastUserInfo ?: run {
                handleUserStage(curUserInfo)
                return@forEach
            }
            // The branch taken depends on the pair of previous and current status. Most pairs only
            // touch the operators or the timeline when the current user id is the local uid.
            when (lastUserInfo.status) {
                UserStageStatus.UserStageStatusOnTopStage -> {
                    when (curUserInfo.status) {
                        UserStageStatus.UserStageStatusOnTopStage -> {
                            // Staying on the top stage only clears the local user's
                            // default-operator state, and no timeline entry is written.
                            if (curUserInfo.user_id == currentUid()) {
                                outScreenDefaultOperator?.clearAll()
                            }
                        }
                        UserStageStatus.UserStageStatusOnBottomDefaultStage -> {
                            if (curUserInfo.user_id == currentUid()) {
                                outScreenDefaultOperator?.clearAll()
                                ClassRoomTimeLineLog.goDefault()
                            }
                        }
                        UserStageStatus.UserStageStatusOnBottomPositionStage -> {
                            // This event log is written for every user who moves from the top
                            // stage to a position stage, local or remote.
                            ApertureEventLog.logUpdateApertureInfo(
                                lastUserInfo.user_id, lastUserInfo.status.name,
                                curUserInfo.user_id, curUserInfo.status.name
                            )
                            // The local user's move is passed to the default operator with both
                            // states, so it can swap them. Remote users only give the position
                            // operator their new state.
                            if (curUserInfo.user_id == currentUid()) {
                                outScreenDefaultOperator?.exchangeUserStage(
                                    lastUserInfo,
                                    curUserInfo
                                )
                                ClassRoomTimeLineLog.outScreen()
                            } else {
                                outScreenPositionOperator?.updateUserStage(curUserInfo)
                            }
                        }
                        UserStageStatus.UserStageStatusOffStage -> {
                            // This comparison, and the other off-stage and go-stage checks here,
                            // use the account id from ClassroomConfig rather than currentUid().
                            if (curUserInfo.user_id == ClassroomConfig.get().accountInfo.userIdProvider.invoke()) {
                                ClassRoomTimeLineLog.offStage()
                            }
                        }
                        else -> {}
                    }
                }

                UserStageStatus.UserStageStatusOnBottomDefaultStage -> {
                    when (curUserInfo.status) {
                        UserStageStatus.UserStageStatusOnTopStage -> {
                            if (curUserInfo.user_id == ClassroomConfig.get().accountInfo.userIdProvider.invoke()) {
                                ClassRoomTimeLineLog.goStage()
                            }
                        }
                        // Staying on the default stage needs no operator call.
                        UserStageStatus.UserStageStatusOnBottomDefaultStage -> {
                        }
                        UserStageStatus.UserStageStatusOnBottomPositionStage -> {
                            if (curUserInfo.user_id == currentUid()) {
                                // Coming from the default stage uses replaceUserStage, while
                                // coming from the top stage uses exchangeUserStage.
                                outScreenDefaultOperator?.replaceUserStage(
                                    lastUserInfo,
                                    curUserInfo
                                )
                                ClassRoomTimeLineLog.outScreen()
                            } else {
                                outScreenPositionOperator?.updateUserStage(curUserInfo)
                            }
                        }
                        UserStageStatus.UserStageStatusOffStage -> {
                            if (curUserInfo.user_id == ClassroomConfig.get().accountInfo.userIdProvider.invoke()) {
                                ClassRoomTimeLineLog.offStage()
                            }
                        }
                        else -> {}
                    }
                }

                // Leaving a position stage for another user takes that user's seat back off the screen.
                // For the local user it swaps the stage through the position operator and logs the
                // new state.
                UserStageStatus.UserStageStatusOnBottomPositionStage -> {
                    // In this branch the local user's own change also goes through the position
                    // operator, not the default operator.
                    when (curUserInfo.status) {
                        UserStageStatus.UserStageStatusOnTopStage -> {
                            if (curUserInfo.user_id == currentUid()) {
                                outScreenPositionOperator?.replaceUserStage(
                                    lastUserInfo,
                                    curUserInfo
                                )
                                ClassRoomTimeLineLog.goStage()
                            } else {
                                outScreenPositionOperator?.moveBackToScreen(curUserInfo.user_id)
                            }
                        }
                        UserStageStatus.UserStageStatusOnBottomDefaultStage -> {
                            if (curUserInfo.user_id == currentUid()) {
                                outScreenPositionOperator?.replaceUserStage(
                                    lastUserInfo,
                                    curUserInfo
                                )
                                ClassRoomTimeLineLog.goDefault()
                            } else {
                                outScreenPositionOperator?.moveBackToScreen(curUserInfo.user_id)
                            }
                        }
                        // Moving between position stages calls moveUser for every user, the local
                        // one included, with the new position and no timeline entry.
                        UserStageStatus.UserStageStatusOnBottomPositionStage -> {
                            outScreenPositionOperator?.moveUser(
                                curUserInfo.user_id,
                                curUserInfo.position
                            )
                        }
                        UserStageStatus.UserStageStatusOffStage -> {
                            if (curUserInfo.user_id == currentUid()) {
                                outScreenPositionOperator?.replaceUserStage(
                                    lastUserInfo,
                                    curUserInfo
                                )
                                ClassRoomTimeLineLog.offStage()
                            } else {
                                outScreenPositionOperator?.moveBackToScreen(curUserInfo.user_id)
                            }
                        }
                        else -> {}
                    }
                }

                // Leaving the off-stage state is handled like a first appearance, because the
                // previous state gives no seat to undo.
                UserStageStatus.UserStageStatusOffStage -> {
                    handleUserStage(curUserInfo)
                }
                else -> {
                    // An unknown previous state only logs a warning, and the entry's current state
                    // is not applied.
                    RtcLog.warn("here is invalidate stage state old user UserStageStatusUnknown")
                }
            }
        }
    }

    /**
     * A null teacher stage resets the position operator, and any other value is passed on to it.
     */
    override fun updateTeacherStage(stageInfo: TeacherStageInfo?) {
        if (stageInfo == null) {
            outScreenPositionOperator?.reset()
        } else {
            outScreenPositionOperator?.updateTeacherStage(stageInfo)
        }
    }

    /**
     * Applies one state with no knowledge of the previous one. For the position stage the default
     * operator and the timeline change only for the local user, but the position operator is
     * updated for every user.
     */
    private fun handleUserStage(userInfo: UserStageInfo) {
        when (userInfo.status) {
            UserStageStatus.UserStageStatusOnTopStage -> {
                if (userInfo.user_id == currentUid()) {
                    outScreenDefaultOperator?.clearAll()
                    ClassRoomTimeLineLog.goStage()
                }
            }
            UserStageStatus.UserStageStatusOnBottomDefaultStage -> {
                if (userInfo.user_id == currentUid()) {
                    outScreenDefaultOperator?.clearAll()
                    ClassRoomTimeLineLog.goDefault()
                }
            }
            UserStageStatus.UserStageStatusOnBottomPositionStage -> {
                if (userInfo.user_id == currentUid()) {
                    outScreenDefaultOperator?.updateUserStage(userInfo)
                    ClassRoomTimeLineLog.outScreen()
                }
                outScreenPositionOperator?.updateUserStage(userInfo)
            }
            else -> {
            }
        }
    }

    /**
     * Gives the uid that the stage-change code compares against to decide whether a change is the
     * local user's.
     */
    private fun currentUid(): String {
        return ApertureUidProvider.resolveUid()
    }

    /**
     * Uids currently holding a video slot. These four sets are created on the first fluent-mode
     * pass, so resetFluentMode checks isInitialized before it touches them.
     */
    private lateinit var lastValideVideoUserUid: HashSet<String>

    /**
     * Users whose video was banned in the latest pass. It is cleared at the start of each pass,
     * and resetFluentMode unbans whoever it holds.
     */
    private lateinit var lastBanVideoUserInfoList: HashSet<UserStageInfo>

    private lateinit var lastValideAudioUserUid: HashSet<String>

    private lateinit var lastBanAudioUserInfoList: HashSet<UserStageInfo>

    //处理用户设备
    private fun handleUserDevices(rotateUsers: List<IRotateUsersChangeListener.UserRotateStageInfo>) {
        // All three conditions must hold, and a setting value of zero or less turns limiting off.
        // When any of them fails, resetFluentMode lifts the earlier bans and clears the slot sets.
        if (FluentModeHelper.shouldShowFluentEntry() && FluentModeHelper.getRoomSettingValue() > 0 &&
            ClassroomConfig.get().scene == Scene.Live.toString()
        ) {
            val fluentMultiValue = FluentModeHelper.getRoomSettingValue()

            //处理拉流权限
            val isAllAudioValid = if (rotateUsers.all {
                    it.curUserInfo?.run {
                        audio_state.enable_push_audio && audio_state.microphone_open && student_pull_audio
                    } ?: true
                }) {
                true
            } else {
                false
            }
            //处理推流权限
            val isAllVideoValid = if (rotateUsers.any {
                    it.curUserInfo?.run {
                        isVideoSendable(this)
                    } ?: false
                }) {
                true
            } else {
                false
            }

            //处理旋转逻辑
            handleOnScreenVideo(fluentMultiValue, rotateUsers)

            // Audio limiting runs only when no user can send video and every user passes the audio
            // check. One user with sendable video skips it even if all audio is valid.
            if (!isAllVideoValid && isAllAudioValid) {
                handleAllPullAudio(fluentMultiValue, rotateUsers)
            }
            return
        }
        //条件不满足，恢复
        resetFluentMode()
    }

    /**
     * Gives up to fluentMultiValue remote users a video slot. Users who already hold one are
     * counted first and are never banned, so only newcomers are refused. Example with a limit of 2
     * and holders {A}, where A still sends: the count starts at 1. New user B gets a slot and the
     * count becomes 2. New user C finds 2 >= 2 and is banned.
     */
    private fun handleOnScreenVideo(
        fluentMultiValue: Int,
        rotateUsers: List<IRotateUsersChangeListener.UserRotateStageInfo>
    ) {
        var commonInator = 0
        if (!this::lastValideVideoUserUid.isInitialized) {
            lastValideVideoUserUid = hashSetOf()
        }
        if (!this::lastBanVideoUserInfoList.isInitialized) {
            lastBanVideoUserInfoList = hashSetOf()
        }
        // The ban list keeps only this pass's bans. Bans from earlier passes stay in effect
        // through the user-info flag until unbanVideo clears it.
        lastBanVideoUserInfoList.clear()
        // Holders whose uid is missing from the list, or who can no longer send, are not counted.
        // They stay in the set until their own entry comes up or a reset happens.
        lastValideVideoUserUid.forEach { validUid ->
            findUserStage(validUid, rotateUsers)?.run {
                if (isVideoSendable(this)) {
                    commonInator++
                }
            }
        }
        rotateUsers.forEach { rotateUser ->
            val curUserInfo = rotateUser.curUserInfo ?: return@forEach
            // The local account is never counted, banned or unbanned.
            if (ClassroomConfig.get().accountInfo.userIdProvider.invoke() == curUserInfo.user_id) {
                //自己的不做统计和操作
                return@forEach
            }
            //逻辑处理
            if (isVideoSendable(curUserInfo)) {
                //有权限
                if (commonInator >= fluentMultiValue) {
                    //超过允许的流畅数
                    if (!lastValideVideoUserUid.contains(curUserInfo.user_id)) {
                        banVideo(curUserInfo.user_id)
                        lastBanVideoUserInfoList.add(curUserInfo)
                        lastValideVideoUserUid.remove(curUserInfo.user_id)
                        return@forEach
                    }
                }
                //如果是新加入&&有权限&&未超过流畅数&&未加入到流畅数，则加入统计
                if (!lastValideVideoUserUid.contains(curUserInfo.user_id)) {
                    commonInator++
                }
                lastValideVideoUserUid.add(curUserInfo.user_id)
                lastBanVideoUserInfoList.remove(curUserInfo)
                // unbanVideo does nothing unless stageAllowed is true, so calling it for a user
                // who was never banned sends no message.
                unbanVideo(curUserInfo.user_id)
            } else {
                // A user who cannot send video gives up their slot and has any ban lifted, which
                // frees room for others in later passes.
                unbanVideo(curUserInfo.user_id)
                lastValideVideoUserUid.remove(curUserInfo.user_id)
                lastBanVideoUserInfoList.remove(curUserInfo)
            }
        }
    }

    /**
     * Follows the same slot algorithm as handleOnScreenVideo, using isAudioSendable, the audio
     * sets, and banAudio and unbanAudio.
     */
    private fun handleAllPullAudio(
        fluentMultiValue: Int,
        rotateUsers: List<IRotateUsersChangeListener.UserRotateStageInfo>
    ) {
        var currentInator = 0
        if (!this::lastValideAudioUserUid.isInitialized) {
            lastValideAudioUserUid = hashSetOf()
        }
        if (!this::lastBanAudioUserInfoList.isInitialized) {
            lastBanAudioUserInfoList = hashSetOf()
        }
        lastBanAudioUserInfoList.clear()
        //计算已经有权限的用户
        lastValideAudioUserUid.forEach { validUid ->
            findUserStage(validUid, rotateUsers)?.run {
                if (isAudioSendable(this)) {
                    currentInator++
                }
            }
        }
        //再判断新增的
        rotateUsers.forEach { rotateUser ->
            val curUserInfo = rotateUser.curUserInfo ?: return@forEach
            if (ClassroomConfig.get().accountInfo.userIdProvider.invoke() == curUserInfo.user_id) {
                //自己的不做统计和操作
                return@forEach
            }
            //逻辑处理
            if (isAudioSendable(curUserInfo)) {
                //有权限
                if (currentInator >= fluentMultiValue) {
                    //超过允许的流畅数
                    if (!lastValideAudioUserUid.contains(curUserInfo.user_id)) {
                        banAudio(curUserInfo.user_id)
                        lastBanAudioUserInfoList.add(curUserInfo)
                        lastValideAudioUserUid.remove(curUserInfo.user_id)
                        return@forEach
                    }
                }
                //如果是新加入&&有权限&&未超过流畅数&&未加入到流畅数，则加入统计
                if (!lastValideAudioUserUid.contains(curUserInfo.user_id)) {
                    currentInator++
                }
                lastValideAudioUserUid.add(curUserInfo.user_id)
                lastBanAudioUserInfoList.remove(curUserInfo)
                unbanAudio(curUserInfo.user_id)
            } else {
                unbanAudio(curUserInfo.user_id)
                lastValideAudioUserUid.remove(curUserInfo.user_id)
                lastBanAudioUserInfoList.remove(curUserInfo)
            }
        }
    }

    /**
     * Lifts every ban recorded in the ban lists and then empties all four sets, so the next
     * fluent-mode pass starts with no slot holders.
     */
    private fun resetFluentMode() {
        //其他都需要恢复
        if (this::lastBanVideoUserInfoList.isInitialized) {
            lastBanVideoUserInfoList.forEach {
                unbanVideo(it.user_id)
            }
            lastBanVideoUserInfoList?.clear()
        }

        if (this::lastValideVideoUserUid.isInitialized) {
            lastValideVideoUserUid.clear()
        }

        if (this::lastBanAudioUserInfoList.isInitialized) {
            lastBanAudioUserInfoList.forEach {
                unbanAudio(it.user_id)
            }
            lastBanAudioUserInfoList?.clear()
        }

        if (this::lastValideAudioUserUid.isInitialized) {
            lastValideAudioUserUid.clear()
        }
    }

    /**
     * Reports the ban, merges a custom message for the uid with flags false and true, then sets
     * stageAllowed. That flag is what unbanVideo checks before it sends anything.
     */
    private fun banVideo(uid: String) {
        NpyApertureCommonLog.reportVideoBanChange(uid, true)
        messageMergeManager?.mergeMessageWithFlags(
            ClassroomConfig.get().roomId,
            MessageTag.CUSTOM,
            uid,
            false,
            true
        )
        // If the user info is not found the flag stays unset, so a later unbanVideo for this uid
        // sends nothing.
        userInfoManager?.getUserInfo(uid)?.rotateApertureInfo?.run {
            stageAllowed = true
        }
    }

    private fun unbanVideo(uid: String) {
        val rotateAperturePermission: Boolean? =
            userInfoManager?.getUserInfo(uid)?.run {
                rotateApertureInfo.stageAllowed
            }
        // A false or null flag means no recorded ban, so no message or report is sent. This keeps
        // unban calls repeated on each pass cheap.
        if (rotateAperturePermission != true) {
            return
        }
        NpyApertureCommonLog.reportVideoBanChange(uid, false)
        messageMergeManager?.mergeMessageWithFlags(
            ClassroomConfig.get().roomId,
            MessageTag.CUSTOM,
            uid,
            false,
            false
        )
        userInfoManager?.getUserInfo(uid)?.rotateApertureInfo?.run {
            stageAllowed = false
        }
    }

    /**
     * Works like banVideo with the flags true and false, and marks the ban in handUpFlag.
     */
    private fun banAudio(uid: String) {
        NpyApertureCommonLog.reportAudioBanChange(uid, true)
        messageMergeManager?.mergeMessageWithFlags(
            ClassroomConfig.get().roomId,
            MessageTag.CUSTOM,
            uid,
            true,
            false
        )
        userInfoManager?.getUserInfo(uid)?.rotateApertureInfo?.run {
            handUpFlag = true
        }
    }

    private fun unbanAudio(uid: String) {
        val handupFlag = userInfoManager?.getUserInfo(uid)?.run {
            rotateApertureInfo.handUpFlag
        }
        // Like unbanVideo, this returns early unless handUpFlag shows a recorded ban.
        if (handupFlag != true) {
            return
        }
        NpyApertureCommonLog.reportAudioBanChange(uid, false)
        messageMergeManager?.mergeMessageWithFlags(
            ClassroomConfig.get().roomId,
            MessageTag.CUSTOM,
            uid,
            false,
            false
        )
        userInfoManager?.getUserInfo(uid)?.rotateApertureInfo?.run {
            handUpFlag = false
        }
    }

    /**
     * Matches on the entry's uid field rather than on the current state's user_id. It returns the
     * current state of the first match, which may itself be null.
     */
    private fun findUserStage(
        uid: String,
        rotateUsers: List<IRotateUsersChangeListener.UserRotateStageInfo>
    ): UserStageInfo? {
        rotateUsers.forEach {
            if (uid == it.uid) {
                return it.curUserInfo
            }
        }
        return null
    }

    /**
     * 推流权限
     */
    private fun isVideoSendable(curUserInfo: UserStageInfo): Boolean {
        // A video slot requires a bottom position stage plus push enabled, camera open, permission
        // granted, a device present and the user online. Users on the top or default stage
        // therefore never take a video slot.
        if (curUserInfo.status == UserStageStatus.UserStageStatusOnBottomPositionStage
            && curUserInfo.video_state.enable_push_video && curUserInfo.video_state.camera_open
            && curUserInfo.video_state.has_auth && curUserInfo.video_state.device_exist
            && curUserInfo.is_online
        ) {
            return true
        }
        return false
    }

    /**
     * 拉流权限
     */
    private fun isAudioSendable(curUserInfo: UserStageInfo): Boolean {
        // All six audio and online conditions must hold, and unlike the video check there is no
        // stage requirement.
        if (curUserInfo.audio_state.device_exist && curUserInfo.audio_state.has_auth
            && curUserInfo.audio_state.enable_push_audio && curUserInfo.audio_state.microphone_open
            && curUserInfo.is_online && curUserInfo.student_pull_audio
        ) {
            return true
        }
        return false
    }
}
