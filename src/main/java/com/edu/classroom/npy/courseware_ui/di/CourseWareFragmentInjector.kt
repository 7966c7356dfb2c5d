/*
 * Declares the hook through which the live courseware fragment receives its injected fields.
 */
package com.edu.classroom.npy.courseware_ui.di

import com.edu.classroom.npy.courseware_ui.fragment.CourseWareLiveFragment

interface CourseWareFragmentInjector {
    fun inject(fragment: CourseWareLiveFragment)
}
