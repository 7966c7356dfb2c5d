/*
 * Declares one method that takes an NpyPlaybackTextAnswerFragment and returns nothing.
 */
package com.edu.npy.answer.ui.di

import com.edu.npy.answer.ui.fragment.NpyPlaybackTextAnswerFragment

interface NpyPlaybackTextAnswerFragmentInjector {
    fun inject(f: NpyPlaybackTextAnswerFragment)
}
