/*
 * A callback contract through which follow status changes reach a listener. Some callbacks carry
 * an AudioFollowStatus subtype such as PrepareState, ShowState, ResultLoadingState or StopState.
 * Others carry raw values: volume levels, a low-volume flag or a hide flag.
 */
package com.edu.classroom.follow.api

import com.edu.classroom.follow.api.model.PrepareState
import com.edu.classroom.follow.api.model.ResultLoadingState
import com.edu.classroom.follow.api.model.ShowState
import com.edu.classroom.follow.api.model.StopState

interface IAudioFollowStatusListener {
    fun onHide()

    fun onPrepare(state: PrepareState)

    fun onVolume(levels: DoubleArray)

    fun onLowVolume(isLowVolume: Boolean)

    fun onPermissionDenied()

    fun onShow(state: ShowState)

    fun onResultLoading(state: ResultLoadingState)

    fun onStart()

    fun onStop(state: StopState)

    fun onFollowToggled(hide: Boolean)
}
