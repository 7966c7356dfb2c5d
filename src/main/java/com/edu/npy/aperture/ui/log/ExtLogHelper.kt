/*
 * Measures how long an external device takes to publish its stream after a wait starts, and
 * reports success or a five-second timeout once per wait. startPublishWait records the start time
 * and subscribes to publishSubject with a timeout. An emission routes through onStreamPublished, a
 * timeout reports failure, and cancelPublish abandons the wait. Every outcome goes through
 * reportPublishResult, which clears the state so later calls report nothing.
 */
package com.edu.npy.aperture.ui.log

import android.os.Bundle
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.abs
import org.json.JSONObject

internal class ExtLogHelper {

    /**
     * Zero means no wait is pending, and reportPublishResult ignores every call while it is zero.
     */
    private var publishStartTime: Long = 0L

    /**
     * 推流结果事件，data 为外设类型
     */
    private val publishSubject = PublishSubject.create<Int>()

    private var timeoutDisposable: Disposable? = null

    fun startPublishWait(extEquipmentType: Int) {
        // Drops any earlier wait so only the newest subscription can time out.
        timeoutDisposable?.dispose()
        publishStartTime = RealTime.currentTimeMillis()
        timeoutDisposable = publishSubject.timeout(5, TimeUnit.SECONDS)
                .subscribe({
                    onStreamPublished(it)
                }, {
                    if (it is TimeoutException) {
                        reportPublishResult(extEquipmentType, 1)
                    }
                })
    }

    fun onStreamPublished(extEquipmentType: Int) {
        // Reports success only while the subscription is live, so calls after cancelPublish or a
        // finished report are ignored.
        if (timeoutDisposable?.isDisposed == false) {
            reportPublishResult(extEquipmentType, 0)
        }
    }

    fun cancelPublish() {
        timeoutDisposable?.dispose()
        publishStartTime = 0L
    }

    private fun reportPublishResult(extEquipmentType: Int, rst: Int) {
        if (publishStartTime <= 0L) {
            return
        }
        val duration = abs(RealTime.currentTimeMillis() - publishStartTime)
        // Example: publishing 1200 ms after the start gives duration 1200 and sends result 0 with
        // the duration and the type. A timeout lands near 5000 and sends result 1 with no details.
        // At 10000 or more, nothing is sent or cleared.
        if (duration < 10_000) {
            val bundle = Bundle().apply {
                putInt("ext_equipment_type", extEquipmentType)
                putLong("duration", duration)
            }
            NpyApertureCommonLog.i("reportPublishStreamResult", bundle)
            ESDKMonitor.sendEvent("classroom_ext_equipment_service", JSONObject().put("push_stream_result", rst), if (rst == 0) {
                JSONObject()
                        .put("push_stream_duration", duration)
                        .put("ext_equipment_type", extEquipmentType)
            } else {
                null
            })
            ESDKMonitor.sendEvent("classroom_ext_equipment_service", JSONObject().put("ext_equipment_type", extEquipmentType), null)
            timeoutDisposable?.dispose()
            publishStartTime = 0L
        }
    }
}
