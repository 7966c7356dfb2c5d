/*
 * Collects six fragment injectors that both MonitorLiveComponent and StudentLiveComponent extend.
 * The fragments these injectors cover can therefore be injected from either the monitor or the
 * student live screen.
 */
package com.edu.npy.room.live.di

import com.edu.npy.answer.ui.di.NpyTextAnswerReviewFragmentInjector
import com.edu.npy.aperture.ui.student.di.StudentsFragmentInjector
import com.edu.npy.aperture.ui.student.di.StudentsOnScreenFragmentInjector
import com.edu.npy.aperture.ui.teacher.di.TeacherOnScreenFragmentInjector
import com.edu.npy.aperture.ui.teacher.di.TeacherRtcFragmentInjector
import com.edu.npy.room.live.stimulate.di.NpyStimulateFragmentInjector

interface BaseStudentComponent :
    NpyTextAnswerReviewFragmentInjector,
    StudentsFragmentInjector,
    StudentsOnScreenFragmentInjector,
    TeacherOnScreenFragmentInjector,
    TeacherRtcFragmentInjector,
    NpyStimulateFragmentInjector
