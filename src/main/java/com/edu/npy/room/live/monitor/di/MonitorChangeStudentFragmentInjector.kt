/*
 * Declares how a MonitorChangeStudentFragment gets its dependencies injected.
 */
package com.edu.npy.room.live.monitor.di

import com.edu.npy.room.live.monitor.MonitorChangeStudentFragment

interface MonitorChangeStudentFragmentInjector {
    fun inject(fragment: MonitorChangeStudentFragment)
}
