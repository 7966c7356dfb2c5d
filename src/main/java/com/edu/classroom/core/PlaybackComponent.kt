package com.edu.classroom.core

import com.edu.classroom.IApertureController
import com.edu.classroom.IApertureProvider
import com.edu.classroom.IFuncAuthManager
import com.edu.classroom.IMessageMergeManager
import com.edu.classroom.IRotateApertureFsmManager
import com.edu.classroom.ITeacherFsmManager
import com.edu.classroom.IValidStreamManager
import com.edu.classroom.base.di.BaseComponent
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.board.BoardManager
import com.edu.classroom.classvideo.api.ClassVideoManager
import com.edu.classroom.courseware.api.CoursewareManager
import com.edu.classroom.envelope.api.EnvelopeManager
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageManager
import com.edu.classroom.playback.SyncPlayerController
import com.edu.classroom.private_chat.IPrivateChatProvider
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager
import com.edu.classroom.stimulate.api.IStimulateManager
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.classroom.vote.manager.VoteManager

import edu.drariza.common.ClientType

/**
 * Shares the ClassroomScope annotation with LiveComponent, so scoped bindings are shared only
 * within one component instance.
 */
@ClassroomScope
interface PlaybackComponent: DependencyComponent {
    /**
     * Setters return the Builder for chaining; build() creates a component that does not share
     * scoped state with other components.
     */
    interface Builder {
        fun setBaseComponent(baseComponent: BaseComponent): Builder
        /**
         * Only the playback builder takes a timestamp; the live builder takes an app id in its
         * place.
         */
        fun setTimestamp(timestamp: Long): Builder
        fun setScene(scene: Scene): Builder
        fun setClientType(type: ClientType): Builder
        fun setRoomId(roomId: String): Builder
        fun setUserId(userId: String): Builder

        fun build(): PlaybackComponent
    }

    fun getRoomManager(): RoomManager
    fun getClassVideoManager(): ClassVideoManager
    fun getMessageDispatcher(): MessageDispatcher
    /**
     * Only playback exposes MessageManager next to the dispatcher that both components have.
     */
    fun getMessageManager(): MessageManager
    fun getBoardManager(): BoardManager
    fun getCoursewareManager(): CoursewareManager
    /**
     * Exists only on the playback side, next to vote manager; live has RTC instead.
     */
    fun getSyncPlayerController(): SyncPlayerController
    fun getTeacherFsmManager(): ITeacherFsmManager
    fun getPlayStatusHandler(): PlayStatusHandler
    fun getUserInfoManager(): IUserInfoManager
    fun getRotateApertureFsmManager(): IRotateApertureFsmManager
    fun getApertureProvider(): IApertureProvider
    fun getValidStreamManager(): IValidStreamManager
    fun getMessageMergeManager(): IMessageMergeManager
    fun getApertureController(): IApertureController
    fun getVoteManager(): VoteManager
    fun getStimulateManager(): IStimulateManager
    fun getFuncAuthManager(): IFuncAuthManager
    fun getScene(): Scene
    fun getEnvelopeManager(): EnvelopeManager
    fun getClientType(): ClientType
    fun getRoomEnvStatisticsManager(): IRoomEnvStatisticsManager
    fun getPrivateChatProvider(): IPrivateChatProvider
}
