/*
 * Runs a step-by-step device check screen for network, camera, microphone and local video
 * playback, with the steps driven by DeviceDetectViewModel. The fragment starts detection, then
 * observes the current round and redraws the screen for it in handleStatus. Detection results
 * recolour the four-slot progress bar in updateProgress and fill the summary error grid in
 * showErrorItems. The left, right and help buttons report the user's answer through
 * handleDetectState, and round changes arrive back through currentRoundLiveData. Camera and
 * microphone rounds check runtime permissions, fall back to permission-failure screens, and
 * recheck in the permission callback or on resume. Back, close and the skip signal all go through
 * finishDetect; otherwise onDestroyView settles the view model's state.
 */
package com.edu.classroom.devicedetect

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.permission.PermissionsManager
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.view.board.FZMTextView
import com.edu.classroom.base.ui.view.board.FZZTextView
import com.edu.classroom.base.ui.view.extend.clickEffect
import com.edu.classroom.base.utils.ScreenShotUtils
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas
import com.edu.classroom.devicedetect.api.DeviceDetectResult
import com.edu.classroom.devicedetect.di.DaggerDeviceDetectComponemt
import com.edu.classroom.devicedetect.ui.DetectProgressView
import com.edu.classroom.devicedetect.ui.DetectResultErrorItem
import com.edu.classroom.devicedetect.ui.NetworkProgressView
import com.edu.classroom.devicedetect.ui.R
import com.edu.room.base.ECDialogHelper
import com.edu.room.base.dialogButton
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error
import edu.drariza.devicedetect.DetectResult
import edu.drariza.devicedetect.Quality
import javax.inject.Inject

class DeviceDetectFragment : Fragment {
    /**
     * Set when the user taps a camera permission-failure prompt. onResume then rechecks the camera
     * permission and, once it is granted, moves back to round 2 and clears the flag.
     */
    private var cameraPending = false
    /**
     * Microphone counterpart of cameraPending; onResume returns to round 4 once the permission is
     * seen.
     */
    private var audioPending = false
    /**
     * True once netResultLiveData has delivered a result for the current network run.
     * startNetworkProgress resets it, and the delayed check after the progress animation skips
     * finishNetSpeedTest when it is set.
     */
    private var networkDone = false
    /**
     * Help dialog currently open. It is set in showHelpDialog and cleared by that dialog's dismiss
     * listener.
     */
    private var dialog: Dialog? = null

    /**
     * These request codes let onRequestPermissionsResult tell camera and microphone requests
     * apart, so the two must differ.
     */
    private val cameraRequestCode = 1001
    private val audioRequestCode = 1002

    @Inject
    lateinit var viewModel: DeviceDetectViewModel
    /**
     * Read from the room_id argument in onViewCreated; empty when that argument is absent.
     */
    private var roomId: String = ""

    @Inject
    lateinit var appLog: IAppLog

    /**
     * Cleared by finishDetect so that onDestroyView does not stop, or mark completed, a detection
     * that finishDetect has already stopped.
     */
    private var finishOnDestroy = true
    /**
     * Chooses exit behaviour and button labels. G_ROOM finishes the activity and always reruns the
     * network test, while other types report through detectResult. Overwritten from the
     * detect_type argument in onViewCreated.
     */
    private var detectType = DeviceDetectViewModel.G_ROOM
    private var detectResult: DeviceDetectResult? = null
    /**
     * The four summary cards in network, camera, microphone, video order. The list is empty until
     * setupViews fills it, and showErrorItems indexes 0..3 directly.
     */
    private var errorItems = listOf<DetectResultErrorItem>()

    /**
     * The no-argument constructor leaves detectResult null, in which case reportResult does
     * nothing. The other constructor stores the callback that finishDetect uses for non-G_ROOM
     * checks.
     */
    constructor()

    constructor(detectResult: DeviceDetectResult) : this() {
        this.detectResult = detectResult
    }

    /**
     * Inflates without attaching, because the fragment container adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    private fun getLayoutId(): Int = R.layout.fragment_device_detect

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens here, so the lateinit viewModel and appLog are only usable from this
        // point on.
        DaggerDeviceDetectComponemt.create().inject(this)
        appLog.onEvent("sdkclass_student_device_test_click", bundleOf())

        // When arguments exist but lack the key, Bundle.getInt yields 0 rather than G_ROOM; the
        // fallback applies only when there are no arguments at all.
        detectType = arguments?.getInt("detect_type") ?: DeviceDetectViewModel.G_ROOM
        roomId = arguments?.getString("room_id") ?: ""

        // Detection only starts when a context is attached; the observers below are registered
        // afterwards either way.
        context?.let {
            viewModel.startDetect(it, roomId, detectType, detectResult)
        }

        // setupViews must run before the observers and handleStatus, since they read errorItems
        // and the buttons and progress labels it prepares.
        setupViews()

        // Observers are bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // and resubscribe with a new view.
        viewModel.detectResultLiveData.observe(viewLifecycleOwner, Observer {
            updateProgress(it)
        })

        // Every round change redraws the screen. Returning to round 0, for example after a
        // restart, also starts a fresh network test and progress animation.
        viewModel.currentRoundLiveData.observe(viewLifecycleOwner, Observer {
            handleStatus(it)
            if (it == 0) {
                startNetworkProgress()
            }
        })

        // A network result ends the speed test early. Setting networkDone blocks the fallback
        // finishNetSpeedTest scheduled after the progress animation, and finishProgress is called
        // on the network progress bar.
        viewModel.netResultLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.stopNetSpeedTest()
            networkDone = true
            viewModel.finishNetSpeedTest()
            requireView().findViewById<NetworkProgressView>(R.id.net_progress_view).finishProgress()
        })

        // skipLiveData and micVolumeChangedLiveData are nullable, so these two observers are only
        // added when the view model provides them.
        viewModel.skipLiveData?.observe(viewLifecycleOwner, Observer {
            finishDetect()
        })

        // Feeds each microphone level to the mic_volume view shown during round 4.
        viewModel.micVolumeChangedLiveData?.observe(viewLifecycleOwner, Observer {
            val anim = requireView().findViewById<MicVolumeAnim>(R.id.mic_volume)
            anim.setVolume(it)
        })

        // Draws round 0 first. Room checks always rerun the network test, while other types skip
        // it when the view model reports it already passed; the round 0 screen stays drawn in that
        // case.
        handleStatus(0)
        if (detectType == DeviceDetectViewModel.G_ROOM) {
            startNetworkProgress()
        } else {
            if (!viewModel.isNetTestPassed()) {
                startNetworkProgress()
            }
        }
    }

    /**
     * Recolours the four progress slots from one detection result. Slot i belongs to round 2*i,
     * and a repainted slot gets 3 when its check passed and 2 otherwise.
     */
    private fun updateProgress(result: DetectResult) {
        // A finished flag means a restart: every slot is cleared, the flag is dropped and this
        // result is ignored.
        if (viewModel.isFinished()) {
            requireView().findViewById<DetectProgressView>(R.id.detect_progress).resetItemTypes()
            viewModel.setFinished(false)
            return
        }
        // Failure rounds are folded back to their step, so APPEAR_FAIL counts as round 2 here.
        val progressIndex = mapStatusToProgress(viewModel.getCurrentRound())
        // After a recovery the slots are rebuilt from scratch: all are reset, the current step's
        // slot is marked 1, and the checks below repaint the earlier steps from this result.
        if (viewModel.isRecovered()) {
            val progress = requireView().findViewById<DetectProgressView>(R.id.detect_progress)
            progress.resetItemTypes()
            progress.setItemType(progressIndex / 2, 1)
        }
        // A slot is repainted when it already has a non-zero type or, after a recovery, lies
        // before the current step. The current step's own slot is skipped so its active mark
        // stays. Example: at progressIndex 4 after recovery, slots 0 and 1 are repainted, slot 2
        // keeps 1, and slot 3 is repainted only if it is already non-zero.
        if ((viewModel.isRecovered() && progressIndex > 0 ||
                        requireView().findViewById<DetectProgressView>(R.id.detect_progress)
                                .getItemType(0) != 0) &&
                progressIndex !=
                0) {
            // Only Excellent or Good quality counts as a network pass; a null net_result counts as
            // a failure.
            if (result.net_result?.quality == Quality.QualityExcellent ||
                    result.net_result?.quality == Quality.QualityGood) {
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(0, 3)
            } else {
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(0, 2)
            }
        }

        // The camera, microphone and playback slots follow the same rule, each using the boolean
        // result of its own check.
        if ((viewModel.isRecovered() && progressIndex > 2 ||
                        requireView().findViewById<DetectProgressView>(R.id.detect_progress)
                                .getItemType(1) != 0) &&
                progressIndex !=
                2) {
            if (result.video_result.result) {
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(1, 3)
            } else {
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(1, 2)
            }
        }

        if ((viewModel.isRecovered() && progressIndex > 4 ||
                        requireView().findViewById<DetectProgressView>(R.id.detect_progress)
                                .getItemType(2) != 0) &&
                progressIndex !=
                4) {
            if (result.audio_result.result) {
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(2, 3)
            } else {
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(2, 2)
            }
        }

        if ((viewModel.isRecovered() && progressIndex > 6 ||
                        requireView().findViewById<DetectProgressView>(R.id.detect_progress)
                                .getItemType(3) != 0) &&
                progressIndex !=
                6) {
            if (result.play_video_result.result) {
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(3, 3)
            } else {
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(3, 2)
            }
        }
        // Recovery applies to one result only, so later results take the normal path.
        viewModel.setRecovered(false)
    }

    /**
     * Turns a round into its step number. Rounds from 0 through ERROR_COMMON pass through
     * unchanged, APPEAR_FAIL, AUDIO_FAIL and PLAY_VIDEO_FAIL map to 2, 4 and 6, and any other
     * value is returned as is.
     */
    private fun mapStatusToProgress(round: Int): Int {
        var status = round
        val maxStatus = DeviceDetectViewModel.ERROR_COMMON
        if (status >= 0 && maxStatus >= status) {
            return status
        }
        if (status == DeviceDetectViewModel.APPEAR_FAIL) {
            status = 2
        } else if (status == DeviceDetectViewModel.AUDIO_FAIL) {
            status = 4
        } else if (status == DeviceDetectViewModel.PLAY_VIDEO_FAIL) {
            status = 6
        }
        return status
    }

    /**
     * Single exit path for back, close and the skip signal. It stops and pauses detection; room
     * checks then close the activity, and other types hand the final result to the callback.
     */
    private fun finishDetect() {
        finishOnDestroy = false
        viewModel.stopDetect()
        viewModel.pauseDetect()
        if (detectType == DeviceDetectViewModel.G_ROOM) {
            activity?.finish()
        } else {
            reportResult()
        }
    }

    /**
     * Does nothing when the fragment was built without a DeviceDetectResult.
     */
    private fun reportResult() {
        detectResult?.let {
            it.onResult(viewModel.getFinalResult())
        }
    }

    /**
     * 根据当前检测轮次刷新界面
     */
    private fun handleStatus(it: Int?) {
        // Every call first shows the button row and hides all round-specific views, the common
        // error panel and paddings. Each branch below then shows only what its round needs, and
        // only round 0 hides the buttons.
        requireView().findViewById<LinearLayout>(R.id.btn_container).visible()
        hideViews(listOf<View>(
                requireView().findViewById(R.id.detect_round_camera),
                requireView().findViewById(R.id.detect_round_audio),
                requireView().findViewById(R.id.detect_round_audio_dec),
                requireView().findViewById(R.id.detect_round_local_video),
                requireView().findViewById(R.id.detect_network_error),
                requireView().findViewById(R.id.detect_success),
                requireView().findViewById(R.id.detect_round_network),
                requireView().findViewById(R.id.detect_round_camera_dec),
                requireView().findViewById(R.id.mic_permission_error_icon_bg),
                requireView().findViewById(R.id.detect_error),
                requireView().findViewById(R.id.mic_volume),
                requireView().findViewById(R.id.detect_progress),
                requireView().findViewById(R.id.detect_local_error_info),
                requireView().findViewById(R.id.camera_render_error),
                requireView().findViewById(R.id.btn_detect_help),
                requireView().findViewById(R.id.layout_detect_success)))
        showCommonError(false)
        requireView().findViewById<LinearLayout>(R.id.detect_success).setPadding(0, 0, 0, 0)
        requireView().findViewById<LinearLayout>(R.id.btn_container).setPadding(0, 0, 0, 0)
        requireView().findViewById<Button>(R.id.btn_detect_help)?.setTextColor(resources.getColor(R.color.detect_cur))
        // A null round redraws the base state without touching the view model. Non-null values are
        // stored first, so later callbacks read the new round.
        if (it != null) {
            viewModel.setCurrentRound(it)
        }
        when (it) {
            // 网络检测
            0 -> {
                // it / 2 picks the progress slot: round 0 is slot 0, 2 is slot 1, 4 is slot 2 and
                // 6 is slot 3.
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(it / 2, 1)
                requireView().findViewById<LinearLayout>(R.id.detect_round_network).visible()
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).visible()
                // No buttons are shown during the network test; the round ends through the result
                // or through the animation timeout.
                requireView().findViewById<LinearLayout>(R.id.btn_container).gone()
            }
            // 摄像头检测
            2 -> {
                // Entering the camera round stops any network test still running and restarts the
                // camera before the preview is attached.
                viewModel.stopNetSpeedTest()
                viewModel.restartCamera()
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(it / 2, 1)
                requireView().findViewById<ConstraintLayout>(R.id.detect_round_camera).visible()
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).visible()
                // One second after entering, the render-error hint is shown if the camera still
                // failed to render. The lambda looks the view up again through view?. because the
                // fragment's view may be gone by then.
                requireView().findViewById<LinearLayout>(R.id.camera_render_error).postDelayed({
                    val layout = view?.findViewById<LinearLayout>(R.id.camera_render_error)
                    if (viewModel.isCameraRenderError()) {
                        layout?.visible()
                    } else {
                        layout?.gone()
                    }
                }, 1000)
                requireView().findViewById<TextureView>(R.id.detect_round_camera_textureview).visible()
                requireView().findViewById<FrameLayout>(R.id.detect_round_camera_textureview_parent).background =
                    context?.getDrawable(R.drawable.camera_default_bg)
                // Replaces the permission-request listener left by the APPEAR_FAIL screen with one
                // that does nothing.
                requireView().findViewById<FrameLayout>(R.id.detect_round_camera_textureview_parent).setOnClickListener {}
                requireView().findViewById<Button>(R.id.btn_left).text = getString(R.string.can_not_see)
                requireView().findViewById<Button>(R.id.btn_right).text = getString(R.string.can_see)
                // With the permission, the preview is attached right away. Without it, a request
                // goes out and onRequestPermissionsResult decides between round 2 and APPEAR_FAIL.
                if (context != null && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA)) {
                    viewModel.setCameraGranted(true)
                    attachCameraCanvas()
                } else {
                    viewModel.setCameraGranted(false)
                    requestCameraPermission()
                }
            }
            // Odd rounds 3, 5 and 7 are the failure screens of the step before them, so
            // showCommonError gets that step's even number.
            3 -> {
                showCommonError(true, 2)
            }
            // 麦克风检测
            4 -> {
                // enterAudioRound runs before the permission check. With permission,
                // startAudioDetect(100) starts; otherwise the outcome comes back through
                // onRequestPermissionsResult.
                viewModel.enterAudioRound()
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(it / 2, 1)
                requireView().findViewById<ConstraintLayout>(R.id.detect_round_audio).visible()
                requireView().findViewById<MicVolumeAnim>(R.id.mic_volume).visible()
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).visible()
                requireView().findViewById<Button>(R.id.btn_left).text = getString(R.string.not_normal)
                requireView().findViewById<Button>(R.id.btn_right).text = getString(R.string.normal)
                if (context != null && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context!!, Manifest.permission.RECORD_AUDIO)) {
                    viewModel.setAudioGranted(true)
                    viewModel.startAudioDetect(100)
                } else {
                    viewModel.setAudioGranted(false)
                    requestAudioPermission()
                }
            }
            5 -> {
                showCommonError(true, 4)
            }
            // 视频播放检测
            6 -> {
                requireView().findViewById<Button>(R.id.btn_left).text = getString(R.string.not_normal)
                requireView().findViewById<Button>(R.id.btn_right).text = getString(R.string.normal)
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(it / 2, 1)
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).visible()
                requireView().findViewById<ConstraintLayout>(R.id.detect_round_local_video).visible()
                // Clears any error icon that a PLAY_VIDEO_FAIL screen set on the video frame
                // before playback starts.
                requireView().findViewById<FrameLayout>(R.id.detect_local_video_textureview_parent).background = null
                setupLocalVideo()
            }
            7 -> {
                showCommonError(true, 6)
            }
            // 网络异常
            1 -> {
                // On network failure the left button moves on and the right one restarts. The
                // speed test is stopped so it does not keep running behind this screen.
                requireView().findViewById<Button>(R.id.btn_left).text = getString(R.string.detect_network_next)
                requireView().findViewById<Button>(R.id.btn_right).text = getString(R.string.restart)
                viewModel.stopNetSpeedTest()
                requireView().findViewById<View>(R.id.detect_network_error).visible()
                requireView().findViewById<DetectProgressView>(R.id.detect_progress).visible()
            }
            // Final screens: the left button restarts, and the right button enters the room for
            // G_COURSE checks or ends detection otherwise.
            DeviceDetectViewModel.SUCCESS -> {
                requireView().findViewById<LinearLayout>(R.id.detect_success).visible()
                requireView().findViewById<Button>(R.id.btn_left).text = getString(R.string.restart)
                if (detectType == DeviceDetectViewModel.G_COURSE) {
                    requireView().findViewById<Button>(R.id.btn_right).text = getString(R.string.enter_room)
                } else {
                    requireView().findViewById<Button>(R.id.btn_right).text = getString(R.string.stop_detect)
                }
                requireView().findViewById<FrameLayout>(R.id.detect_local_video_textureview_parent).background = null
            }
            DeviceDetectViewModel.ERROR_COMMON -> {
                requireView().findViewById<Button>(R.id.btn_left).text = getString(R.string.restart)
                if (detectType == DeviceDetectViewModel.G_COURSE) {
                    requireView().findViewById<Button>(R.id.btn_right).text = getString(R.string.enter_room)
                } else {
                    requireView().findViewById<Button>(R.id.btn_right).text = getString(R.string.stop_detect)
                }
                requireView().findViewById<LinearLayout>(R.id.detect_error).visible()
                requireView().findViewById<FrameLayout>(R.id.detect_local_video_textureview_parent).background = null
                requireView().findViewById<Button>(R.id.btn_detect_help).visible()
                // Shows the already-helped label when isDetectPassed is true; the help click
                // handler in setupViews branches on the same check.
                requireView().findViewById<Button>(R.id.btn_detect_help)?.text = if (viewModel.isDetectPassed()) "已求助" else "一键求助"
                // Fills the grid with the failed steps only.
                showErrorItems()
            }
            // Camera permission denied. The preview is made INVISIBLE rather than gone, so the
            // frame keeps its size for the error icon. Tapping the icon or the hint asks again,
            // and cameraPending lets onResume pick up a grant made in system settings.
            DeviceDetectViewModel.APPEAR_FAIL -> {
                showViews(listOf<View>(
                        requireView().findViewById(R.id.detect_progress),
                        requireView().findViewById(R.id.detect_round_camera),
                        requireView().findViewById(R.id.detect_round_camera_dec)))
                requireView().findViewById<TextureView>(R.id.detect_round_camera_textureview).visibility = View.INVISIBLE
                requireView().findViewById<Button>(R.id.btn_left).text = getString(R.string.can_not_see)
                requireView().findViewById<Button>(R.id.btn_right).text = getString(R.string.can_see)
                requireView().findViewById<FrameLayout>(R.id.detect_round_camera_textureview_parent).background =
                    context?.getDrawable(R.mipmap.camera_permission_error_icon)
                requireView().findViewById<FrameLayout>(R.id.detect_round_camera_textureview_parent).setOnClickListener {
                    requestCameraPermission()
                    cameraPending = true
                }
                requireView().findViewById<FZMTextView>(R.id.tvCameraPermission).setOnClickListener {
                    requestCameraPermission()
                    cameraPending = true
                }
            }
            // Microphone counterpart of APPEAR_FAIL, with audioPending read by onResume.
            DeviceDetectViewModel.AUDIO_FAIL -> {
                showViews(listOf<View>(
                        requireView().findViewById(R.id.detect_progress),
                        requireView().findViewById(R.id.detect_round_audio),
                        requireView().findViewById(R.id.detect_round_audio_dec),
                        requireView().findViewById(R.id.mic_permission_error_icon_bg)))
                requireView().findViewById<Button>(R.id.btn_left).text = getString(R.string.not_normal)
                requireView().findViewById<Button>(R.id.btn_right).text = getString(R.string.normal)
                requireView().findViewById<FrameLayout>(R.id.mic_permission_error_icon_bg).setOnClickListener {
                    requestAudioPermission()
                    audioPending = true
                }
                requireView().findViewById<FZMTextView>(R.id.tvMicPermission).setOnClickListener {
                    requestAudioPermission()
                    audioPending = true
                }
            }
            // Playback failure keeps the video round layout and puts an error icon in the video
            // frame; the error handler in playLocalVideo lets a tap retry.
            DeviceDetectViewModel.PLAY_VIDEO_FAIL -> {
                showViews(listOf<View>(
                        requireView().findViewById(R.id.detect_progress),
                        requireView().findViewById(R.id.detect_round_local_video),
                        requireView().findViewById(R.id.detect_local_error_info)))
                requireView().findViewById<Button>(R.id.btn_left).text = getString(R.string.not_normal)
                requireView().findViewById<Button>(R.id.btn_right).text = getString(R.string.normal)
                requireView().findViewById<FrameLayout>(R.id.detect_local_video_textureview_parent).background =
                    context?.getDrawable(R.mipmap.local_video_error_icon)
            }
            // 已求助
            13 -> {
                // Round 13 shows the success layout with the help button marked as already helped,
                // in its own colour.
                requireView().findViewById<View>(R.id.layout_detect_success)?.visible()
                requireView().findViewById<Button>(R.id.btn_detect_help)?.visible()
                requireView().findViewById<Button>(R.id.btn_detect_help)?.text = "已求助"
                requireView().findViewById<Button>(R.id.btn_detect_help)?.setTextColor(resources.getColor(R.color.detect_helped))
            }
            // 求助中
            15 -> {
                // Round 15 keeps the error layout and failed-step grid on screen while help is
                // pending.
                requireView().findViewById<LinearLayout>(R.id.detect_error).visible()
                showErrorItems()
                requireView().findViewById<Button>(R.id.btn_detect_help)?.visible()
                requireView().findViewById<Button>(R.id.btn_detect_help)?.text = "求助中..."
            }
        }
    }

    /**
     * Rebuilds the summary grid. All four cards are first made visible and the grid is emptied;
     * then each failing card is added back in network, camera, microphone, video order and each
     * passing one is hidden. It reads the latest detectResultLiveData value, so with no value yet
     * every card counts as failed. setupViews must have filled errorItems first.
     */
    private fun showErrorItems() {
        showViews(errorItems)

        (requireView().findViewById<View>(R.id.result_error_parent) as? GridLayout)?.removeAllViews()

        // Network passes only at Good or Excellent, matching updateProgress.
        if (viewModel.detectResultLiveData.value?.net_result?.quality == Quality.QualityGood ||
                viewModel.detectResultLiveData.value?.net_result?.quality == Quality.QualityExcellent) {
            errorItems[0].gone()
        } else {
            (requireView().findViewById<View>(R.id.result_error_parent) as? GridLayout)?.addView(errorItems[0])
        }
        if (viewModel.detectResultLiveData.value?.video_result?.result == true) {
            errorItems[1].gone()
        } else {
            (requireView().findViewById<View>(R.id.result_error_parent) as? GridLayout)?.addView(errorItems[1])
        }
        if (viewModel.detectResultLiveData.value?.audio_result?.result == true) {
            errorItems[2].gone()
        } else {
            (requireView().findViewById<View>(R.id.result_error_parent) as? GridLayout)?.addView(errorItems[2])
        }
        if (viewModel.detectResultLiveData.value?.play_video_result?.result == true) {
            errorItems[3].gone()
        } else {
            (requireView().findViewById<View>(R.id.result_error_parent) as? GridLayout)?.addView(errorItems[3])
        }
    }

    /**
     * Both permission requests use the fragment's requestPermissions, so the answer reaches
     * onRequestPermissionsResult below.
     */
    private fun requestCameraPermission() {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.CAMERA)
        requestPermissions(permissions.toTypedArray(), cameraRequestCode)
    }

    /**
     * The outcome is taken from checkSelfPermission rather than grantResults, and then the
     * matching round or permission-failure screen is drawn. Every result, whatever its code, is
     * also forwarded to PermissionsManager.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (cameraRequestCode == requestCode) {
            context?.let {
                if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA)) {
                    viewModel.setCameraGranted(true)
                    handleStatus(2)
                } else {
                    viewModel.setCameraGranted(false)
                    handleStatus(DeviceDetectViewModel.APPEAR_FAIL)
                }
            }
        } else if (audioRequestCode == requestCode) {
            context?.let {
                if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(it, Manifest.permission.RECORD_AUDIO)) {
                    viewModel.setAudioGranted(true)
                    handleStatus(4)
                } else {
                    viewModel.setAudioGranted(false)
                    handleStatus(DeviceDetectViewModel.AUDIO_FAIL)
                }
            }
        }
        PermissionsManager.getInstance().notifyPermissionsChange(activity!!, permissions, grantResults)
    }

    private fun requestAudioPermission() {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        requestPermissions(permissions.toTypedArray(), audioRequestCode)
    }

    /**
     * 挂载摄像头画布
     */
    private fun attachCameraCanvas() {
        // Binds the camera TextureView to the view model as the preview canvas. It is called again
        // when the user taps the render-error hint.
        viewModel.setupCameraCanvas(1, ClassroomOnerVideoCanvas(requireView().findViewById<TextureView>(R.id.detect_round_camera_textureview), 1, null, null))
    }

    /**
     * 初始化控件属性
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupViews() {
        // Room checks show a back arrow and other types show a close icon; both end in
        // finishDetect.
        if (detectType == DeviceDetectViewModel.G_ROOM) {
            requireView().findViewById<ImageView>(R.id.back_icon).visible()
        } else {
            requireView().findViewById<ImageView>(R.id.close_icon).visible()
        }
        requireView().findViewById<ConstraintLayout>(R.id.rootView).background = context?.getDrawable(R.drawable.bg_setting)
        requireView().findViewById<ConstraintLayout>(R.id.content_container_viuew).background = context?.getDrawable(R.drawable.detect_content_container_bg)
        // Rounds the corners of both video frames using the detect_texture_radius dimension, or 0
        // without a context. clipToOutline makes that outline actually clip the drawn frame.
        requireView().findViewById<TextureView>(R.id.detect_local_video_textureview)?.outlineProvider = TextureVideoViewOutlineProvider(context?.resources?.getDimension(R.dimen.detect_texture_radius) ?: .0f)
        requireView().findViewById<TextureView>(R.id.detect_round_camera_textureview)?.outlineProvider = TextureVideoViewOutlineProvider(context?.resources?.getDimension(R.dimen.detect_texture_radius) ?: .0f)
        requireView().findViewById<TextureView>(R.id.detect_local_video_textureview)?.clipToOutline = true
        requireView().findViewById<TextureView>(R.id.detect_round_camera_textureview)?.clipToOutline = true
        applyTypeface()
        setupItemTexts()
        // Order matters here, because showErrorItems indexes this list as network, camera,
        // microphone, video.
        errorItems = listOf(
                requireView().findViewById(R.id.network_info),
                requireView().findViewById(R.id.camera_info),
                requireView().findViewById(R.id.audio_info),
                requireView().findViewById(R.id.local_video_info))

        // The left and right buttons only report true or false to handleDetectState; what that
        // answer means depends on the round currently shown.
        requireView().findViewById<Button>(R.id.btn_left)
            .setOnClickListener {
                viewModel.handleDetectState(true)
                it.clickEffect()
            }
        requireView().findViewById<Button>(R.id.btn_right)
            .setOnClickListener {
                viewModel.handleDetectState(false)
                it.clickEffect()
            }
        // Help goes straight to the view model when detection passed or the screen is not
        // ERROR_COMMON. On the error screen it asks for confirmation first through showHelpDialog.
        requireView().findViewById<Button>(R.id.btn_detect_help)?.setOnClickListener {
            if (viewModel.isDetectPassed() || viewModel.getCurrentRound() != DeviceDetectViewModel.ERROR_COMMON) {
                viewModel.handleDetectState(false, true)
            } else {
                showHelpDialog()
            }
            it.clickEffect()
        }
        // Tapping the render-error hint restarts the camera and attaches a new canvas to the same
        // TextureView.
        requireView().findViewById<LinearLayout>(R.id.camera_render_error).setOnClickListener {
            viewModel.restartCamera()
            attachCameraCanvas()
        }
        requireView().findViewById<LinearLayout>(R.id.result_error_parent_container)?.outlineProvider = TextureVideoViewOutlineProvider(context?.resources?.getDimension(R.dimen.detect_result_container) ?: .0f)
        requireView().findViewById<LinearLayout>(R.id.result_error_parent_container)?.clipToOutline = true
        requireView().findViewById<ImageView>(R.id.back_icon).setOnClickListener {
            finishDetect()
            it.clickEffect()
        }
        requireView().findViewById<ImageView>(R.id.close_icon)?.setOnClickListener {
            finishDetect()
            it.clickEffect()
        }
    }

    private fun setupItemTexts() {
        // Labels the four progress slots in slot order and fills the summary cards with their
        // hints; the same hint texts reappear in showCommonError.
        requireView().findViewById<DetectProgressView>(R.id.detect_progress).populateItems(arrayListOf("网络", "摄像头", "麦克风", "视频播放"), 10)
        requireView().findViewById<DetectResultErrorItem>(R.id.network_info).setContent("网络", "网络信号是否满格，是否\n授权“你拍一”的网络访问")
        requireView().findViewById<DetectResultErrorItem>(R.id.camera_info).setContent("摄像头", "是否开启了摄像头权限，\n摄像头是否被遮挡")
        requireView().findViewById<DetectResultErrorItem>(R.id.audio_info).setContent("麦克风", "是否开启了麦克风权限，\n检测时不要离麦克风太远")
        requireView().findViewById<DetectResultErrorItem>(R.id.local_video_info).setContent("视频播放", "设备音量是否太低，若已\n插入耳机，请正确佩戴")
    }

    private fun applyTypeface() {
        // Bold font from UiConfig is applied to the three action buttons.
        requireView().findViewById<Button>(R.id.btn_left).typeface = UiConfig.getInstance().getFontSupport().boldTypeface
        requireView().findViewById<Button>(R.id.btn_right).typeface = UiConfig.getInstance().getFontSupport().boldTypeface
        requireView().findViewById<Button>(R.id.btn_detect_help).typeface = UiConfig.getInstance().getFontSupport().boldTypeface
    }

    /**
     * 开始网络检测及其进度动画
     */
    private fun startNetworkProgress() {
        // Each run starts with networkDone false and a 5000 ms speed test. The progress bar is
        // given the same 5000 ms, so the animation ends when the test window closes.
        networkDone = false
        viewModel.startNetSpeedTest(5000)
        requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(0, 1)
        val progressView = requireView().findViewById<NetworkProgressView>(R.id.net_progress_view)
        progressView.setMaxDuration(5000L)
        progressView.startProgressAnimation(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            // When the animation ends without a result, the test is stopped. 200 ms later,
            // finishNetSpeedTest is called only if the screen is still in round 0 and
            // netResultLiveData has not delivered in the meantime, so the test is not finished
            // twice.
            override fun onAnimationEnd(animation: Animator?) {
                viewModel.stopNetSpeedTest()
                // view?. is used because the fragment's view may already be destroyed when the
                // animation ends.
                view?.findViewById<NetworkProgressView>(R.id.net_progress_view)?.postDelayed({
                    if (viewModel.getCurrentRound() == 0 && !networkDone) {
                        viewModel.finishNetSpeedTest()
                    }
                }, 200)
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}
        })
    }

    /**
     * A listener already set means the surface and player were prepared on an earlier visit to
     * round 6, so playback just restarts. Otherwise playback waits until the surface becomes
     * available.
     */
    private fun setupLocalVideo() {
        val view = requireView().findViewById<TextureView>(R.id.detect_local_video_textureview)
        if (view.surfaceTextureListener != null) {
            viewModel.playVideo()
            return
        }
        requireView().findViewById<TextureView>(R.id.detect_local_video_textureview).surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                playLocalVideo(surface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {}

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {}
        }
    }

    /**
     * Plays device_detect_video.mp4 into a Surface that wraps the TextureView's texture; without a
     * context nothing is played.
     */
    private fun playLocalVideo(surface: SurfaceTexture) {
        context?.let {
            viewModel.playVideoFile(it, "device_detect_video.mp4", Surface(surface), object : VideoEngineListener {
                override fun onPrepare(engine: TTVideoEngine?) {}

                override fun onPrepared(engine: TTVideoEngine?) {}

                override fun onRenderStart(engine: TTVideoEngine?) {}

                override fun onLoadStateChanged(engine: TTVideoEngine?, loadState: Int) {}

                override fun onPlaybackStateChanged(engine: TTVideoEngine?, playbackState: Int) {}

                override fun onVideoSizeChanged(engine: TTVideoEngine?, width: Int, height: Int) {}

                // After playback ends, tapping the video plays it again.
                override fun onCompletion(engine: TTVideoEngine) {
                    view?.findViewById<TextureView>(R.id.detect_local_video_textureview)?.setOnClickListener {
                        viewModel.playVideo()
                    }
                }

                override fun onBufferingUpdate(engine: TTVideoEngine?, percent: Int) {}

                // On error the failure screen is drawn and the error code is reported if present.
                // Tapping the video then retries playback and redraws round 6.
                override fun onError(e: Error?) {
                    handleStatus(DeviceDetectViewModel.PLAY_VIDEO_FAIL)
                    e?.let {
                        viewModel.reportPlayError(it.code)
                    }
                    view?.findViewById<TextureView>(R.id.detect_local_video_textureview)?.setOnClickListener {
                        viewModel.playVideo()
                        handleStatus(6)
                    }
                }

                override fun onStreamChanged(engine: TTVideoEngine?, type: Int) {}

                override fun onVideoStatusException(status: Int) {}
            })
        }
    }

    /**
     * When the fragment is left without finishDetect, a finished check (SUCCESS or ERROR_COMMON)
     * is marked completed and an unfinished one is stopped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (finishOnDestroy) {
            if (viewModel.currentRoundLiveData.value == DeviceDetectViewModel.SUCCESS ||
                    viewModel.currentRoundLiveData.value == DeviceDetectViewModel.ERROR_COMMON) {
                viewModel.setDetectCompleted(true)
            } else {
                viewModel.stopDetect()
            }
        }
    }

    /**
     * The video round pauses playback while the fragment is paused, and onResume plays it again.
     */
    override fun onPause() {
        super.onPause()
        if (viewModel.currentRoundLiveData.value == 6) {
            viewModel.pauseVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.currentRoundLiveData.value == 6) {
            viewModel.playVideo()
        }
        // Picks up a permission granted outside the request dialog, such as in system settings.
        // The pending flag stays set until the grant is seen.
        if (cameraPending) {
            if (context != null && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA)) {
                viewModel.setCameraGranted(true)
                handleStatus(2)
                cameraPending = false
            }
        }
        if (audioPending) {
            if (context != null && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context!!, Manifest.permission.RECORD_AUDIO)) {
                viewModel.setAudioGranted(true)
                handleStatus(4)
                audioPending = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so back presses go through
        // finishDetect only while the fragment is at least started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishDetect()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * detectType here is the failed step's round (2, 4 or 6), not the fragment's field. It saves a
     * screenshot of the root view as detect_error_<step>.jpg with an empty completion callback,
     * marks slot step/2 as failed (2) and fills the panel with that step's texts; show false just
     * hides the panel. Example: round 5 passes 4, giving detect_error_4.jpg and slot 2.
     */
    private fun showCommonError(show: Boolean, detectType: Int = -1) {
        if (!show) {
            requireView().findViewById<View>(R.id.layout_common_error)?.gone()
            return
        }
        ScreenShotUtils.captureView(requireView().findViewById<ConstraintLayout>(R.id.rootView), "detect_error_" + detectType + ".jpg", false) {

        }
        requireView().findViewById<DetectProgressView>(R.id.detect_progress).visible()
        requireView().findViewById<View>(R.id.layout_common_error)?.visible()
        requireView().findViewById<DetectProgressView>(R.id.detect_progress).setItemType(detectType / 2, 2)
        when (detectType) {
            2 -> {
                showErrorContent("摄像头", "是否开启了摄像头权限，\n摄像头是否被遮挡",
                    R.mipmap.detect_error_camera_icon, "看不见自己", "老师上课时看不到孩子")
            }
            4 -> {
                showErrorContent("麦克风", "是否开启了麦克风权限，\n检测时不要离麦克风太远",
                    R.mipmap.detect_error_mic_icon, "麦克风不正常", "老师上课时听不到孩子讲话")
            }
            6 -> {
                showErrorContent("视频播放", "设备音量是否太低，若已\n插入耳机，请正确佩戴",
                    R.mipmap.detect_error_local_video_icon, "视频播放不正常", "孩子无法正常观看课件动画")
            }
        }
    }

    /**
     * Fills the shared error panel; the two button texts default to the continue-next-step and
     * re-detect labels.
     */
    private fun showErrorContent(itemTitle: String, itemContent: String, itemIcon: Int, title: String, tip: String, right: String = "继续下一步", left: String = "重新检测") {
        requireView().findViewById<DetectResultErrorItem>(R.id.item_common_error)?.setContent(itemTitle, itemContent)
        requireView().findViewById<ImageView>(R.id.iv_common_error)?.setImageResource(itemIcon)
        requireView().findViewById<FZMTextView>(R.id.tv_common_error_title)?.text = title
        requireView().findViewById<FZZTextView>(R.id.tv_common_error_tips)?.text = tip
        requireView().findViewById<Button>(R.id.btn_left).text = right
        requireView().findViewById<Button>(R.id.btn_right).text = left
    }

    /**
     * Null lists are ignored. handleStatus uses this and hideViews to switch groups of views at
     * once.
     */
    private fun showViews(list: List<View>?) {
        list?.let {
            for (view in it) {
                view.visible()
            }
        }
    }

    private fun hideViews(list: List<View>?) {
        list?.let {
            for (view in it) {
                view.gone()
            }
        }
    }

    /**
     * Builds a confirm dialog for asking help. helpDialog is declared before the buttons so their
     * click lambdas can dismiss the dialog created afterwards. Confirm sends
     * handleDetectState(false, true), the same call the help button makes outside ERROR_COMMON.
     * Nothing is shown when there is no activity.
     */
    private fun showHelpDialog() {
        var helpDialog: Dialog? = null
        val title = getString(R.string.detect_help_title)
        val positiveButton = dialogButton {
            text(getString(R.string.detect_help_confirm))
            onClick {
                viewModel.handleDetectState(false, true)
                helpDialog?.dismiss()
                this@DeviceDetectFragment.view?.let { it.clickEffect() }
            }
        }
        val negativeButton = dialogButton {
            text(getString(R.string.detect_help_cancel))
            onClick {
                helpDialog?.dismiss()
                this@DeviceDetectFragment.view?.let { it.clickEffect() }
            }
        }
        val option = ECDialogHelper.Option(title, content = "", positiveButton = positiveButton, negativeButton = negativeButton)

        activity?.let { _activity ->
            val alertDialog = ECDialogHelper.createDialog(_activity, option)
            // The field is cleared whichever way the dialog is dismissed.
            alertDialog.setOnDismissListener { dialog = null }
            helpDialog = alertDialog
            dialog = helpDialog
            // Any Throwable from show is caught and ignored, so a dialog that fails to show leaves
            // the screen unchanged.
            try {
                helpDialog?.show()
            } catch (t: Throwable) {
            }
        }
    }

}
