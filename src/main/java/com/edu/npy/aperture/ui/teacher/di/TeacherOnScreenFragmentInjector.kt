/*
 * Contract with one inject method that receives a TeacherOnScreenFragment.
 */
package com.edu.npy.aperture.ui.teacher.di

import com.edu.npy.aperture.ui.teacher.TeacherOnScreenFragment

public interface TeacherOnScreenFragmentInjector {
   public fun inject(fragment: TeacherOnScreenFragment)
}
