package com.edu.classroom.devicedetect.di

import com.edu.classroom.devicedetect.DeviceDetectFragment

/**
 * Injection entry point for DeviceDetectFragment. Builder makes the component.
 */
interface DeviceDetectComponemt {
    fun inject(fragment: DeviceDetectFragment)

    interface Builder {
        fun build(): DeviceDetectComponemt
    }
}
