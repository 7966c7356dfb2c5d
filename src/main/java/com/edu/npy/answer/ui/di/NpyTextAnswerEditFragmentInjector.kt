/*
 * Declares one method that takes an NpyTextAnswerEditFragment and returns nothing.
 */
package com.edu.npy.answer.ui.di

import com.edu.npy.answer.ui.fragment.NpyTextAnswerEditFragment

interface NpyTextAnswerEditFragmentInjector {
    fun inject(f : NpyTextAnswerEditFragment)
}
