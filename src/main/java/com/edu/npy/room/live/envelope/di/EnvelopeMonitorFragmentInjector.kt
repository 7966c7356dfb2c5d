package com.edu.npy.room.live.envelope.di

import com.edu.npy.room.live.envelope.EnvelopeMonitorFragment

/**
 * Injection entry point for EnvelopeMonitorFragment.
 */
interface EnvelopeMonitorFragmentInjector {
    fun inject(f: EnvelopeMonitorFragment)
}
