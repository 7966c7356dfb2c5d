/*
 * Declares how a MonitorStudentInfoFragment gets its dependencies injected.
 */
package com.edu.npy.room.live.monitor.di

import com.edu.npy.room.live.monitor.MonitorStudentInfoFragment

interface MonitorStudentInfoFragmentInjector {
    fun inject(fragment: MonitorStudentInfoFragment)
}
