/*
 * Declares one inject method that accepts a MessageMonitorFragment as its only argument.
 */
package com.edu.npy.room.live.monitor.messagemonitor.di

import com.edu.npy.room.live.monitor.messagemonitor.MessageMonitorFragment

interface MessageMonitorFragmentInjector {
    fun inject(messageMonitorFragment: MessageMonitorFragment)
}
