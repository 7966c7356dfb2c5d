/*
 * Declares the dependency graph for a live classroom session. The nested Builder gathers the base
 * component, scene, client type, room id, token and source. build() then returns a component whose
 * accessors hand out the room, message, page, board, courseware, video, RTC, aperture, user and
 * classroom-tool managers. Code that needs these managers takes them from one built component
 * instead of constructing them itself.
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
import com.edu.classroom.feedback.api.provider.IFeedbackProvider
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.page.api.PageManager
import com.edu.classroom.private_chat.IPrivateChatProvider
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager
import com.edu.classroom.rtc.api.IRtcManager
import com.edu.classroom.stimulate.api.IStimulateManager
import com.edu.classroom.tools.handup.manager.HandUpManager
import com.edu.classroom.tools.stopwatch.IStopwatchManager
import com.edu.classroom.user.api.IUserInfoManager

import edu.drariza.common.ClientType

@ClassroomScope
interface LiveComponent: DependencyComponent {
    fun roomManager(): RoomManager
    fun messageDispatcher(): MessageDispatcher
    fun pageManager(): PageManager
    fun coursewareManager(): CoursewareManager
    fun classVideoManager(): ClassVideoManager
    fun boardManager(): BoardManager
    fun stimulateManager(): IStimulateManager
    fun userInfoManager(): IUserInfoManager
    fun handUpManager(): HandUpManager
    fun apertureProvider(): IApertureProvider
    fun validStreamManager(): IValidStreamManager
    fun messageMergeManager(): IMessageMergeManager
    fun apertureController(): IApertureController
    /**
     * Only the live component exposes the RTC manager, hand-up manager, stopwatch manager,
     * feedback provider and page manager; the playback graph declares none of these.
     */
    fun rtcManager(): IRtcManager
    fun rotateApertureFsmManager(): IRotateApertureFsmManager
    fun teacherFsmManager(): ITeacherFsmManager
    fun playStatusHandler(): PlayStatusHandler
    fun feedbackProvider(): IFeedbackProvider
    fun funcAuthManager(): IFuncAuthManager
    fun scene(): Scene
    fun envelopeManager(): EnvelopeManager
    fun stopwatchManager(): IStopwatchManager
    fun clientType(): ClientType
    fun privateChatProvider(): IPrivateChatProvider
    fun roomEnvStatisticsManager(): IRoomEnvStatisticsManager

    /**
     * Unlike the playback Builder, this one takes a source string and no timestamp.
     */
    interface Builder {
        fun baseComponent(baseComponent: BaseComponent): Builder
        fun scene(scene: Scene): Builder
        fun clientType(type: ClientType): Builder
        fun roomId(roomId: String): Builder
        fun token(token: String): Builder
        fun source(source: String): Builder

        /**
         * Each setter returns the Builder, so the session inputs are chained and build() comes
         * last.
         */
        fun build(): LiveComponent
    }
}
