/*
 * Declares injection of dependencies into a StudentOnScreenFragment instance.
 */
package com.edu.npy.aperture.ui.student.di

import com.edu.npy.aperture.ui.student.StudentOnScreenFragment

interface StudentsOnScreenFragmentInjector {

    fun inject(fragment: StudentOnScreenFragment)
}
