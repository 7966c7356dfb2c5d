package com.edu.npy.room.model

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.npy.room.log.RefreshAppLog

/**
 * Gate of the live room's refresh (re-entering the room): a student may refresh
 * [MAX_REFRESH_COUNT] times, then the button waits [WAIT_MILLIS] before it can be used again.
 * [refreshCounts] starts the count afresh when the live room is shown.
 */
object RefreshManager {

    const val MAX_REFRESH_COUNT = 3
    const val WAIT_MILLIS = 10_000L

    private val refreshStatus = MutableLiveData<RefreshStatus>(RefreshStatus.REFRESH_STATUS_NORMAL)
    private val handler = Handler(Looper.getMainLooper())
    private val endWait = Runnable {
        count = 0
        refreshStatus.value = RefreshStatus.REFRESH_STATUS_NORMAL
    }
    private var count = 0
    private val appLog by lazy { RefreshAppLog() }

    fun getRefreshStatus(): LiveData<RefreshStatus> = refreshStatus

    /** True while a refresh may run (not waiting). */
    fun isRefreshing(): Boolean = refreshStatus.value != RefreshStatus.REFRESH_STATUS_WAITIG

    /** Counts one refresh if allowed; the last allowed one starts the wait. */
    fun canRefresh(): Boolean {
        if (!isRefreshing()) {
            return false
        }
        count++
        if (count >= MAX_REFRESH_COUNT) {
            refreshStatus.value = RefreshStatus.REFRESH_STATUS_WAITIG
            handler.removeCallbacks(endWait)
            handler.postDelayed(endWait, WAIT_MILLIS)
        }
        return true
    }

    /** Starts counting afresh (the live room was shown). */
    fun refreshCounts() {
        handler.removeCallbacks(endWait)
        count = 0
        refreshStatus.value = RefreshStatus.REFRESH_STATUS_NORMAL
    }

    fun report(event: String, params: Bundle?) {
        appLog.onEvent(event, params)
    }
}
