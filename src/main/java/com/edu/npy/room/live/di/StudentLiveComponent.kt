/*
 * Defines the UI-scoped component for the student live screen, as the counterpart of
 * MonitorLiveComponent. On top of BaseStudentComponent it adds student-side injectors for voting,
 * text answer editing, user quality, cqc info, help, volume control and envelopes, and it injects
 * StudentLiveFragment. Its Builder takes the same four inputs as the monitor one.
 */
package com.edu.npy.room.live.di

import com.edu.classroom.base.di.BaseComponent
import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.classroom.core.LiveComponent
import com.edu.classroom.npy.courseware_ui.di.CourseWareFragmentInjector
import com.edu.com.edu.classroom.npy.vote.ui.di.NPYVoteInjector
import com.edu.npy.answer.ui.di.NpyTextAnswerEditFragmentInjector
import com.edu.npy.answer.ui.di.NpyTextAnswerFragmentInjector
import com.edu.npy.aperture.ui.student.di.UserQualityFragmentInjector
import com.edu.npy.cqc.ui.di.CqcInfoFragmentInjector
import com.edu.npy.room.card.ui.di.CardContainerFragmentInjector
import com.edu.npy.room.help.di.NpyHelpFragmentInjector
import com.edu.npy.room.live.StudentLiveFragment
import com.edu.npy.room.live.envelope.di.EnvelopeFragmentInjector

/**
 * Shares ClassroomUiScope with MonitorLiveComponent and with the IAppLog binding in
 * StudentLiveModule.
 */
@ClassroomUiScope
interface StudentLiveComponent :
    CourseWareFragmentInjector,
    NPYVoteInjector,
    NpyTextAnswerEditFragmentInjector,
    NpyTextAnswerFragmentInjector,
    UserQualityFragmentInjector,
    CqcInfoFragmentInjector,
    CardContainerFragmentInjector,
    NpyHelpFragmentInjector,
    BaseStudentComponent,
    VolumeControllerFragmentInjector,
        EnvelopeFragmentInjector

 {
  fun inject(liveFragment: StudentLiveFragment)

  interface Builder {

    fun roomId(roomId: String): Builder

    fun source(source: String): Builder

    fun liveComponent(liveComponent: LiveComponent): Builder

    fun baseComponent(baseComponent: BaseComponent):Builder

    // Creates the component from the values passed to the four setters.
    fun build(): StudentLiveComponent
  }
}
