package com.edu.classroom.devicedetect.api

import android.content.Context
import android.view.Surface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas
import com.ss.ttvideoengine.VideoEngineListener
import edu.drariza.devicedetect.DetectResult
import edu.drariza.devicedetect.NetworkResult
import edu.drariza.devicedetect.UploadSourceType
import io.reactivex.Single

/**
 * Runs the device checks (network, audio recording, camera video, local playback) and sends
 * results and feedback upstream.
 */
interface IDeviceDetectManager {

    fun observeNetworkResult(): MutableLiveData<NetworkResult>
    fun observeDetectState(): MutableLiveData<Int>
    fun setDeviceState(state : Int)
    fun setVideoCanvas(viewId : Int, canvas: ClassroomOnerVideoCanvas)

    /**
     * The outcome is reported only through deviceDetectResult, not as a return value.
     */
    fun startDeviceDetect(deviceDetectResult: DeviceDetectResult, context: Context)

    fun startNetworkDetect()
    fun stopNetworkDetect()
    fun startAudioRecordTest()
    fun stopAudioRecordTest()

    fun stopVideoTest()
    fun startPlayLocalVideo(context: Context, videoPath: String, surface: Surface, listener: VideoEngineListener)

    fun uploadDetectData(result: DetectResult,roomId : String)
    fun checkPrerequisites(): Single<Boolean>
    fun stopDeviceDetect()
    fun switchCamera(cameraId : Int)

    /**
     * Callers that omit sourceType submit with UploadSourceTypeImageX.
     */
    fun submitDetectFeedback(
        categoryKey: String,
        itemKeys: List<Int>,
        imageUrls: List<String>,
        sourceType: UploadSourceType = UploadSourceType.UploadSourceTypeImageX
    ): Single<String>

    fun release()

    // What the detection screen's view model drives, round by round.

    /** Results of the network test, posted as the engine reports them. */
    val networkData: MutableLiveData<NetworkResult>

    /** Total microphone volume while the audio round records (the engine's 0..255 scale). */
    val volumeData: LiveData<Int>

    /** Whether help for this user's device was already asked for (a feedback is being handled). */
    fun getDetectFeedBackStatus(): Single<Boolean>

    /** Starts the network round's measurement; retry is the engine's test time for it. */
    fun startVideoTest(retry: Int)

    /** Ends the network round's measurement. */
    fun stopDeviceTest()

    fun startVideoCapture(index: Int, canvas: ClassroomOnerVideoCanvas)
    fun stopVideoCapture()

    /** Whether the camera round's preview has shown its first frame. */
    fun isVideoRendering(): Boolean

    fun startAudioCapture(interval: Int)
    fun stopAudioCapture()
    fun startAudioPlay()
    fun stopAudioPlay()

    /** Plays the test video fileName (from the app's assets) on surface. */
    fun playVideo(context: Context, fileName: String, surface: Surface, listener: VideoEngineListener)
    fun pausePlayVideo()
    fun resumePlayVideo()
    fun stopPlayVideo()

    fun releaseDetect()
}
