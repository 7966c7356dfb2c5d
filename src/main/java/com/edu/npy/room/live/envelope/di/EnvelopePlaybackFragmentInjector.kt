package com.edu.npy.room.live.envelope.di

import com.edu.npy.room.live.envelope.EnvelopePlaybackFragment

/**
 * Injection entry point for EnvelopePlaybackFragment.
 */
interface EnvelopePlaybackFragmentInjector {
    fun inject(f: EnvelopePlaybackFragment)
}
