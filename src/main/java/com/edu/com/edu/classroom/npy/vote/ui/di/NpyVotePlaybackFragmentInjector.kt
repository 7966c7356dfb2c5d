package com.edu.com.edu.classroom.npy.vote.ui.di

import com.edu.com.edu.classroom.npy.vote.ui.widget.NpyVotePlaybackFragment

/**
 * Injection entry point for NpyVotePlaybackFragment, as the playback room implements it.
 */
interface NpyVotePlaybackFragmentInjector {
    fun inject(fragment: NpyVotePlaybackFragment)
}
