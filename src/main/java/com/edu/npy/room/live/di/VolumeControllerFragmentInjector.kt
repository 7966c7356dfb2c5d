/*
 * Lets StudentLiveComponent, which extends it, inject dependencies into VolumeControllerFragment.
 */
package com.edu.npy.room.live.di

import com.edu.npy.room.ui.widget.VolumeControllerFragment

interface VolumeControllerFragmentInjector {

  fun inject(fragment: VolumeControllerFragment)

}
