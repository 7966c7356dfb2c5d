/*
 * Declares the dependency graph for replaying a recorded classroom. Its Builder takes the base
 * component, a Long timestamp, the scene, client type, room id and token, and build() returns the
 * component. The component's accessors hand out the room, message, board, courseware, video,
 * aperture, user and vote managers together with the player sync controller. Playback code takes
 * these shared managers from this one component.
 */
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

@ClassroomScope
interface PlaybackComponent: DependencyComponent {
    /**
     * Differs from the live Builder by requiring a Long timestamp and taking no source string.
     */
    interface Builder {
        fun baseComponent(baseComponent: BaseComponent): Builder
        fun timestamp(timestamp: Long): Builder
        fun scene(scene: Scene): Builder
        fun clientType(type: ClientType): Builder
        fun roomId(roomId: String): Builder
        fun token(token: String): Builder

        fun build(): PlaybackComponent
    }

    fun roomManager(): RoomManager
    fun classVideoManager(): ClassVideoManager
    fun messageDispatcher(): MessageDispatcher
    /**
     * The message manager, sync player controller and vote manager are exposed only here and not
     * by the live component, alongside the managers both graphs share.
     */
    fun messageManager(): MessageManager
    fun boardManager(): BoardManager
    fun coursewareManager(): CoursewareManager
    fun syncPlayerController(): SyncPlayerController
    fun teacherFsmManager(): ITeacherFsmManager
    fun playStatusHandler(): PlayStatusHandler
    fun userInfoManager(): IUserInfoManager
    fun rotateApertureFsmManager(): IRotateApertureFsmManager
    fun apertureProvider(): IApertureProvider
    fun validStreamManager(): IValidStreamManager
    fun messageMergeManager(): IMessageMergeManager
    fun apertureController(): IApertureController
    fun voteManager(): VoteManager
    fun stimulateManager(): IStimulateManager
    fun funcAuthManager(): IFuncAuthManager
    fun scene(): Scene
    fun envelopeManager(): EnvelopeManager
    fun clientType(): ClientType
    fun roomEnvStatisticsManager(): IRoomEnvStatisticsManager
    fun privateChatProvider(): IPrivateChatProvider
}
