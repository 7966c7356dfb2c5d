/*
 * Declares the injection call for StudentPlaybackMaskFragment, which StudentPlaybackComponent
 * inherits.
 */
package com.edu.npy.room.playback.di

import com.edu.npy.room.playback.fragment.StudentPlaybackMaskFragment

interface PlaybackMaskFragmentInjector {
    fun injectMaskFragment(fragment: StudentPlaybackMaskFragment);
}
