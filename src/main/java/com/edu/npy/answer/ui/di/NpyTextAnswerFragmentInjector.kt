/*
 * Declares one method that takes an NpyTextAnswerFragment and returns nothing.
 */
package com.edu.npy.answer.ui.di

import com.edu.npy.answer.ui.fragment.NpyTextAnswerFragment

interface NpyTextAnswerFragmentInjector{
    fun inject(f : NpyTextAnswerFragment)
}
