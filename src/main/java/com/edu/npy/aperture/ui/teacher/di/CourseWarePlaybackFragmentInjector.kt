/*
 * Contract with one inject method that receives a CourseWarePlaybackFragment instance.
 */
package com.edu.npy.aperture.ui.teacher.di

import com.edu.classroom.npy.courseware_ui.fragment.CourseWarePlaybackFragment

public interface CourseWarePlaybackFragmentInjector {
   public fun inject(fragment: CourseWarePlaybackFragment)
}
