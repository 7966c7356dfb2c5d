package com.edu.npy.room.listener

import android.widget.SeekBar

/**
 * The volume panel's seek bars (phone, media, teacher, animator) hand their drag events to one of
 * these.
 */
interface VolumeListener {
    fun onStartTrackingTouch(seekBar: SeekBar)

    fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)

    fun onStopTrackingTouch(seekBar: SeekBar)
}
