/*
 * Contract with one inject method that receives a TeacherRtcFragment.
 */
package com.edu.npy.aperture.ui.teacher.di

import com.edu.npy.aperture.ui.teacher.TeacherRtcFragment

public interface TeacherRtcFragmentInjector {
   public fun inject(fragment: TeacherRtcFragment)
}
