/*
 * Records each device detection step as an info event of the "devicedetect" log, with one method
 * per step start, stop or result. Most methods send only a fixed event name. startVideoTest,
 * uploadData and logNetworkTestResult first put their arguments into a Bundle under fixed keys.
 * Every method except logEvent first asks PatchProxy whether a patch takes the call, and if one
 * does, it returns without logging.
 */
package com.edu.classroom.devicedetect.api.log

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.devicedetect.DetectResult

object DeviceDetectEventLog : CommonLog("devicedetect") {
    /**
     * Each method passes this, with its own number, to PatchProxy.proxy, which uses it to decide
     * whether a patch takes that call.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** One step's outcome, with its values, as a "devicedetect" log event. */
    fun logEvent(event: String, bundle: Bundle) {
        // This method has no patch check, so any event name and bundle go straight to info.
        info(event, bundle)
    }

    fun startNetTest() {
        // When isSupported is true, a patch has handled the call and the local event is skipped;
        // the same guard opens each method below.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5697).isSupported) return
        info("start_net_test", null)
    }

    fun stopNetTest() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5698).isSupported) return
        info("stop_net_test", null)
    }

    fun stopDeviceTest() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5699).isSupported) return
        info("stop_device_test", null)
    }

    fun stopPlaybackTest() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5700).isSupported) return
        info("stop_playback_test", null)
    }

    fun stopAudioRecordTest() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5702).isSupported) return
        info("stop_audio_record_test", null)
    }

    fun startAudioRecordTest() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5703).isSupported) return
        info("start_audio_record_test", null)
    }

    fun stopVideoTest() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5704).isSupported) return
        info("stop_video_test", null)
    }

    fun startVideoTest(cameraID: Int) {
        // The Int is boxed so it fits the Object array that PatchProxy takes.
        if (PatchProxy.proxy(arrayOf(java.lang.Integer.valueOf(cameraID)), this, changeQuickRedirect, false, 5705).isSupported) return
        val bundle = Bundle()
        bundle.putInt("cameraID", cameraID)
        info("start_video_test", bundle)
    }

    fun uploadData(result: DetectResult, roomId: String) {
        if (PatchProxy.proxy(arrayOf<Any>(result, roomId), this, changeQuickRedirect, false, 5706).isSupported) return
        val bundle = Bundle()
        // The result is logged as its toString text, not as separate fields.
        bundle.putString("result", result.toString())
        bundle.putString("roomId", roomId)
        info("upload_data", bundle)
    }

    fun stopPlayLocalVideo() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5707).isSupported) return
        info("stop_play_local_video", null)
    }

    fun replayLocalVideo() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5708).isSupported) return
        info("replay_local_video", null)
    }

    fun startPlayLocalVideo() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5709).isSupported) return
        info("start_play_local_video", null)
    }

    fun startDeviceTest() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5710).isSupported) return
        info("start_device_test", null)
    }

    fun logNetworkTestResult(quality: Int, rtt: Int, lostRate: Float) {
        // All three values are boxed for the patch check, but in the bundle quality and rtt stay
        // ints and lostRate stays a float.
        if (PatchProxy.proxy(arrayOf(java.lang.Integer.valueOf(quality), java.lang.Integer.valueOf(rtt), java.lang.Float.valueOf(lostRate)), this, changeQuickRedirect, false, 5711).isSupported) return
        val bundle = Bundle()
        bundle.putInt("quality", quality)
        bundle.putInt("rtt", rtt)
        bundle.putFloat("lostRate", lostRate)
        info("network_test_result", bundle)
    }
}
