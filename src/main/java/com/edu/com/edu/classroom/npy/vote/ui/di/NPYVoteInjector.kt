/*
 * Declares the single method that injects dependencies into an NPYVoteFragment.
 */
package com.edu.com.edu.classroom.npy.vote.ui.di

import com.edu.com.edu.classroom.npy.vote.ui.widget.NPYVoteFragment

interface NPYVoteInjector {
    fun inject(fragment: NPYVoteFragment)
}
