/*
 * Declares inject4, the single method that injects dependencies into an NpyVotePlaybackFragment.
 */
package com.edu.com.edu.classroom.npy.vote.ui.di

import com.edu.com.edu.classroom.npy.vote.ui.widget.NpyVotePlaybackFragment

interface NpyVotePlaybackInjector {
    fun inject4(fragment: NpyVotePlaybackFragment)
}
