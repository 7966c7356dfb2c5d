/*
 * Declares injection of dependencies into a StudentsFragment instance.
 */
package com.edu.npy.aperture.ui.student.di

import com.edu.npy.aperture.ui.student.StudentsFragment

interface StudentsFragmentInjector {
    fun inject(fragment: StudentsFragment)
}
