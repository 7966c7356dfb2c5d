/*
 * Shows the teacher's video tile, choosing between the live video and a cover view, and shows the
 * teacher's name and microphone level. Dependencies are injected on attach; onViewCreated then
 * gets TeacherRtcViewModel and observes the teacher id, name, publish, microphone, camera and
 * teacher-state live data. Each teacher id makes observeStream bind the texture view, camera-open
 * and volume live data of that stream from apertureProvider. updateCameraView combines camera
 * state, classroomStatus, insideRoom and whether a texture is attached to decide what is visible,
 * and it runs after nearly every change. Private chat messages toggle the in-progress overlays and
 * extra volume observation, while the data manager can move the tile off stage through
 * updateTeacherStage and restore it through reset.
 */
package com.edu.npy.aperture.ui.teacher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.utils.TextureRoundProvider
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.core.Scene
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.private_chat.IPrivateChatProvider
import com.edu.classroom.private_chat.PrivateChatDataChangeListener
import com.edu.classroom.private_chat.PrivateChatMessage
import com.edu.classroom.private_chat.PrivateChatStatus
import com.edu.classroom.room.AbsRoomManager
import com.edu.classroom.room.RoomEventListener
import com.edu.classroom.room.module.ClassroomStatus
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.classroom.user.api.isMicrophoneEnabledOnServer
import com.edu.npy.aperture.ui.R
import com.edu.npy.aperture.ui.log.NpyApertureCommonLog
import com.edu.npy.aperture.ui.TextureVideoViewOutlineProvider
import com.edu.npy.aperture.ui.student.data.IRotateApertureDataManager
import com.edu.npy.aperture.ui.student.data.ViewUIInfo
import com.edu.npy.aperture.ui.teacher.di.TeacherRtcFragmentInjector
import com.edu.npy.aperture.ui.teacher.widget.NPYLiveCoverView
import com.edu.npy.aperture.ui.utils.clamp
import com.edu.npy.aperture.ui.utils.removeFromParent
import com.edu.npy.aperture.ui.utils.setMicLevel
import com.edu.npy.aperture.ui.utils.updateMicIcon
import com.edu.room.base.anim.FluentModeHelper
import edu.drariza.common.TeacherState
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserMicrophoneState
import edu.drariza.stage.TeacherStageInfo
import javax.inject.Inject

/**
 * Serves as private chat listener, room event listener and stage operator. onViewCreated registers
 * it with the data manager and, in the live scene, with the room manager; initPrivateChat
 * registers it with the chat provider.
 */
class TeacherRtcFragment :
    Fragment(),
    PrivateChatDataChangeListener, RoomEventListener, IRotateApertureDataManager.IStageTercherOperator {

    private val containerSize = 280

    @Inject
    lateinit var userInfoManager: IUserInfoManager

    @Inject
    lateinit var scene: Scene

    @Inject
    lateinit var privateChatProvider: IPrivateChatProvider

    private lateinit var viewModel: TeacherRtcViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<TeacherRtcViewModel>

    /**
     * Id of the stream whose observers are currently stored. removeObservers, updateCameraView,
     * updatePrivateChatStatus and attachPlaybackVideo all look up live data through this field, so
     * it must match the stream those observers were registered on.
     */
    private var streamId: String = ""

    /**
     * True only while teacherStateLiveData reports TeacherStateInsideRoom. It gates the name and
     * mic row and is passed to the cover's updateStatus.
     */
    private var insideRoom = false

    /**
     * Stream observers kept so removeObservers can detach exactly these instances before new ones
     * are bound.
     */
    private var textureViewObserver: Observer<TextureView?>? = null
    private var liveCoverObserver: Observer<Boolean?>? = null
    private var volumeObserver: Observer<Int?>? = null
    private var textureView: TextureView? = null
    /**
     * Extra volume observer added while a private chat is in progress, and removed again when the
     * chat closes.
     */
    private var micVolumeObserver: Observer<Int?>? = null

    /**
     * Set to true when the current user is a party to an in-progress private chat. It lets
     * setMicVolume draw levels even when the microphone is not enabled on the server.
     */
    private var othersInProcess: Boolean = false

    /**
     * Last level drawn on the mic icon, always within 0..100, so that repeated equal volumes are
     * not redrawn.
     */
    private var micVolume = 0
    private var microphoneState: UserMicrophoneState? = null

    /**
     * Starts as BeforeTeaching. In the live scene onRoomStatusChanged updates it; in any other
     * scene onViewCreated sets it to DuringTeaching once.
     */
    private var classroomStatus: ClassroomStatus = ClassroomStatus.BeforeTeaching

    override fun onAttach(context: Context) {
        // Injection runs here, so every @Inject field is filled before onViewCreated reads scene,
        // viewModelFactory or privateChatProvider.
        ComponentFinder.findComponent(TeacherRtcFragmentInjector::class.java, this).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teacher_rtc, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // initViews only touches views and resources, so it can run before viewModel is assigned.
        initViews()

        viewModel = ViewModelProviders.of(this, viewModelFactory)[TeacherRtcViewModel::class.java]

        // Lets the data manager call updateTeacherStage, reset and getViewInfo on this fragment.
        viewModel.dataManager.setStageTeacherOperator(this)

        // Only the live scene listens for room status. Other scenes count as already teaching, so
        // beforeTeaching is false in updateCameraView.
        if (scene == Scene.Live) {
            viewModel.roomManager.addRoomEventListener(this)
        } else {
            classroomStatus = ClassroomStatus.DuringTeaching
        }

        // Each new teacher id re-binds the texture, cover and volume observers to that stream. The
        // old observers are removed before the id is stored, because observeStream and
        // removeObservers look up live data by the field.
        viewModel.teacherIdLiveData.observe(viewLifecycleOwner, Observer { streamId ->
            removeObservers()
            this.streamId = streamId
            observeStream(streamId)
        })

        viewModel.teacherNameLiveData.observe(viewLifecycleOwner, Observer { name ->
            requireView().findViewById<TextView>(R.id.tvTeacherName).text = name.orEmpty()
        })

        // The published value is not used directly: updateCameraView reads publishStateLiveData
        // itself to compute oneOnOne.
        viewModel.publishStateLiveData.observe(viewLifecycleOwner, Observer { published ->
            updateCameraView(viewModel.cameraStateLiveData.value)
        })

        viewModel.microphoneStateLiveData
            .observe(viewLifecycleOwner, Observer { microphoneState ->
                updateMicrophoneView(microphoneState)
            })

        viewModel.cameraStateLiveData.observe(viewLifecycleOwner, Observer { cameraState ->
            updateCameraView(cameraState)
        })

        viewModel.teacherStateLiveData.observe(viewLifecycleOwner, Observer { teacherState ->
            insideRoom = teacherState == TeacherState.TeacherStateInsideRoom
            updateCameraView(viewModel.cameraStateLiveData.value)
        })

        // Initial render with whatever camera state is present. A null state counts as a closed
        // camera.
        updateCameraView(viewModel.cameraStateLiveData.value)

        // The provider started here is released in onDestroy.
        initPrivateChat()
    }

    private fun initViews() {
        (view?.findViewById(R.id.tvTeacherName) as TextView?)?.run {
            typeface = UiConfig.toast.fontSupport.getTypeface()
        }
        (view?.findViewById(R.id.othersInProcessTitle) as TextView?)?.run {
            typeface = UiConfig.toast.fontSupport.getTypeface()
        }
        (view?.findViewById(R.id.othersInProcessPLayBack) as ImageView?)?.run {
            val resources = this@TeacherRtcFragment.context?.resources
            // Falls back to a 24f radius when no context is attached.
            val radius = resources?.getDimension(R.dimen.rtc_radius) ?: 24.0f
            outlineProvider = TextureRoundProvider(radius)
        }
        (view?.findViewById(R.id.othersInProcessPLayBack) as ImageView?)?.run {
            // Needed so the outline provider set above actually clips the playback image.
            clipToOutline = true
        }
    }

    private fun initPrivateChat() {
        // The provider is started before this fragment is added as a listener.
        privateChatProvider.start()
        privateChatProvider.addDataChangeListener(this)
    }

    private fun observeStream(streamId: String) {
        // After destruction no new observers are registered, whether the call comes from reset or
        // from the teacher-id observer.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        // Both callers pass a value equal to the streamId field, so this detaches any observers
        // already bound to the same live data before they are added again, as reset requires.
        removeObservers()

        val textureViewObserver = object : Observer<TextureView?> {
            override fun onChanged(textureView: TextureView?) {
                // Every emission empties the container. A texture is added back only when
                // viewModel.stageInfo is null; a null texture leaves the container empty and skips
                // the camera refresh.
                this@TeacherRtcFragment.textureView = textureView
                (view?.findViewById(R.id.rlRtcTeacherContainer) as RelativeLayout?)?.run {
                    removeAllViews()
                }
                if (textureView != null) {
                    if (viewModel.stageInfo == null) {
                        // A view can have only one parent, and addView throws
                        // IllegalStateException if the texture is still attached elsewhere.
                        textureView.removeFromParent()

                        (view?.findViewById(R.id.rlRtcTeacherContainer) as RelativeLayout?)?.run {
                            addView(
                                textureView,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                        val resources = context?.resources
                        val radius = resources?.getDimension(R.dimen.rtc_radius) ?: 0.0f
                        // Clips the video to rounded corners. Here the radius falls back to 0f
                        // without a context.
                        textureView.outlineProvider = TextureVideoViewOutlineProvider(radius)
                        textureView.clipToOutline = true
                    }

                    // The refresh comes after the add because updateCameraView treats an empty
                    // container as no video.
                    updateCameraView(viewModel.cameraStateLiveData.value)
                }
            }
        }

        // removeObservers later calls getTextureViewByUid with these same arguments to reach this
        // live data again.
        viewModel.apertureProvider.getTextureViewByUid(streamId, true, IPlaybackVideoProvider.VideoTag.VidSourceTagTeacher)
            .observe(viewLifecycleOwner, textureViewObserver)
        this.textureViewObserver = textureViewObserver

        val liveCoverObserver = object : Observer<Boolean?> {
            override fun onChanged(hasVideo: Boolean?) {
                // Only a false value reacts; true and null leave the current views alone.
                if (hasVideo == false) {
                    (view?.findViewById(R.id.rlRtcTeacherContainer) as RelativeLayout?)?.post(
                        object : Runnable {
                            override fun run() {
                                (view?.findViewById(R.id.rlRtcTeacherContainer) as RelativeLayout?
                                )?.removeAllViews()

                                (view?.findViewById(R.id.rtcLiveConverView) as NPYLiveCoverView?)?.run {
                                    visibility = View.VISIBLE
                                    // Shows the cover in its non-loading state while the camera is
                                    // reported closed.
                                    showLoadingStatus(false)
                                }
                            }
                        }
                    )
                }
            }
        }
        // isCameraOpened may return null. In that case nothing is observed, but the field is still
        // set, and removeObservers tolerates that through ?.
        viewModel.apertureProvider.isCameraOpened(streamId)?.observe(viewLifecycleOwner, liveCoverObserver)
        this.liveCoverObserver = liveCoverObserver

        val volumeObserver = object : Observer<Int?> {
            override fun onChanged(volume: Int?) {
                if (volume != null) {
                    // Null volumes are ignored. Non-null values still pass the gate and clamp in
                    // setMicVolume.
                    setMicVolume(volume)
                }
            }
        }
        viewModel.apertureProvider.getVolumeLiveData(streamId)
            .observe(viewLifecycleOwner, volumeObserver)
        this.volumeObserver = volumeObserver
    }

    private fun removeObservers() {
        textureViewObserver?.let {
            viewModel.apertureProvider.getTextureViewByUid(streamId, true, IPlaybackVideoProvider.VideoTag.VidSourceTagTeacher)
                .removeObserver(it)
        }
        liveCoverObserver?.let {
            viewModel.apertureProvider.isCameraOpened(streamId)?.removeObserver(it)
        }
        volumeObserver?.let {
            viewModel.apertureProvider.getVolumeLiveData(streamId)
                .removeObserver(it)
        }
    }

    private fun updateCameraView(cameraState: UserCameraState?) {
        // A null state or a null camera_open both mean closed. auth needs the camera open and
        // has_auth true; for example open=true with has_auth=false gives auth=false, while the
        // fifth argument to updateStatus passes has_auth on its own.
        val cameraOpen = cameraState?.camera_open ?: false
        val auth = cameraOpen && (cameraState?.has_auth ?: false)
        val beforeTeaching = classroomStatus == ClassroomStatus.BeforeTeaching
        // oneOnOne is true only when the fluent entry is shown and publishStateLiveData holds
        // true. A null publish value counts as false.
        val oneOnOne =
            if (FluentModeHelper.shouldShowFluentEntry()) viewModel.publishStateLiveData.value == true else false
        (view?.findViewById(R.id.rtcLiveConverView) as NPYLiveCoverView?)?.run {
            visibility = View.VISIBLE
            // Counts as no video if the container has no child or the texture live data currently
            // holds null.
            val noVideo =
                requireView().findViewById<RelativeLayout>(R.id.rlRtcTeacherContainer).childCount == 0 ||
                    viewModel.apertureProvider.getTextureViewByUid(
                        streamId,
                        true,
                        IPlaybackVideoProvider.VideoTag.VidSourceTagTeacher
                    ).value == null
            // The cover stays visible here and updateStatus decides its content. When it returns
            // true the video container is made INVISIBLE; otherwise the cover is hidden and the
            // container and its first TextureView child are made visible.
            val hidden = updateStatus(
                activity,
                insideRoom,
                noVideo,
                auth,
                cameraState?.has_auth == true,
                beforeTeaching,
                oneOnOne
            )
            if (hidden) {
                (view?.findViewById(R.id.rlRtcTeacherContainer) as RelativeLayout?)?.run {
                    visibility = View.INVISIBLE
                }
            } else {
                visibility = View.GONE
                (view?.findViewById(R.id.rlRtcTeacherContainer) as RelativeLayout?)?.run {
                    visibility = View.VISIBLE
                }
                if (requireView().findViewById<RelativeLayout>(R.id.rlRtcTeacherContainer).childCount > 0) {
                    (requireView().findViewById<RelativeLayout>(R.id.rlRtcTeacherContainer).getChildAt(0) as? TextureView)?.run {
                        visibility = View.VISIBLE
                    }
                }
            }

            // The name and mic row appears only when the cover is not out of screen, the teacher
            // is inside the room and teaching has started. Otherwise the row is hidden.
            if (!isOutOfScreen && insideRoom && !beforeTeaching) {
                (view?.findViewById(R.id.rlNameContainer) as ConstraintLayout?)?.run {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<ImageView>(R.id.ivTeacherMic).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvTeacherName).visibility = View.VISIBLE
            } else {
                (view?.findViewById(R.id.rlNameContainer) as ConstraintLayout?)?.run {
                    visibility = View.GONE
                }
                requireView().findViewById<ImageView>(R.id.ivTeacherMic).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTeacherName).visibility = View.GONE
            }
        }

        (view?.findViewById(R.id.rtcTeacherRoot) as ConstraintLayout?)?.run {
            invalidate()
        }
    }

    private fun updateMicrophoneView(microphoneState: UserMicrophoneState?) {
        // Stored so setMicVolume can check whether the microphone is enabled on the server.
        this.microphoneState = microphoneState
        updateMicIcon(
            requireView().findViewById<ImageView>(R.id.ivTeacherMic),
            this.microphoneState?.isMicrophoneEnabledOnServer() ?: false,
            context,
            hasAuth = microphoneState?.has_auth
        )
    }

    /**
     * InProgress forces hasAuth true with the given on/off flag and starts an extra volume
     * observer. Close redraws the icon from the current microphone state and detaches that
     * observer. Any other status is ignored.
     */
    private fun updatePrivateChatStatus(status: PrivateChatStatus, isOn: Boolean) {
        when (status) {
            PrivateChatStatus.InProgress -> {
                updateMicIcon(
                    requireView().findViewById<ImageView>(R.id.ivTeacherMic),
                    isOn,
                    context,
                    hasAuth = true
                )
                val observer = object : Observer<Int?> {
                    override fun onChanged(volume: Int?) {
                        if (volume != null) {
                            setMicVolume(volume)
                        }
                    }
                }
                viewModel.apertureProvider.getVolumeLiveData(streamId)
                    .observe(viewLifecycleOwner, observer)
                micVolumeObserver = observer
            }
            PrivateChatStatus.Close -> {
                // If no microphone state has arrived yet, the icon keeps its private chat look.
                viewModel.microphoneStateLiveData.value?.let {
                    updateMicrophoneView(it)
                }
                micVolumeObserver?.let {
                    viewModel.apertureProvider.getVolumeLiveData(streamId)
                        .removeObserver(it)
                }
            }
            else -> {}
        }
    }

    private fun setMicVolume(volume: Int, animated: Boolean = true) {
        // Levels are drawn only when the microphone is enabled on the server or the user is in a
        // private chat. For example, a disabled mic with othersInProcess false leaves the icon
        // untouched.
        if (microphoneState?.isMicrophoneEnabledOnServer() != true && !othersInProcess) {
            return
        }
        // Out-of-range volumes are clamped, e.g. 130 becomes 100 and -5 becomes 0.
        val clamped = clamp(volume, 0, 100)
        // Consecutive equal values, such as two readings of 100, draw only once.
        if (micVolume == clamped) {
            return
        }
        micVolume = clamped
        setMicLevel(requireView().findViewById<ImageView>(R.id.ivTeacherMic), clamped, animated)
    }

    override fun updateTeacherStage(teacherInfo: TeacherStageInfo) {
        // Stream observers are detached, so texture, cover and volume updates stop reaching the
        // tile while it shows the out-of-screen cover. reset binds them again.
        removeObservers()
        (view?.findViewById(R.id.rlNameContainer) as ConstraintLayout?)?.run {
            visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tvTeacherName).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivTeacherMic).visibility = View.GONE
        requireView().findViewById<View>(R.id.titleContainerBottom).visibility = View.GONE
        requireView().findViewById<NPYLiveCoverView>(R.id.rtcLiveConverView).visibility = View.VISIBLE
        requireView().findViewById<NPYLiveCoverView>(R.id.rtcLiveConverView).showOutOfScreen()
        requireView().findViewById<ConstraintLayout>(R.id.rtcTeacherRoot).invalidate()
    }

    override fun reset() {
        // Uses the same room and teaching conditions as updateCameraView for the name row.
        if (insideRoom && classroomStatus != ClassroomStatus.BeforeTeaching) {
            (view?.findViewById(R.id.rlNameContainer) as ConstraintLayout?)?.run {
                visibility = View.VISIBLE
            }
            (view?.findViewById(R.id.tvTeacherName) as TextView?)?.run {
                visibility = View.VISIBLE
            }
            (view?.findViewById(R.id.ivTeacherMic) as ImageView?)?.run {
                visibility = View.VISIBLE
            }
        }
        (view?.findViewById(R.id.rtcTeacherRoot) as ConstraintLayout?)?.run {
            visibility = View.VISIBLE
        }
        (view?.findViewById(R.id.rtcTeacherRoot) as ConstraintLayout?)?.run {
            invalidate()
        }
        (view?.findViewById(R.id.rtcLiveConverView) as NPYLiveCoverView?)?.run {
            // Runs before updateCameraView, which reads the cover's isOutOfScreen.
            hideOutOfScreen()
        }
        // Re-binds the observers that updateTeacherStage removed, using the stored stream id.
        observeStream(streamId)
        updateCameraView(viewModel.cameraStateLiveData.value)
    }

    override fun getViewInfo(): ViewUIInfo {
        val intArray = IntArray(2)
        // getLocationOnScreen fills the array with the container's top-left x and y in screen
        // pixels.
        requireView().findViewById<RelativeLayout>(R.id.rlRtcTeacherContainer).getLocationOnScreen(intArray)
        val x = intArray[0]
        val y = intArray[1]
        val width = requireView().findViewById<RelativeLayout>(R.id.rlRtcTeacherContainer).width
        // Height is derived from the width in a 4:3 ratio with integer division rather than
        // measured, e.g. width 280 gives 210 and width 301 gives 225.
        val height = requireView().findViewById<RelativeLayout>(R.id.rlRtcTeacherContainer).width * 3 / 4
        return ViewUIInfo(x, y, width, height)
    }

    /**
     * InProgress is handled in two ways depending on whether the current user is one of the two
     * chat parties; Close clears the overlays and restores the normal mic state. Any other status
     * is ignored.
     */
    override fun onDataChanged(message: PrivateChatMessage) {
        val status = message.chatStatus
        when (status) {
            PrivateChatStatus.InProgress -> {
                // The current user counts as a party if their id matches either the first or the
                // second user of the chat.
                if (message.secondUser.uid ==
                    ClassroomConfig.get().accountInfo.userIdProvider.invoke() ||
                    message.firstUser.uid == ClassroomConfig.get().accountInfo.userIdProvider.invoke()
                ) {
                    view?.findViewById<TextView>(R.id.othersInProcessTitle)?.run {
                        visibility = View.GONE
                    }
                    view?.findViewById<ImageView>(R.id.othersInProcessPLayBack)?.run {
                        visibility = View.GONE
                    }
                    othersInProcess = true
                    updatePrivateChatStatus(PrivateChatStatus.InProgress, true)

                    // Playback puts the teacher's texture back into the tile, if one exists.
                    if (scene == Scene.Playback) {
                        attachPlaybackVideo()
                    }
                } else {
                    updatePrivateChatStatus(PrivateChatStatus.InProgress, false)
                    othersInProcess = false
                    // When others are chatting in playback, the video is removed and the playback
                    // image is shown; in live, only the title is shown.
                    if (scene == Scene.Playback) {
                        (view?.findViewById(R.id.rlRtcTeacherContainer) as RelativeLayout?)?.run {
                            removeAllViews()
                        }
                        // Detaches the last known texture from whatever parent it now has, not
                        // only from the container cleared above.
                        textureView?.removeFromParent()
                        view?.findViewById<ImageView>(R.id.othersInProcessPLayBack)?.run {
                            visibility = View.VISIBLE
                        }
                    } else {
                        view?.findViewById<TextView>(R.id.othersInProcessTitle)?.run {
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
            PrivateChatStatus.Close -> {
                view?.findViewById<TextView>(R.id.othersInProcessTitle)?.run {
                    visibility = View.GONE
                }
                view?.findViewById<ImageView>(R.id.othersInProcessPLayBack)?.run {
                    visibility = View.GONE
                }
                // The on flag has no effect for Close, which redraws the icon from
                // microphoneStateLiveData.
                updatePrivateChatStatus(PrivateChatStatus.Close, true)
                othersInProcess = false
                if (scene == Scene.Playback) {
                    attachPlaybackVideo()
                }
            }
            else -> {}
        }
    }

    override fun onRoomStatusChanged(status: ClassroomStatus) {
        // Repeated reports of the same status are ignored, so each real change refreshes the view
        // and is logged once.
        if (classroomStatus != status) {
            classroomStatus = status
            updateCameraView(viewModel.cameraStateLiveData.value)
            NpyApertureCommonLog.reportRoomStatusChange(status)
        }
    }

    override fun onEnterRoom(result: Any) {
    }

    override fun onExitRoom(result: Any) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the start call made in initPrivateChat.
        privateChatProvider.release()
    }

    private fun attachPlaybackVideo() {
        val textureView =
            viewModel.apertureProvider.getTextureViewByUid(streamId, true, IPlaybackVideoProvider.VideoTag.VidSourceTagTeacher)
                .value ?: return

        this.textureView = textureView
        (view?.findViewById(R.id.rlRtcTeacherContainer) as RelativeLayout?)?.run {
            removeAllViews()
        }

        // Follows the same attach steps as the texture observer in observeStream, including
        // skipping the attach while stage info is set.
        if (viewModel.stageInfo == null) {
            textureView.removeFromParent()
            (view?.findViewById(R.id.rlRtcTeacherContainer) as RelativeLayout?)?.run {
                addView(
                    textureView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            val resources = context?.resources
            val radius = resources?.getDimension(R.dimen.rtc_radius) ?: 0.0f
            textureView.outlineProvider = TextureVideoViewOutlineProvider(radius)
            textureView.clipToOutline = true
        }

        updateCameraView(viewModel.cameraStateLiveData.value)
    }

    override fun onDestroyView() {
        // Removal is limited to the live scene because only that scene registered the listener in
        // onViewCreated.
        if (scene == Scene.Live) {
            // RoomManager has no remove method; the room managers keep their listeners in
            // AbsRoomManager.roomEventListeners.
            (viewModel.roomManager as? AbsRoomManager)?.roomEventListeners?.remove(this)
        }
        super.onDestroyView()
    }
}
