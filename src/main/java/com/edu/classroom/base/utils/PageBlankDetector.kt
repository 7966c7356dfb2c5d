/*
 * Decides whether a view renders as one flat color and reports each outcome. checkPageBlank
 * returns a lazy Single; subscribing triggers a screenshot through PageBlankCheckSource. The
 * bitmap reaches detectBlank through isBlank, and screenshot errors reach reportError through
 * reportBlankError. Results are logged and sent to ESDKMonitor with status 0 for blank and 1
 * otherwise. Errors use status 2 during detection and 3 for a failed screenshot.
 */
package com.edu.classroom.base.utils

import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.edu.classroom.base.log.ClassroomLog
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import org.json.JSONObject
import java.util.Arrays

object PageBlankDetector {
  @JvmField
  var patchRedirect: ChangeQuickRedirect? = null

  @JvmStatic
  fun reportBlankError(detector: PageBlankDetector, width: Int, height: Int, status: Int, e: Throwable) {
    if (PatchProxy.proxy(arrayOf<Any?>(detector, width, height, status, e), null, patchRedirect, true, 2764).isSupported) {
      return
    }
    detector.reportError(width, height, status, e)
  }

  @JvmStatic
  fun isBlank(detector: PageBlankDetector, bitmap: Bitmap): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(detector, bitmap), null, patchRedirect, true, 2763)
    if (result.isSupported) {
      return result.result as Boolean
    }
    return detector.detectBlank(bitmap)
  }

  fun checkPageBlank(view: View): Single<Boolean> {
    val result = PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 2759)
    if (result.isSupported) {
      return result.result as Single<Boolean>
    } else {
      val source = PageBlankCheckSource(view)
      // Nothing runs until subscription, and each subscriber triggers its own screenshot.
      return Single.create(source)
    }
  }

  private fun detectBlank(bitmap: Bitmap): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(bitmap), this, patchRedirect, false, 2760)
    if (result.isSupported) {
      return result.result as Boolean
    } else {
      val width = bitmap.width
      val height = bitmap.height
      var blank = true
      var detectStartTime = 0L
      try {
        detectStartTime = SystemClock.elapsedRealtimeNanos()
        // A bitmap with zero width or height counts as not blank.
        if (width > 0 && height > 0) {
          // Every row is compared with a row filled with the top-left pixel, and the first row
          // that differs stops the scan. Example: a 200x100 all-white bitmap compares 100 rows and
          // stays blank, while a mark in row 3 stops the scan after four rows.
          val firstColor = bitmap.getPixel(0, 0)
          val firstColorRow = IntArray(width)
          Arrays.fill(firstColorRow, firstColor)
          val row = IntArray(width)
          val endLineIndex = height
          for (i in 0 until endLineIndex) {
            bitmap.getPixels(row, 0, width, 0, i, width, 1)
            if (!firstColorRow.contentEquals(row)) {
              blank = false
              break
            }
          }
        } else {
          blank = false
        }
      } catch (e: Throwable) {
        // Any exception while reading pixels is reported with status 2 and treated as not blank.
        reportError(width, height, 2, e)
        return false
      }
      try {
        // A failure while reporting the result is also reported with status 2 and changes the
        // answer to false, even for a blank page.
        reportResult(blank, width, height, detectStartTime)
        return blank
      } catch (e: Throwable) {
        reportError(width, height, 2, e)
        return false
      }
    }
  }

  private fun reportResult(isBlank: Boolean, width: Int, height: Int, detectStartTime: Long) {
    if (PatchProxy.proxy(arrayOf<Any?>((if (isBlank) 1 else 0).toByte(), width, height, detectStartTime), this, patchRedirect, false, 2761).isSupported) {
      return
    } else {
      // Duration is in nanoseconds, because detectStartTime comes from elapsedRealtimeNanos.
      val duration = SystemClock.elapsedRealtimeNanos() - detectStartTime
      val status = if (!isBlank) 1 else 0
      val bundle = Bundle()
      bundle.putInt("status", status)
      bundle.putInt("width", width)
      bundle.putInt("height", height)
      bundle.putLong("duration", duration)
      ClassroomLog.info("detect bitmap blank", bundle)
      // Exceptions from building or sending the monitor event are swallowed; the log call above
      // sits outside this guard.
      try {
        val metric = JSONObject()
        metric.put("blank_detect_result", status)
        val value = JSONObject()
        value.put("blank_detect_duration", duration)
        ESDKMonitor.sendEvent("classroom_screenshot_service", metric, value)
      } catch (ignore: Throwable) {
      }
    }
  }

  private fun reportError(width: Int, height: Int, status: Int, e: Throwable) {
    if (PatchProxy.proxy(arrayOf<Any?>(width, height, status, e), this, patchRedirect, false, 2762).isSupported) {
      return
    } else {
      val bundle = Bundle()
      bundle.putInt("status", status)
      bundle.putInt("width", width)
      bundle.putInt("height", height)
      ClassroomLog.error("detect bitmap blank", e, bundle)
      // Unlike reportResult, the error event carries only the status metric and no duration value.
      try {
        val metric = JSONObject()
        metric.put("blank_detect_result", status)
        ESDKMonitor.sendEvent("classroom_screenshot_service", metric)
      } catch (ignore: Throwable) {
      }
    }
  }
}
