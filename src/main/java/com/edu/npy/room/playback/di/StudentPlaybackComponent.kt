/*
 * Combines the student base component with one injector interface per playback fragment. One
 * ClassroomUiScope object can then inject the vote, text answer, courseware, card, envelope, mask
 * and playback fragments.
 */
package com.edu.npy.room.playback.di

import com.edu.classroom.base.di.BaseComponent
import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.classroom.core.PlaybackComponent
import com.edu.com.edu.classroom.npy.vote.ui.di.NpyVotePlaybackInjector
import com.edu.npy.answer.ui.di.NpyPlaybackTextAnswerFragmentInjector
import com.edu.npy.aperture.ui.teacher.di.CourseWarePlaybackFragmentInjector
import com.edu.npy.room.card.ui.di.CardContainerFragmentInjector
import com.edu.npy.room.live.di.BaseStudentComponent
import com.edu.npy.room.live.envelope.di.EnvelopePlaybackFragmentInjector
import com.edu.npy.room.playback.StudentPlaybackFragment

@ClassroomUiScope
interface StudentPlaybackComponent:
    BaseStudentComponent,
    NpyVotePlaybackInjector,
    NpyPlaybackTextAnswerFragmentInjector,
    CourseWarePlaybackFragmentInjector,
    CardContainerFragmentInjector,
    EnvelopePlaybackFragmentInjector,
    PlaybackMaskFragmentInjector {
    fun injectPlaybackFragment(fragment:StudentPlaybackFragment);

    /**
     * Takes the base and playback components plus the roomId and source strings. Each setter
     * returns the Builder so calls can chain, and build produces the component.
     */
    interface Builder{
        fun build(): StudentPlaybackComponent;
        fun baseComponent(baseComponent: BaseComponent):Builder
        fun playbackComponent(playbackComponent: PlaybackComponent): Builder
        fun roomId(roomId:String):Builder
        fun source(source:String):Builder
    }
}
