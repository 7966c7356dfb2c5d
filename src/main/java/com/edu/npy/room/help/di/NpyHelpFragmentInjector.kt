package com.edu.npy.room.help.di

import com.edu.npy.room.help.NpyHelpFragment

/**
 * Injection entry point for NpyHelpFragment.
 */
interface NpyHelpFragmentInjector {
    fun inject(fragment: NpyHelpFragment)
}
