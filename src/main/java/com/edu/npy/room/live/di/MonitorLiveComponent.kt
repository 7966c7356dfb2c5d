/*
 * Defines the UI-scoped component for the monitor live screen. It inherits the shared student
 * injectors and adds monitor-only ones for voting, text answers, envelopes, changing students,
 * student info and message monitoring, and it also injects MonitorLiveFragment. A Builder supplies
 * the room id, source, LiveComponent and BaseComponent before build() produces the component.
 */
package com.edu.npy.room.live.di

import com.edu.classroom.base.di.BaseComponent
import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.classroom.core.LiveComponent
import com.edu.classroom.npy.courseware_ui.di.CourseWareFragmentInjector
import com.edu.com.edu.classroom.npy.vote.ui.di.MonitorVoteInjector
import com.edu.npy.answer.ui.di.MonitorTextAnswerFragmentInjector
import com.edu.npy.room.card.ui.di.CardContainerFragmentInjector
import com.edu.npy.room.live.MonitorLiveFragment
import com.edu.npy.room.live.envelope.di.EnvelopeMonitorFragmentInjector
import com.edu.npy.room.live.monitor.di.MonitorChangeStudentFragmentInjector
import com.edu.npy.room.live.monitor.di.MonitorStudentInfoFragmentInjector
import com.edu.npy.room.live.monitor.messagemonitor.di.MessageMonitorFragmentInjector

@ClassroomUiScope
interface MonitorLiveComponent :
    CourseWareFragmentInjector,
    MonitorVoteInjector,
    MonitorTextAnswerFragmentInjector,
    CardContainerFragmentInjector,
    BaseStudentComponent,
    EnvelopeMonitorFragmentInjector,
    MonitorChangeStudentFragmentInjector,
    MonitorStudentInfoFragmentInjector,
    MessageMonitorFragmentInjector
     {
    // Fills MonitorLiveFragment's dependencies. The inject methods for the other fragments come
    // from the inherited injector interfaces.
    fun inject(liveFragment: MonitorLiveFragment)

    interface Builder {
        fun roomId(roomId: String): Builder

        fun source(source: String): Builder

        fun liveComponent(liveComponent: LiveComponent): Builder

        fun baseComponent(baseComponent: BaseComponent): Builder
        // Called after the setters, which each return the Builder so they can be chained.
        fun build(): MonitorLiveComponent
    }
}
