/*
 * Runs the detection screen's hardware checks through one lazily created OnerEngine and reports to
 * the screen through LiveData. The engine handler posts network test results into networkData and
 * the total volume into volumeData, and it sets videoRendering when the first local frame arrives.
 * Each start of an engine test creates the engine on demand through engine(), while stop methods
 * only touch an existing engine, so a stop before any start only logs. A separate TTVideoEngine
 * plays the test video and replaces any earlier player. releaseDetect stops everything and
 * destroys the engine, after which the next start builds a new one.
 */
package com.edu.classroom

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.view.Surface
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas
import com.edu.classroom.devicedetect.api.DeviceDetectResult
import com.edu.classroom.devicedetect.api.IDeviceDetectManager
import com.edu.classroom.devicedetect.api.api.DeviceDetectApi
import com.edu.classroom.devicedetect.api.log.DeviceDetectEventLog
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.video.rtc.oner.OnerEngine
import com.ss.video.rtc.oner.handler.OnerEngineHandler
import com.ss.video.rtc.oner.audio.AudioVolumeInfo
import edu.drariza.common.ErrNo
import edu.drariza.common.FeedbackStatus
import edu.drariza.devicedetect.DetectResult
import edu.drariza.devicedetect.FeedbackType
import edu.drariza.devicedetect.GetFeedbackStatusRequest
import edu.drariza.devicedetect.NetworkResult
import edu.drariza.devicedetect.Quality
import edu.drariza.devicedetect.SubmitFeedbackRequestV2
import edu.drariza.devicedetect.UploadRequest
import edu.drariza.devicedetect.UploadSourceType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The device checks of the detection screen, run on the RTC engine: the engine's network test,
 * camera preview test and recording test report back through the handler registered here
 * (network quality, first local frame, volume); the test video plays on the video engine; the
 * result and the help request go to the backend.
 */
class DeviceDetectManagerImpl : IDeviceDetectManager {

    /**
     * Exposed both as this property and through observeNetworkResult. The engine callback writes
     * it with postValue, so it can be called from any thread.
     */
    override val networkData = MutableLiveData<NetworkResult>()
    private val volumeLiveData = MutableLiveData<Int>()
    override val volumeData: LiveData<Int> get() = volumeLiveData
    /**
     * Written only by setDeviceState and read by observers; this class never inspects it.
     */
    private val detectState = MutableLiveData<Int>()

    /**
     * Keys come from setVideoCanvas view ids and from startVideoCapture camera indexes in one
     * shared map. A later call with the same number replaces the earlier canvas.
     */
    private val canvases = HashMap<Int, ClassroomOnerVideoCanvas>()
    private var engine: OnerEngine? = null
    private var player: TTVideoEngine? = null
    /**
     * Written from the engine callback and read through isVideoRendering, hence volatile. It is
     * reset at each capture start and stop, so only a frame from the current test counts.
     */
    @Volatile
    private var videoRendering = false

    /**
     * Built on the first backend call, so a screen that never uploads or sends feedback never
     * creates the Retrofit service.
     */
    private val api: DeviceDetectApi by lazy { ClassroomConfig.get().retrofit.create(DeviceDetectApi::class.java) }

    private val engineHandler = object : OnerEngineHandler() {
        override fun onNetworkTestResult(quality: Int, rtt: Int, lost: Float) {
            DeviceDetectEventLog.logNetworkTestResult(quality, rtt, lost)
            // Qualities the protocol has no constant for (poor and worse) read as unknown, which
            // the screen counts as a failed network.
            networkData.postValue(NetworkResult(Quality.fromValue(quality) ?: Quality.QualityUnknown, rtt, lost))
        }

        // Only the total is kept. The per-speaker array, which may be null, is ignored.
        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
            volumeLiveData.postValue(totalVolume)
        }

        // Size and elapsed time are ignored. The first frame alone marks the camera as rendering.
        override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
            videoRendering = true
        }
    }

    /**
     * Creates the engine once, with the application context and the app id as a string, and
     * returns the cached one afterwards, ignoring the context passed. With a null context and no
     * engine it returns null, and callers using ?. then skip the test.
     */
    private fun engine(context: Context? = ClassroomConfig.get().context): OnerEngine? {
        if (engine == null && context != null) {
            engine = OnerEngine.create(context.applicationContext, ClassroomConfig.get().appProperty.appId.toString(), engineHandler)
        }
        return engine
    }

    override fun observeNetworkResult(): MutableLiveData<NetworkResult> = networkData

    override fun observeDetectState(): MutableLiveData<Int> = detectState

    /**
     * Posted, so observers get it on the main thread, and several quick calls may reach them as
     * only the last value.
     */
    override fun setDeviceState(state: Int) {
        detectState.postValue(state)
    }

    override fun setVideoCanvas(viewId: Int, canvas: ClassroomOnerVideoCanvas) {
        canvases[viewId] = canvas
    }

    /**
     * onResult receives true when no engine could be created, for example with a null context. An
     * engine created earlier is reused whatever context is passed.
     */
    override fun startDeviceDetect(deviceDetectResult: DeviceDetectResult, context: Context) {
        DeviceDetectEventLog.startDeviceTest()
        // Without an engine none of the device checks can run.
        deviceDetectResult.onResult(engine(context) == null)
    }

    /**
     * Runs the engine network test with NETWORK_TEST_TIME (5000) as its argument.
     * stopNetworkDetect ends it through stopDeviceTest.
     */
    override fun startNetworkDetect() {
        startVideoTest(NETWORK_TEST_TIME)
    }

    override fun stopNetworkDetect() {
        stopDeviceTest()
    }

    /**
     * This starts the engine's network test, not a camera test. retry is passed unchanged to
     * startNetworkTest.
     */
    override fun startVideoTest(retry: Int) {
        DeviceDetectEventLog.startNetTest()
        engine()?.startNetworkTest(retry)
    }

    override fun stopDeviceTest() {
        DeviceDetectEventLog.stopNetTest()
        engine?.stopNetworkTest()
    }

    /**
     * The canvas is stored under the camera index and videoRendering is cleared before the test
     * starts. isVideoRendering therefore turns true only after this test's first frame.
     */
    override fun startVideoCapture(index: Int, canvas: ClassroomOnerVideoCanvas) {
        DeviceDetectEventLog.startVideoTest(index)
        canvases[index] = canvas
        videoRendering = false
        engine()?.startVideoDeviceTest(index, canvas.convertToOnerVideoCanvas())
    }

    override fun stopVideoCapture() {
        DeviceDetectEventLog.stopVideoTest()
        videoRendering = false
        engine?.stopVideoDeviceTest()
    }

    override fun stopVideoTest() {
        stopVideoCapture()
    }

    override fun isVideoRendering(): Boolean = videoRendering

    /**
     * cameraId is ignored: the engine switches cameras itself. Without an existing engine nothing
     * happens.
     */
    override fun switchCamera(cameraId: Int) {
        engine?.switchCamera()
    }

    /**
     * interval is forwarded to the engine's recording test. startAudioRecordTest passes
     * VOLUME_INTERVAL (100), and levels come back through onAudioVolumeIndication.
     */
    override fun startAudioCapture(interval: Int) {
        DeviceDetectEventLog.startAudioRecordTest()
        engine()?.startAudioRecordingDeviceTest(interval)
    }

    override fun stopAudioCapture() {
        DeviceDetectEventLog.stopAudioRecordTest()
        engine?.stopAudioRecordingDeviceTest()
    }

    override fun startAudioRecordTest() {
        startAudioCapture(VOLUME_INTERVAL)
    }

    override fun stopAudioRecordTest() {
        stopAudioCapture()
    }

    /** Plays back what the recording test heard. */
    override fun startAudioPlay() {
        // Returns without playing and without logging when no context is configured. The file
        // played is RECORD_FILE in the cache directory.
        val context = ClassroomConfig.get().context ?: return
        engine()?.startPlaybackDeviceTest(File(context.cacheDir, RECORD_FILE).absolutePath)
    }

    override fun stopAudioPlay() {
        DeviceDetectEventLog.stopPlaybackTest()
        engine?.stopPlaybackDeviceTest()
    }

    override fun playVideo(context: Context, fileName: String, surface: Surface, listener: VideoEngineListener) {
        // The test video ships in the assets; the player reads it from a copy in the cache.
        val file = File(context.cacheDir, fileName)
        // Copies only when no cached file exists, so an earlier copy is reused. If the copy
        // throws, the partial file is deleted and playback is still started with that path.
        if (!file.exists()) {
            try {
                context.assets.open(fileName).use { input -> file.outputStream().use { input.copyTo(it) } }
            } catch (e: Exception) {
                file.delete()
            }
        }
        startPlayLocalVideo(context, file.absolutePath, surface, listener)
    }

    override fun startPlayLocalVideo(context: Context, videoPath: String, surface: Surface, listener: VideoEngineListener) {
        DeviceDetectEventLog.startPlayLocalVideo()
        // Any earlier player is released first, so one player exists at a time. The new one is
        // built on the application context.
        player?.release()
        player = TTVideoEngine(context.applicationContext, 0).apply {
            setListener(listener)
            setLocalURL(videoPath)
            setSurface(surface)
            play()
        }
    }

    override fun pausePlayVideo() {
        player?.pause()
    }

    /**
     * Does nothing, not even log, when no player exists.
     */
    override fun resumePlayVideo() {
        player?.let {
            DeviceDetectEventLog.replayLocalVideo()
            it.play()
        }
    }

    /**
     * The player is released and cleared, so resumePlayVideo does nothing until playVideo or
     * startPlayLocalVideo runs again.
     */
    override fun stopPlayVideo() {
        DeviceDetectEventLog.stopPlayLocalVideo()
        player?.release()
        player = null
    }

    /**
     * Fire and forget: the subscription's Disposable is dropped (hence the lint suppression),
     * success is ignored and errors are only printed.
     */
    @SuppressLint("CheckResult")
    override fun uploadDetectData(result: DetectResult, roomId: String) {
        DeviceDetectEventLog.uploadData(result, roomId)
        api.uploadDeviceDetectData(UploadRequest.Builder().room_id(roomId).detect_result(result).build())
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }

    /**
     * Runs on subscription, on the subscriber's thread. It yields true only when a context is
     * configured and both camera and record-audio permissions are granted.
     */
    override fun checkPrerequisites(): Single<Boolean> = Single.fromCallable {
        val context = ClassroomConfig.get().context
        context != null && REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The request with room and user id is built when this method is called, not on subscription.
     * Only the claimed and processing statuses map to true. Network work runs on io and the result
     * is delivered on the main thread.
     */
    override fun getDetectFeedBackStatus(): Single<Boolean> =
        api.getDetectFeedBackStatus(GetFeedbackStatusRequest.Builder()
            .room_id(ClassroomConfig.get().roomId)
            .target_uid(ClassroomConfig.get().accountInfo.userId.invoke())
            .feedback_type(FeedbackType.FeedbackTypeInRoom)
            .build())
            .map { it.feedback_status == FeedbackStatus.FeedbackStatusClaimed || it.feedback_status == FeedbackStatus.FeedbackStatusProcessing }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * categoryKey is sent in the request's room_id field. The result is delivered on the main
     * thread.
     */
    override fun submitDetectFeedback(
        categoryKey: String,
        itemKeys: List<Int>,
        imageUrls: List<String>,
        sourceType: UploadSourceType
    ): Single<String> =
        api.submitProblemV2(SubmitFeedbackRequestV2.Builder()
            .app_id(ClassroomConfig.get().appProperty.appId)
            .room_id(categoryKey)
            .problem_type_id_list(itemKeys)
            .img_url(imageUrls)
            .target_uid(ClassroomConfig.get().accountInfo.userId.invoke())
            .feedback_type(FeedbackType.FeedbackTypeInRoom)
            .upload_source_type(sourceType)
            .build())
            .map {
                // A missing err_no counts as success. Any other code fails the Single with the
                // code and tips, and on success the tips, or an empty string, become the result.
                if (it.err_no != null && it.err_no != ErrNo.SUCCESS) {
                    throw IllegalStateException("submit feedback failed: ${it.err_no} ${it.err_tips}")
                }
                it.err_tips ?: ""
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Stops every test in turn. Each stop still logs its event, but it leaves a missing engine or
     * player alone.
     */
    override fun stopDeviceDetect() {
        stopDeviceTest()
        stopVideoCapture()
        stopAudioCapture()
        stopAudioPlay()
        stopPlayVideo()
    }

    /**
     * After stopping, this calls the static OnerEngine.destroy only if an engine was created. It
     * then drops the reference so the next engine() call creates a fresh engine.
     */
    override fun releaseDetect() {
        stopDeviceDetect()
        canvases.clear()
        engine?.let { OnerEngine.destroy() }
        engine = null
    }

    /**
     * Identical to releaseDetect.
     */
    override fun release() {
        releaseDetect()
    }

    /**
     * NETWORK_TEST_TIME and VOLUME_INTERVAL go to the engine unchanged. REQUIRED_PERMISSIONS is
     * the list checkPrerequisites tests.
     */
    companion object {
        private const val NETWORK_TEST_TIME = 5000
        private const val VOLUME_INTERVAL = 100
        private const val RECORD_FILE = "device_detect_record.aac"
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
}
