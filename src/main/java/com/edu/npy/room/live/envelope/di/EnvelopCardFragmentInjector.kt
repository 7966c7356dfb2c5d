package com.edu.npy.room.live.envelope.di

import com.edu.npy.room.live.envelope.EnvelopeCardFragment

/**
 * Injection entry point for EnvelopeCardFragment.
 */
interface EnvelopCardFragmentInjector {
    fun inject(fragment: EnvelopeCardFragment)
}
