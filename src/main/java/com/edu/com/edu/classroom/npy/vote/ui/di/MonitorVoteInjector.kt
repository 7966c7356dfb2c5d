/*
 * Declares the single method that injects dependencies into a MonitorVoteFragment.
 */
package com.edu.com.edu.classroom.npy.vote.ui.di

import com.edu.com.edu.classroom.npy.vote.ui.widget.MonitorVoteFragment

interface MonitorVoteInjector {
    fun inject(f: MonitorVoteFragment)
}
