/*
 * Declares one injection entry point that supplies dependencies to NpyStimulateFragment.
 */
package com.edu.npy.room.live.stimulate.di

import com.edu.npy.room.live.stimulate.fragment.NpyStimulateFragment

interface NpyStimulateFragmentInjector {
    fun inject(npyStimulateFragment: NpyStimulateFragment)
}
