/*
 * Stores network quality readings for the whole process: RTT, signal quality and a quality level.
 * The RTT and signal setters stamp the elapsedRealtime of each write, and RttUpdateConsumer stamps
 * the thread time mark. The is*Fresh checks compare the current elapsedRealtime with those stamps,
 * using a 10-second window for RTT and signal and a 15-second window for the thread mark.
 */
package com.edu.classroom.base.utils

import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object NetQualityUtil {
  @JvmField
  var patchRedirect: ChangeQuickRedirect? = null

  private var signalQuality: Int = 0
  /**
   * Update times start at -1. Before any write, freshness checks therefore pass only while the
   * device has been up for just under the window length.
   */
  private var signalUpdateTime = -1L

  private var rtt: Int = 0
  private var rttUpdateTime = -1L
  /**
   * Stays -1 until a level is written; RttUpdateConsumer may also set it to 0.
   */
  private var qualityLevel = -1

  //  time of the last network quality update
  private var threadTimeMark = -1L;

  @JvmStatic
  fun setThreadTimeMark(util: NetQualityUtil, t: Long) {
    threadTimeMark = t
  }

  fun getRtt(): Int {
    return rtt
  }

  fun setRtt(r: Int) {
    if (PatchProxy.proxy(arrayOf<Any?>(r), this, patchRedirect, false, 2750).isSupported) {
      return
    } else {
      rtt = r
      rttUpdateTime = SystemClock.elapsedRealtime()
    }
  }

  fun isRttFresh(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2751)
    if (result.isSupported) {
      return result.result as Boolean
    } else {
      // Example: written at 40_000 ms and checked at 48_000 ms gives 8_000 < 10_000, so it is
      // fresh; checked at 50_000 ms it gives exactly 10_000, so it is stale.
      return SystemClock.elapsedRealtime() - rttUpdateTime < 10_000
    }
  }

  fun getSignalQuality(): Int {
    return signalQuality
  }

  fun setSignalQuality(s: Int) {
    if (PatchProxy.proxy(arrayOf<Any?>(s), this, patchRedirect, false, 2752).isSupported) {
      return
    } else {
      signalQuality = s
      signalUpdateTime = SystemClock.elapsedRealtime()
    }
  }

  fun isSignalFresh(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2753)
    if (result.isSupported) {
      return result.result as Boolean
    } else {
      // Uses the same 10-second window as RTT, measured from the last setSignalQuality call.
      return SystemClock.elapsedRealtime() - signalUpdateTime < 10_000
    }
  }

  fun setQualityLevel(q: Int) {
    qualityLevel = q
  }

  fun getQualityLevel(): Int {
    return qualityLevel
  }

  //  whether the network quality was updated within the last 15 seconds
  fun isThreadTimeFresh(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2754)
    if (result.isSupported) {
      return result.result as Boolean
    } else {
      return SystemClock.elapsedRealtime() - threadTimeMark < 15_000
    }
  }
}
