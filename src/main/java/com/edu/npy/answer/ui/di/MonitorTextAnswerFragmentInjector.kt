/*
 * Declares one method that takes a MonitorTextAnswerFragment and returns nothing.
 */
package com.edu.npy.answer.ui.di

import com.edu.npy.answer.ui.fragment.MonitorTextAnswerFragment

interface MonitorTextAnswerFragmentInjector{
    fun inject(f : MonitorTextAnswerFragment)
}
