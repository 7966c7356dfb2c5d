/*
 * Polls the server for this applicant's place in the mic queue and publishes (rank, current apply
 * count) through one LiveData. Each successful response schedules the next request on a
 * main-looper Handler after the server's interval. A request error, a non-success code or an
 * unparseable interval stops polling. performOperation pauses polling and cancels any pending
 * poll, and calling pollMicOrder again resumes it.
 */
package com.edu.aperture

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.IMicCompeteOperate
import com.edu.classroom.base.rxjava.ioMain
import com.edu.classroom.log.ApertureEventLog
import com.edu.classroom.log.ApertureLog
import com.edu.classroom.request.IApertureRequest
import edu.drariza.common.ErrNo
import edu.drariza.stage.GetApplicantMicInfoRequest

class MicOrderPoller : IMicCompeteOperate {
    private val pollHandler = PollHandler()
    /**
     * Holds rank first and current applicant count second; every call returns this same instance.
     */
    private val micOrderLiveData = MutableLiveData<Pair<Int, Int>>()

    fun pollMicOrder(roomId: String, linkMicId: String): LiveData<Pair<Int, Int>> {
        pollHandler.roomId = roomId
        pollHandler.linkMicId = linkMicId
        // Clearing paused here lets a new call restart polling after performOperation has stopped
        // it.
        pollHandler.paused = false
        IApertureRequest.get()
            .requestMicOrder(GetApplicantMicInfoRequest.Builder()
                .room_id(roomId)
                .link_mic_id(linkMicId).build()
            )
            .ioMain()
            .subscribe({
                // The interval arrives as a string in seconds and is raised to at least 1; "0"
                // schedules after 1000 ms.
                val fetchInterval = it?.fetch_interval?.toIntOrNull()
                if (it?.err_no == ErrNo.SUCCESS && fetchInterval != null) {
                    pollHandler.schedulePoll(Math.max(fetchInterval, 1) * 1000L)
                    // only log when onMicOrderChanged
                    if (micOrderLiveData.value?.first != it.rank) {
                        ApertureEventLog.logLinkMicOrder(linkMicId, it.rank, true)
                    }
                    micOrderLiveData.value = Pair(it.rank, it.cur_apply_mic_cnt)
                } else {
                    pollHandler.stopPolling()
                }
            }, {
                ApertureEventLog.logLinkMicOrder(linkMicId, micOrderLiveData.value?.first, false)
                pollHandler.stopPolling()
            })
        return micOrderLiveData
    }

    /**
     * paused is set before stopping so that a response still in flight cannot reschedule through
     * schedulePoll.
     */
    override fun performOperation() {
        pollHandler.paused = true
        pollHandler.stopPolling()
        ApertureLog.info("stopMicOrderPoll")
    }

    inner class PollHandler : Handler(Looper.getMainLooper()) {
        private val pollMessageWhat = 1
        private val stopMessageWhat = 2
        var roomId = ""
        var linkMicId = ""
        var paused = false

        /**
         * A poll message re-enters pollMicOrder with the stored ids. A stop message removes poll
         * messages again when the looper handles it, which drops any poll queued after stopPolling
         * ran.
         */
        override fun handleMessage(msg: Message?) {
            when (msg?.what) {
                pollMessageWhat -> {
                    this@MicOrderPoller.pollMicOrder(roomId, linkMicId)
                }
                stopMessageWhat -> {
                    removeMessages(pollMessageWhat)
                }
            }
        }

        /**
         * While paused the request is dropped rather than deferred, so only a new pollMicOrder
         * call restarts the cycle.
         */
        fun schedulePoll(millis: Long) {
            if (paused) {
                return
            }
            sendEmptyMessageDelayed(pollMessageWhat, millis)
        }

        fun stopPolling() {
            removeMessages(pollMessageWhat)
            sendEmptyMessage(stopMessageWhat)
        }
    }
}
