/*
 * Declares injection of dependencies into a UserQualityFragment instance.
 */
package com.edu.npy.aperture.ui.student.di

import com.edu.npy.aperture.ui.UserQualityFragment

interface UserQualityFragmentInjector {

    fun inject(fragment: UserQualityFragment)
}
