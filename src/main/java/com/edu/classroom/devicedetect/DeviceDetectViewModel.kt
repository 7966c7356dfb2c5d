/*
 * Runs a device check of network, camera, microphone and video playback as a sequence of integer
 * rounds held in stateLiveData, and accumulates the outcome in one DetectResult. startDetect
 * prepares the manager and may resume saved progress for the same room. startNetworkTest and
 * reportDetectResult settle the network part and choose round 1 or 2. Each later handleDetectState
 * call stops the running capture, rewrites one slot of the result, and moves the round on, back,
 * or into finishDetect. saveDetectResult uploads the result and persists it Base64-encoded in
 * shared preferences, where getSavedUploadRequest and restoreDetectResult read it back. A failed
 * run can raise a help request carrying any saved screenshots.
 */
package com.edu.classroom.devicedetect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.Surface
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.edu.classroom.DeviceDetectManagerImpl
import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.imagex.RoomImageUploadHelper
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.base.utils.ScreenShotUtils
import com.edu.classroom.base.utils.SharedPref
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas
import com.edu.classroom.devicedetect.api.DeviceDetectResult
import com.edu.classroom.devicedetect.api.IDeviceDetectManager
import com.edu.classroom.devicedetect.api.log.DeviceDetectEventLog
import com.edu.classroom.devicedetect.log.NpyDeviceDetectCommonLog
import com.edu.room.base.widget.SimpleTextToast
import com.ss.ttvideoengine.VideoEngineListener
import edu.drariza.common.UserRoomRole
import edu.drariza.devicedetect.AudioResult
import edu.drariza.devicedetect.DetectResult
import edu.drariza.devicedetect.ErrorCode
import edu.drariza.devicedetect.NetworkResult
import edu.drariza.devicedetect.PlayVideoResult
import edu.drariza.devicedetect.Quality
import edu.drariza.devicedetect.UploadRequest
import edu.drariza.devicedetect.VideoResult
import edu.drariza.feedback.IssueType
import io.reactivex.functions.Consumer
import java.io.File
import org.json.JSONObject

/**
 * Each instance creates its own DeviceDetectManagerImpl, and every capture, playback and upload
 * call below goes through that one manager.
 */
class DeviceDetectViewModel(private val appLog: IAppLog) : DisposableViewModel() {
    private val detectManager: IDeviceDetectManager = DeviceDetectManagerImpl()
    /**
     * This is the published copy of detectResult. Each branch that rebuilds detectResult also
     * assigns it here, and later branches copy the untouched slots from this value rather than
     * from the field, so the two must be updated together.
     */
    val detectResultLiveData = MutableLiveData<DetectResult>()
    /**
     * Stays null until initDetect fetches it from the manager, so getDeviceStatus returns null
     * before that call.
     */
    private var deviceStatusLiveData: MutableLiveData<Int>? = null
    /**
     * Holds the current round. It starts with no value, so a handleDetectState call before any
     * round is set matches no branch and changes nothing.
     */
    private val stateLiveData = MutableLiveData<Int>()
    /**
     * Only set to true, from rounds 8, 9 and 13 when the call neither resets nor forces; the
     * screen reads it through skipLiveData.
     */
    private val retryLiveData = MutableLiveData<Boolean>()
    /**
     * This is an identity map of the manager's network result. A mapped LiveData follows its
     * source only while it has an active observer, so reportDetectResult can see null or a stale
     * value if nothing observes it.
     */
    private val networkData: LiveData<NetworkResult> = Transformations.map(detectManager.networkData) { it }
    /**
     * Null until reportDetectResult, resetDetect or restoreDetectResult fills it, and every pass
     * check treats null as a failure.
     */
    private var detectResult: DetectResult? = null

    /**
     * When the camera round fails, true records ErrorCodeError and monitor code 6, and false
     * records ErrorCodeNoPermission and code 7; setCameraGranted writes it.
     */
    private var videoError = false
    /**
     * Plays the same role for the microphone round: true gives ErrorCodeError and code 8, false
     * gives ErrorCodeNoPermission and code 9.
     */
    private var audioError = false
    private var finished = false
    private var recovered = false
    /**
     * The playback error from reportPlayError. It is stored as is in PlayVideoResult and sent to
     * the monitor as errorCode + 10.
     */
    private var errorCode = 0 //错误码
    private var roomId = ""
    /**
     * Measured in seconds, while the timestamps written to preferences are in milliseconds.
     */
    private var startTimestamp = 0L //开始检测的时间
    /**
     * Gates saveDetectResult. startNetworkTest and restoreDetectResult set it, and each save
     * clears it, so a second save with no new test in between does nothing.
     */
    private var detectPending = false
    /**
     * Compared with stateReady (1) in submitFeedBackData: a value of 1 sends the help request with
     * an empty room id.
     */
    private var detectType = 0
    /**
     * Written to preferences on a non-final save. restoreDetectResult reads it back and also uses
     * it as the round to show.
     */
    private var currentRound = 0 //上报轮次
    /**
     * Needed for every preference read and write. While it is null those blocks are skipped and
     * getSavedUploadRequest returns an empty request.
     */
    private var context: Context? = null
    /**
     * Filled asynchronously from the manager's feedback status. In round 9 a forced call uses it
     * to choose round 13 over submitting a help request.
     */
    private var netTestPassed = false
    fun getAppLog(): IAppLog = appLog

    fun getCurrentRound() = currentRound

    fun setCurrentRound(round: Int) {
        currentRound = round
    }

    fun getDeviceStatus(): MutableLiveData<Int>? {
        return deviceStatusLiveData
    }


    fun getStateLiveData(): MutableLiveData<Int> {
        return stateLiveData
    }

    fun getRetryLiveData(): MutableLiveData<Boolean> {
        return retryLiveData
    }

    fun getNetworkData(): LiveData<NetworkResult> = networkData


    /**
     * setCameraGranted feeds this flag, so a granted permission turns a failed camera round into a
     * device error.
     */
    fun setVideoError(state: Boolean) {
        videoError = state
    }

    fun getVideoError(): Boolean {
        return videoError
    }

    fun setAudioError(state: Boolean) {
        audioError = state
    }

    fun setFinished(state: Boolean) {
        finished = state
    }

    fun isFinished(): Boolean {
        return finished
    }

    fun setRecovered(state: Boolean) {
        recovered = state
    }

    fun isRecovered(): Boolean {
        return recovered
    }

    /**
     * Also set by reportPlayError and read the next time round 6 or 12 is handled.
     */
    fun setErrorCode(code: Int) {
        errorCode = code
    }

    /**
     * Must run before the test calls. It stores the room, type and context, takes the manager's
     * state LiveData, starts detection with an empty callback, and then records the start time.
     */
    @SuppressLint("CheckResult")
    fun initDetect(context: Context, roomId : String, detectType: Int, result: DeviceDetectResult) {
        deviceStatusLiveData = detectManager.observeDetectState()
        this.roomId = roomId
        this.detectType = detectType
        this.context = context
        detectManager.startDeviceDetect(object : DeviceDetectResult {
            override fun onResult(success: Boolean) {}
        }, context)
        // Whole seconds. finishDetect subtracts this value, so a start at 1000 s and a finish at
        // 1090 s reports an active_duration of 90.
        startTimestamp = RealTime.currentTimeMillis() / 1000
    }

    /**
     * Marks a save as pending and asks for the feedback status. The subscription may not have
     * emitted yet when round 9 reads netTestPassed, in which case it is still false. The retry
     * value goes unchanged to the manager's video test; startNetSpeedTest passes its duration
     * here.
     */
    @SuppressLint("CheckResult")
    fun startNetworkTest(retry: Int) {
        detectPending = true
        detectManager.getDetectFeedBackStatus()
            .subscribe(Consumer<Boolean> {
                netTestPassed = it
            }, Consumer<Throwable> {
                NpyDeviceDetectCommonLog.e("getDetectFeedBackStatus", it)
            })
        detectManager.startVideoTest(retry)
    }

    fun stopDeviceTest() {
        detectManager.stopDeviceTest()
    }

    /**
     * Settles the network check. Excellent or Good quality moves to round 2; anything else,
     * including no value, moves to round 1 and sends an error event carrying the quality value. It
     * then replaces detectResult with the network result plus empty video, audio and playback
     * results, so slots from earlier rounds are dropped.
     */
    fun reportDetectResult() {
        val deviceScore = ClassroomConfig.get().deviceConfig.deviceScoreProvider.invoke()
        // Math.rint rounds to the nearest whole number with ties going to even, so 72.5 becomes
        // 72.0 and 73.5 becomes 74.0.
        val score: Double = Math.rint(deviceScore)
        if (networkData.value?.quality == Quality.QualityExcellent ||
                networkData.value?.quality == Quality.QualityGood) {
            stateLiveData.value = 2
        } else {
            stateLiveData.value = 1
            val netResultObj = JSONObject().put("devicedetect_error_code", networkData.value?.quality?.value)
                    .put("device_score", score)
            ESDKMonitor.sendEvent("classroom_deveicedetect_service", netResultObj, null)
        }

        // The network slot takes the current value even when it is null.
        detectResult = DetectResult(networkData.value, VideoResult.Builder().build(), AudioResult.Builder().build(),
                PlayVideoResult.Builder().build(), null)

        detectResultLiveData.value = detectResult

        DeviceDetectEventLog.logEvent("classroom_deveicedetect_service", bundleOf(
                "devicedetect_net_result_quality" to networkData.value?.quality?.value,
                "room_id" to roomId,
                "devicedetect_net_result_rtt" to networkData.value?.rtt,
                "devicedetect_net_result_lostRate" to networkData.value?.lost_rate))

        val netResultCategory = JSONObject().put("devicedetect_net_result_quality", networkData.value?.quality?.value)
                .put("device_score", score)
        val netResultMetric = JSONObject()
        netResultMetric.put("devicedetect_net_result_rtt", networkData.value?.rtt)
        netResultMetric.put("devicedetect_net_result_lostRate", networkData.value?.lost_rate)
        ESDKMonitor.sendEvent("classroom_deveicedetect_service", netResultCategory, netResultMetric)
    }

    // 按当前检测步骤处理结果；在各单项检测步骤中 isSuccess 为 true 表示该项未通过
    fun handleDetectState(isSuccess:  Boolean, isForce: Boolean = false) {
        // The device score is read and rounded again on every call, so each event below carries
        // the score current at that moment.
        val deviceScore = ClassroomConfig.get().deviceConfig.deviceScoreProvider.invoke()
        val score: Double = Math.rint(deviceScore)
        // Dispatches on the current round; rounds 0, 15 and no value fall through. Rounds 2, 4 and
        // 6 close a check, and 3, 5 and 7 move forward or back. For example, round 2 with
        // isSuccess false records a passed camera and goes to 4, while isSuccess true goes to 3,
        // from which true moves on to 4 and false returns to 2.
        when (stateLiveData.value) {
            2 -> {
                // Capture is stopped before the outcome is recorded, whichever way the round ends.
                detectManager.stopVideoCapture()
                val passed = !isSuccess
                val videoErrorCode = if (passed) ErrorCode.ErrorCodeSUCCESS
                        else if (videoError) ErrorCode.ErrorCodeError else ErrorCode.ErrorCodeNoPermission
                // Only the video slot changes; the network, audio and playback slots are copied
                // from the published result.
                detectResult = DetectResult(detectResultLiveData.value?.net_result,
                        VideoResult(passed, videoErrorCode),
                        detectResultLiveData.value?.audio_result,
                        detectResultLiveData.value?.play_video_result, null)
                if (isSuccess) {
                    stateLiveData.value = 3
                } else {
                    stateLiveData.value = 4
                }
                detectResultLiveData.value = detectResult
                DeviceDetectEventLog.logEvent("classroom_deveicedetect_service", bundleOf(
                        "devicedetect_rtc_video_result" to (if (passed) 0 else 1),
                        "room_id" to roomId,
                        "devicedetect_rtc_video_error_code" to videoErrorCode))
                val resultObj = JSONObject().put("devicedetect_rtc_video_result", if (passed) 0 else 1)
                        .put("device_score", score)
                ESDKMonitor.sendEvent("classroom_deveicedetect_service", resultObj, null)
                // A second event carries the failure code: 6 when videoError is set, 7 otherwise.
                if (!passed) {
                    val errorObj = JSONObject().put("devicedetect_error_code", if (videoError) 6 else 7)
                            .put("device_score", score)
                    ESDKMonitor.sendEvent("classroom_deveicedetect_service", errorObj, null)
                }
            }
            3 -> {
                if (isSuccess) {
                    stateLiveData.value = 4
                } else {
                    stateLiveData.value = 2
                }
            }
            4 -> {
                // Mirrors round 2 for the microphone. A pass goes to round 6, a failure to 5, and
                // the audio slot is rebuilt from audioError.
                detectManager.stopAudioCapture()
                val passed = !isSuccess
                val audioErrorCode = if (passed) ErrorCode.ErrorCodeSUCCESS
                        else if (audioError) ErrorCode.ErrorCodeError else ErrorCode.ErrorCodeNoPermission
                detectResult = DetectResult(detectResultLiveData.value?.net_result,
                        detectResultLiveData.value?.video_result,
                        AudioResult(passed, audioErrorCode),
                        detectResultLiveData.value?.play_video_result, null)
                if (isSuccess) {
                    stateLiveData.value = 5
                } else {
                    stateLiveData.value = 6
                }
                detectResultLiveData.value = detectResult
                DeviceDetectEventLog.logEvent("classroom_deveicedetect_service", bundleOf(
                        "devicedetect_rtc_audio_result" to (if (passed) 0 else 1),
                        "room_id" to roomId,
                        "devicedetect_rtc_audio_error_code" to audioErrorCode))
                val resultObj = JSONObject().put("devicedetect_rtc_audio_result", if (passed) 0 else 1)
                        .put("device_score", score)
                ESDKMonitor.sendEvent("classroom_deveicedetect_service", resultObj, null)
                if (!passed) {
                    // Code 8 when audioError is set, 9 otherwise.
                    val errorObj = JSONObject().put("devicedetect_error_code", if (audioError) 8 else 9)
                    ESDKMonitor.sendEvent("classroom_deveicedetect_service", errorObj, null)
                }
            }
            5 -> {
                if (isSuccess) {
                    stateLiveData.value = 6
                } else {
                    stateLiveData.value = 4
                }
            }
            6 -> {
                // Playback is stopped, and the playback slot takes errorCode even on a pass, which
                // is 0 unless reportPlayError set it.
                detectManager.stopPlayVideo()
                val passed = !isSuccess
                detectResult = DetectResult(detectResultLiveData.value?.net_result,
                        detectResultLiveData.value?.video_result,
                        detectResultLiveData.value?.audio_result,
                        PlayVideoResult(passed, errorCode), null)
                detectResultLiveData.value = detectResult
                // A pass ends the run through finishDetect straight away; a failure goes to round
                // 7.
                if (isSuccess) {
                    stateLiveData.value = 7
                } else {
                    finishDetect()
                }
                DeviceDetectEventLog.logEvent("classroom_deveicedetect_service", bundleOf(
                        "devicedetect_video_result" to (if (passed) 0 else 1),
                        "room_id" to roomId,
                        "devicedetect_video_error_code" to errorCode))
                val resultObj = JSONObject().put("devicedetect_video_result", if (passed) 0 else 1)
                        .put("device_score", score)
                ESDKMonitor.sendEvent("classroom_deveicedetect_service", resultObj, null)
                if (!passed) {
                    // For example, a playback errorCode of 3 is sent as 13.
                    val errorObj = JSONObject().put("devicedetect_error_code", errorCode + 10)
                    ESDKMonitor.sendEvent("classroom_deveicedetect_service", errorObj, null)
                }
            }
            // isSuccess true ends the run and keeps the failed playback slot; false returns to
            // round 6 to play again.
            7 -> {
                if (isSuccess) {
                    finishDetect()
                } else {
                    stateLiveData.value = 6
                }
            }
            // Round 1 follows a poor network. isSuccess true stops the network test, stores the
            // current network value, and carries on with the camera in round 2; false resets the
            // whole check to round 0.
            1 -> {
                if (isSuccess) {
                    stopDeviceTest()
                    detectResult = DetectResult(networkData.value,
                            detectResultLiveData.value?.video_result,
                            detectResultLiveData.value?.audio_result,
                            detectResultLiveData.value?.play_video_result, null)
                    stateLiveData.value = 2
                    detectResultLiveData.value = detectResult
                } else {
                    stateLiveData.value = 0
                    resetDetect()
                }
            }
            // In round 8, isSuccess restarts from round 0, and anything else raises the retry
            // flag. The overall result 0 is logged on every call made in this round.
            statePassed -> {
                if (isSuccess) {
                    stateLiveData.value = 0
                    resetDetect()
                } else {
                    retryLiveData.value = true
                }
                DeviceDetectEventLog.logEvent("classroom_deveicedetect_service",
                        bundleOf("devicedetect_result" to 0))
                val resultObj = JSONObject().put("devicedetect_result", 0).put("device_score", score)
                ESDKMonitor.sendEvent("classroom_deveicedetect_service", resultObj, null)
            }
            // In round 9, isSuccess restarts the check. A forced call goes to round 13 when the
            // feedback status was true and otherwise submits a help request. Any other call raises
            // the retry flag. Result 1 is logged each time.
            stateFailed -> {
                if (isSuccess) {
                    stateLiveData.value = 0
                    resetDetect()
                } else if (isForce) {
                    if (netTestPassed) {
                        stateLiveData.value = 13
                    } else {
                        submitHelpFeedBack()
                    }
                } else {
                    retryLiveData.value = true
                }
                DeviceDetectEventLog.logEvent("classroom_deveicedetect_service",
                        bundleOf("devicedetect_result" to 1))
                val resultObj = JSONObject().put("devicedetect_result", 1).put("device_score", score)
                ESDKMonitor.sendEvent("classroom_deveicedetect_service", resultObj, null)
            }
            // isSuccess restarts; a forced call leaves everything as it is; any other call raises
            // the retry flag.
            13 -> {
                if (isSuccess) {
                    stateLiveData.value = 0
                    resetDetect()
                } else if (!isForce) {
                    retryLiveData.value = true
                }
            }
            // Rebuilds the camera slot the same way round 2 does, but always moves to round 3,
            // whatever the outcome.
            stateRetry -> {
                val passed = !isSuccess
                detectResult = DetectResult(detectResultLiveData.value?.net_result,
                        VideoResult(passed, if (passed) ErrorCode.ErrorCodeSUCCESS
                                else if (videoError) ErrorCode.ErrorCodeError else ErrorCode.ErrorCodeNoPermission),
                        detectResultLiveData.value?.audio_result,
                        detectResultLiveData.value?.play_video_result, null)
                stateLiveData.value = 3
                detectResultLiveData.value = detectResult
            }
            // Rebuilds the audio slot the same way round 4 does and always moves to round 5.
            stateNoPermission -> {
                val passed = !isSuccess
                detectResult = DetectResult(detectResultLiveData.value?.net_result,
                        detectResultLiveData.value?.video_result,
                        AudioResult(passed, if (passed) ErrorCode.ErrorCodeSUCCESS
                                else if (audioError) ErrorCode.ErrorCodeError else ErrorCode.ErrorCodeNoPermission),
                        detectResultLiveData.value?.play_video_result, null)
                stateLiveData.value = 5
                detectResultLiveData.value = detectResult
            }
            // Records the playback slot as failed with the current errorCode and ends the run,
            // whatever isSuccess says.
            stateDone -> {
                detectResult = DetectResult(detectResultLiveData.value?.net_result,
                        detectResultLiveData.value?.video_result,
                        detectResultLiveData.value?.audio_result,
                        PlayVideoResult(false, errorCode), null)
                detectResultLiveData.value = detectResult
                finishDetect()
            }
        }
    }

    /**
     * Returns to round 0 with empty results and cleared error state. When a context is held, it
     * also overwrites the saved progress: complete flag false for this room, success time 0, an
     * encoded empty UploadRequest, round 0 and timestamp 0. A later restoreDetectResult therefore
     * no longer matches this room. commit writes synchronously.
     */
    private fun resetDetect() {
        finished = true
        detectResult = DetectResult(NetworkResult.Builder().build(), VideoResult.Builder().build(),
                AudioResult.Builder().build(), PlayVideoResult.Builder().build(), null)
        stateLiveData.value = 0
        videoError = false
        audioError = false
        errorCode = 0
        detectResultLiveData.value = detectResult
        context?.apply {
            SharedPref.getPrefs(this).edit()
                    .putBoolean(completeKey + roomId, false)
                    .putLong(successTimestampKey, 0L)
                    .putString(dataResultKey, Base64.encodeToString(UploadRequest.Builder().build().encode(), Base64.NO_WRAP))
                    .putInt(curRoundKey, 0)
                    .putLong(timestampKey, 0L)
                    .commit()
        }
    }

    /**
     * Picks round 8 or 9 from the four slots and logs the elapsed seconds. On a failure it builds
     * fail_reason by appending one label for each failing part in the order network, camera,
     * microphone, playback; a run where only the camera failed gets just the camera label. It then
     * saves as the last round, which writes only if a save is still pending.
     */
    private fun finishDetect() {
        val duration = RealTime.currentTimeMillis() / 1000 - startTimestamp
        if (isResultPassed(detectResult)) {
            stateLiveData.value = statePassed
            appLog.onEvent("sdkclass_student_device_test_end",
                    bundleOf("active_duration" to duration, "result" to "1", "fail_reason" to null))
        } else {
            stateLiveData.value = stateFailed
            var failReason = ""
            // A missing network result or quality counts as a network failure here.
            if (detectResult?.net_result?.quality != Quality.QualityExcellent
                    && detectResult?.net_result?.quality != Quality.QualityGood) {
                failReason += "网络错误"
            }
            if (detectResult?.video_result?.result != true) {
                failReason += "摄像头错误"
            }
            if (detectResult?.audio_result?.result != true) {
                failReason += "麦克风错误"
            }
            if (detectResult?.play_video_result?.result != true) {
                failReason += "视频播放错误"
            }
            appLog.onEvent("sdkclass_student_device_test_end",
                    bundleOf("active_duration" to duration, "result" to "0", "fail_reason" to failReason))
        }
        saveDetectResult(true)
    }

    fun isNetTestPassed() = netTestPassed

    /**
     * 网络、摄像头、麦克风和视频播放是否全部检测通过
     */
    fun isDetectPassed(): Boolean {
        return isResultPassed(detectResult)
    }

    /**
     * Every part must pass: the network quality must be Excellent or Good, and each of the three
     * flags must be exactly true. A null result or slot fails, so Excellent, true, true and a null
     * playback slot give false.
     */
    private fun isResultPassed(result: DetectResult?): Boolean {
        return (result?.net_result?.quality == Quality.QualityExcellent
                || result?.net_result?.quality == Quality.QualityGood)
                && result?.video_result?.result == true
                && result?.audio_result?.result == true
                && result?.play_video_result?.result == true
    }

    /**
     * Runs only while a save is pending, and clears that state at the end even when detectResult
     * or context was null and nothing was written. It uploads through the manager, then stores the
     * encoded request, the round (0 on the last round), the time in milliseconds, and the success
     * time or 0. The complete flag is added on the last round; each group is committed separately.
     */
    fun saveDetectResult(isLastRound: Boolean = false) {
        if (!detectPending) return
        detectResult?.let {
            detectManager.uploadDetectData(it, roomId)
            context?.apply {
                val uploadDetectResult = UploadRequest.Builder()
                        .room_id(roomId)
                        .detect_result(it)
                        .build()
                SharedPref.getPrefs(this).edit()
                        .putString(dataResultKey, Base64.encodeToString(uploadDetectResult.encode(), Base64.NO_WRAP))
                        .putInt(curRoundKey, if (isLastRound) 0 else currentRound)
                        .putLong(timestampKey, RealTime.currentTimeMillis())
                        .commit()


                if (isResultPassed(it)) { // 设备质量达标
                    SharedPref.getPrefs(this).edit()
                            .putLong(successTimestampKey, RealTime.currentTimeMillis())
                            .commit()
                } else {// 设备质量没有达标
                    SharedPref.getPrefs(this).edit()
                            .putLong(successTimestampKey, 0L)
                            .commit()
                }

                // The flag key is completeKey followed by the room id, so each room keeps its own
                // flag.
                if (isLastRound) {
                    SharedPref.getPrefs(this).edit()
                            .putBoolean(completeKey + roomId, true)
                            .commit()
                }
            }
        }
        detectPending = false
    }

    @SuppressLint("CheckResult")
    private fun submitHelpFeedBack() {
        stateLiveData.value = 15
        val errorIdList = ArrayList<Int>()
        val imagePathList = ArrayList<String>()
        if (detectResult?.net_result?.quality != Quality.QualityExcellent
                && detectResult?.net_result?.quality != Quality.QualityGood) {
            errorIdList.add(IssueType.NetworkDetectFailed.value)
        }
        if (detectResult?.video_result?.result != true) {
            errorIdList.add(IssueType.CameraDetectFailed.value)
            addErrorImage(2, imagePathList)
        }
        if (detectResult?.audio_result?.result != true) {
            errorIdList.add(IssueType.MicrophoneDetectFailed.value)
            addErrorImage(4, imagePathList)
        }
        if (detectResult?.play_video_result?.result != true) {
            errorIdList.add(IssueType.VideoPlayDetectFailed.value)
            addErrorImage(6, imagePathList)
        }
        NpyDeviceDetectCommonLog.i("errorIdList - $errorIdList - imagePathList - $imagePathList")
        RoomImageUploadHelper.uploadImages(imagePathList.toTypedArray(), { imageList ->
            NpyDeviceDetectCommonLog.d("uploadBitmapFile - success - _imagUrlList - $imageList")
            submitFeedBackData(errorIdList, imageList.map { it.url })
        }, { msg ->
            NpyDeviceDetectCommonLog.e("uploadBitmapFile - fail - msg - $msg")
            submitFeedBackData(errorIdList, emptyList())
        })
    }

    // 若存在该检测项的截图，则加入待上传列表
    private fun addErrorImage(index: Int, imagePathList: MutableList<String>) {
        // Only screenshots that exist on disk are listed, for example detect_error_4.jpg after a
        // microphone failure.
        val image = File(ScreenShotUtils.getScreenShotDir(), "detect_error_$index.jpg")
        if (image.exists()) {
            imagePathList.add(image.absolutePath)
        }
    }

    @SuppressLint("CheckResult")
    private fun submitFeedBackData(errorIdList: List<Int>, imagePathList: List<String>) {

        NpyDeviceDetectCommonLog.d("submitFeedBackData - errorIdList - $errorIdList - imagePathList - $imagePathList")
        appLog.onEvent("sdkclass_popup_device_equipment_abnormal", Bundle().apply { putString("abnormal_type", "") })
        val deviceScore = ClassroomConfig.get().deviceConfig.deviceScoreProvider.invoke()
        val score: Double = Math.rint(deviceScore)
        val room_id = if (detectType != stateReady) {
            ClassroomConfig.get().roomId
        } else {
            ""
        }
        detectManager.submitDetectFeedback(room_id, errorIdList, imagePathList)
                .subscribe(Consumer<String> {
                    stateLiveData.value = 13
                    NpyDeviceDetectCommonLog.i("submitFeedBackData - success")
                    val helpObj = JSONObject()
                    helpObj.put("detect_help_result", 0)
                    helpObj.put("device_score", score)
                    helpObj.put("help_submit_role", UserRoomRole.UserRoomRoleStudent.value)
                    helpObj.put("help_submit_type", 1)
                    ESDKMonitor.sendEvent("classroom_help_service", helpObj, null)

                    appLog.onEvent("sdkclass_call_for_help", bundleOf(
                            "room_id" to ClassroomConfig.get().roomId,
                            "call_type" to "device_detect"))
                }, Consumer<Throwable> {
                    SimpleTextToast(ClassroomConfig.get().context).show("操作失败, 请重试")
                    stateLiveData.value = getStateFailed()
                    NpyDeviceDetectCommonLog.e("submitFeedBackData - fail", it)
                    ESDKMonitor.sendEvent("classroom_help_service",
                            JSONObject().put("detect_help_result", 1).put("device_score", score),
                            null)
                })
    }

    /**
     * Returns an empty request when there is no context, nothing is stored, or the stored text
     * fails to decode as Base64 or as an UploadRequest; the catch covers both decode steps.
     */
    fun getSavedUploadRequest(): UploadRequest {
        context?.let {
            val string = SharedPref.getPrefs(it).getString(dataResultKey, "")
            if (string.isNullOrEmpty()) {
                return UploadRequest.Builder().build()
            }
            return try {
                UploadRequest.ADAPTER.decode(Base64.decode(string, Base64.NO_WRAP))
            } catch (e: Exception) {
                UploadRequest.Builder().build()
            }
        }
        return UploadRequest.Builder().build()
    }

    // 恢复同一房间上次保存的检测进度
    fun restoreDetectResult(): Boolean {
        // Restores only when the saved room id equals the current, non-empty room id and a context
        // is held. The saved round then becomes the shown round, so a save at round 4 resumes in
        // the microphone round, and the next save is marked pending. A final save stores round 0,
        // so a finished run restores into round 0 with its saved result.
        val request = getSavedUploadRequest()
        val savedRoomId = request.room_id
        if (savedRoomId != null && roomId.isNotEmpty() && roomId == savedRoomId) {
            context?.let {
                recovered = true
                currentRound = SharedPref.getPrefs(it).getInt(curRoundKey, 0)
                detectResult = request.detect_result
                stateLiveData.value = currentRound
                detectResultLiveData.value = detectResult
                detectPending = true
                return true
            }
        }
        return false
    }

    // The screen (DeviceDetectFragment) follows the rounds through these: the round is the state
    // of handleDetectState, the network result ends round 0, and the retry flag of the final
    // screens closes it.
    val currentRoundLiveData: MutableLiveData<Int> get() = stateLiveData
    val netResultLiveData: LiveData<NetworkResult> get() = networkData
    val skipLiveData: MutableLiveData<Boolean>? get() = retryLiveData
    /**
     * Comes straight from the manager and may be null.
     */
    val micVolumeChangedLiveData: LiveData<Int>? get() = detectManager.volumeData

    /**
     * A null callback is replaced with an empty one before initDetect runs, and the restore is
     * tried only after initDetect has set the room id and context that it needs.
     */
    fun startDetect(context: Context, roomId: String, detectType: Int, result: DeviceDetectResult?) {
        initDetect(context, roomId, detectType, result ?: object : DeviceDetectResult {
            override fun onResult(hasErrorItem: Boolean) {}
        })
        // A room test resumes where the last one in the same room stopped.
        restoreDetectResult()
    }

    /**
     * The duration is passed on as the retry argument of startNetworkTest.
     */
    fun startNetSpeedTest(duration: Int) {
        startNetworkTest(duration)
    }

    fun stopNetSpeedTest() {
        stopDeviceTest()
    }

    /**
     * Ends round 0 with whatever the network test measured: round 2 when it was good enough,
     * round 1 (network error) otherwise.
     */
    fun finishNetSpeedTest() {
        reportDetectResult()
    }

    fun setCameraGranted(granted: Boolean) {
        // With the permission granted a failed camera round is a device error, not a permission one.
        setVideoError(granted)
    }

    /**
     * Mirrors setCameraGranted for the microphone round.
     */
    fun setAudioGranted(granted: Boolean) {
        setAudioError(granted)
    }

    fun setupCameraCanvas(index: Int, canvas: ClassroomOnerVideoCanvas) {
        startVideoCapture(index, canvas)
    }

    /**
     * Only stops the capture; setupCameraCanvas must be called again to start it.
     */
    fun restartCamera() {
        stopVideoCapture()
    }

    /**
     * True only when the camera permission is granted and the manager reports that no video is
     * rendering.
     */
    fun isCameraRenderError(): Boolean = videoError && !detectManager.isVideoRendering()

    /**
     * The camera is stopped before the microphone round begins.
     */
    fun enterAudioRound() {
        stopVideoCapture()
    }

    /**
     * The interval reaches the manager as the capture type.
     */
    fun startAudioDetect(interval: Int) {
        startAudioCapture(interval)
    }

    fun playVideoFile(context: Context, fileName: String, surface: Surface, listener: VideoEngineListener) {
        playVideo(context, fileName, surface, listener)
    }

    /**
     * With no arguments, this resumes playback that the manager already holds; the overload below
     * starts a file.
     */
    fun playVideo() {
        detectManager.resumePlayVideo()
    }

    fun pauseVideo() {
        detectManager.pausePlayVideo()
    }

    /**
     * The code takes effect when round 6 or round 12 is next handled.
     */
    fun reportPlayError(code: Int) {
        setErrorCode(code)
    }

    /**
     * Stops the network test, both captures and playback, without saving anything.
     */
    fun stopDetect() {
        stopDeviceTest()
        stopVideoCapture()
        stopAudioCapture()
        detectManager.stopPlayVideo()
    }

    /**
     * Saves as a non-final round, so the current round is kept for a later resume.
     */
    fun pauseDetect() {
        saveDetectResult()
    }

    /**
     * true saves as the last round: the round is stored as 0 and this room's complete flag is set.
     */
    fun setDetectCompleted(completed: Boolean) {
        saveDetectResult(completed)
    }

    /** What the screen hands to its caller when it closes: whether any check did not pass. */
    fun getFinalResult(): Boolean = !isDetectPassed()

    fun releaseDetect() {
        detectManager.releaseDetect()
    }

    fun stopVideoCapture() {
        detectManager.stopVideoCapture()
    }

    fun stopAudioCapture() {
        detectManager.stopAudioCapture()
    }

    fun startAudioCapture(type: Int) {
        detectManager.startAudioCapture(type)
    }

    fun startAudioPlay() {
        detectManager.startAudioPlay()
    }

    fun stopAudioPlay() {
        detectManager.stopAudioPlay()
    }

    fun startVideoCapture(index: Int, view: ClassroomOnerVideoCanvas) {
        detectManager.startVideoCapture(index, view)
    }

    fun playVideo(context: Context, fileName: String, surface: Surface, listener: VideoEngineListener) {
        detectManager.playVideo(context, fileName, surface, listener)
    }

    /**
     * Rounds 0 to 12 are named here, while 2 to 7, 13 and 15 appear only as literals above. The
     * public constants SUCCESS to PLAY_VIDEO_FAIL hold the same numbers as statePassed to
     * stateDone, 8 to 12.
     */
    companion object {
        private val stateIdle = 0
        private val stateReady = 1
        private val statePassed = 8
        private val stateFailed = 9
        private val stateRetry = 10
        private val stateNoPermission = 11
        private val stateDone = 12
        /**
         * These are preference keys; completeKey is used with the room id appended, so room "r1"
         * uses "detect_complete_keyr1".
         */
        private val dataResultKey = "detect_data_result_key"
        private val curRoundKey = "detect_cur_round_key"
        private val timestampKey = "detect_timestamp_key"
        /**
         * These two keys are public, unlike the other three.
         */
        val successTimestampKey = "detect_success_timestamp_key"
        val completeKey = "detect_complete_key"


        const val G_ROOM = 1
        const val G_COURSE = 2
        const val SUCCESS = 8
        const val ERROR_COMMON = 9
        const val APPEAR_FAIL = 10
        const val AUDIO_FAIL = 11
        const val PLAY_VIDEO_FAIL = 12

        /**
         * These expose the private round numbers, for example the round 9 that submitFeedBackData
         * returns to after an error.
         */
        fun getStatePassed() = statePassed
        fun getStateFailed() = stateFailed
        fun getStateRetry() = stateRetry
        fun getStateNoPermission() = stateNoPermission
        fun getStateDone() = stateDone
        fun getStateIdle() = stateIdle
        fun getStateReady() = stateReady

        /** The two public keys under the names the live room reads them by. */
        val localDeviceDetectSuccessTime get() = successTimestampKey
        val isDeviceCanPlayRtc get() = completeKey

    }
}
