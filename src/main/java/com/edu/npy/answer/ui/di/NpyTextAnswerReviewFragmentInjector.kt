/*
 * Declares one method that takes an NpyTextAnswerReviewFragment and returns nothing.
 */
package com.edu.npy.answer.ui.di

import com.edu.npy.answer.ui.fragment.NpyTextAnswerReviewFragment

interface NpyTextAnswerReviewFragmentInjector{
    fun inject(f : NpyTextAnswerReviewFragment)
}
