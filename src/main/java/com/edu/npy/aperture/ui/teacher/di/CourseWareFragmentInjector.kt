/*
 * Declares a single inject method that receives a CourseWareLiveFragment instance.
 */
package com.edu.npy.aperture.ui.teacher.di

import com.edu.classroom.npy.courseware_ui.fragment.CourseWareLiveFragment

interface CourseWareFragmentInjector {
    fun inject(fragment: CourseWareLiveFragment)
}
