/*
 * Dependency-injection component in the ClassroomUiScope that injects LynxStudentPlaybackFragment
 * and extends the shared student component. Its Builder takes a base component, a playback
 * component, a classroom type, a room id and a user id before build creates the component.
 */
package com.edu.classroom.lynx.playback

import com.edu.classroom.base.di.BaseComponent
import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.classroom.core.PlaybackComponent
import com.edu.classroom.lynx.base.ClassroomType
import com.edu.classroom.lynx.base.LynxBaseStudentComponent

@ClassroomUiScope
interface LynxStudentPlaybackComponent : LynxBaseStudentComponent {
    fun inject(fragment: LynxStudentPlaybackFragment?)

    /**
     * Each setter returns the builder so calls can be chained before build.
     */
    interface Builder {
        fun build(): LynxStudentPlaybackComponent?
        fun setBaseComponent(baseComponent: BaseComponent?): Builder?
        fun setPlaybackComponent(playbackComponent: PlaybackComponent?): Builder?
        fun setClassroomType(classroomType: ClassroomType?): Builder?
        fun setRoomId(roomId: String?): Builder?
        fun setUserId(userId: String?): Builder?
    }
}
