package com.edu.npy.room.live.envelope.di

import com.edu.npy.room.live.envelope.EnvelopeFragment

/**
 * Injection entry point for EnvelopeFragment.
 */
interface EnvelopeFragmentInjector {
    fun inject(fragment: EnvelopeFragment)
}
