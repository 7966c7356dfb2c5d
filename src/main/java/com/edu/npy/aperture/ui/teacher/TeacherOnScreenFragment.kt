/*
 * Shows the teacher's high-camera and screen-share video streams as positioned tiles inside
 * coordinate containers. The view model supplies two kinds of data for each stream: a state with
 * an open flag, a position and a status, and a stream id. Whichever of the two arrives last
 * triggers a bind. A bind either adds or moves a tile, or tears the tile down. Each tile takes its
 * TextureView from the aperture provider's texture LiveData and keeps it at child index 1, while
 * an offline LiveData switches between a loading indicator and the texture. Dependencies are
 * injected in onAttach before the lazy view model is first read, and the Playback scene suppresses
 * every loading indicator.
 */
package com.edu.npy.aperture.ui.teacher

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.interpolator.SpringInterpolator
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.core.Scene
import com.edu.classroom.log.ApertureEventLog
import com.edu.npy.aperture.ui.R
import com.edu.npy.aperture.ui.TextureVideoViewOutlineProvider
import com.edu.npy.aperture.ui.teacher.di.TeacherOnScreenFragmentInjector
import com.edu.npy.aperture.ui.utils.AnimationLocData
import com.edu.npy.aperture.ui.utils.AnimationSizeData
import com.edu.npy.aperture.ui.utils.animateViewToTarget
import com.edu.npy.aperture.ui.utils.removeFromParent
import com.edu.room.base.widget.RatioRoomLoadingView
import com.edu.room.base.widget.RoomLoadingView
import com.edu.room.base.widget.SimpleCoordinateContainer
import com.edu.room.base.widget.showLoading
import edu.drariza.common.HighCameraState
import edu.drariza.common.Position
import edu.drariza.common.RtcEquipment
import edu.drariza.common.RtcEquipment.RtcEquipmentHighCamera
import edu.drariza.common.RtcEquipment.RtcEquipmentShareScreen
import edu.drariza.common.ScreenShareState
import edu.drariza.common.ScreenShareStatus
import kotlinx.android.synthetic.main.fragment_out_screen_teacher.*

class TeacherOnScreenFragment : Fragment() {

    // Lazy, so viewModelFactory is read only on first use, which happens after onAttach has
    // injected it. The view model is scoped to this fragment.
    private val viewModel: TeacherRtcViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[TeacherRtcViewModel::class.java]
    }

    // Parsed once and used as the text color for the fragment-level screen-share loader and for
    // each tile's own loader.
    private val font4Color: Int by lazy {
        Color.parseColor("#B3FFFFFF")
    }
    // Set by the injector in onAttach. It must be assigned before viewModel is first touched.
    lateinit var viewModelFactory: ViewModelFactory<TeacherRtcViewModel>
    // When this is Scene.Playback, the three loading methods return without showing or hiding
    // anything.
    lateinit var scene: Scene

    // Overwritten with the on-screen position of the container each time addOutScreenItem creates
    // a new tile.
    private var locationX: Int = 0
    private var locationY: Int = 0

    // Kept so the close branch of bindScreenShare or bindHighCamera can detach the observer from
    // the stream's texture LiveData. getTextureObserver replaces the field for every new tile.
    private var shareScreenTextureObserver: Observer<TextureView?>? = null
    private var highCameraTextureObserver: Observer<TextureView?>? = null

    // Injection runs before super.onAttach, so the lateinit fields are already set when any later
    // lifecycle callback uses them.
    override fun onAttach(context: Context) {
        ComponentFinder
            .findComponent(TeacherOnScreenFragmentInjector::class.java, this)
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_out_screen_teacher, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the check until after layout, when sizes are measured. The early return
        // skips a redundant requestLayout when the root already matches its parent. The safe calls
        // cover the view being gone by the time the runnable runs.
        ly_teacher_out_screen?.post {
            val container = ly_teacher_out_screen?.parent as? View
                ?: return@post
            if (container.width == ly_teacher_out_screen?.width &&
                container.height == ly_teacher_out_screen?.height
            ) return@post

            ly_teacher_out_screen?.layoutParams?.width = container.width
            ly_teacher_out_screen?.layoutParams?.height = container.height
            ly_teacher_out_screen?.requestLayout()
        }

        // State and id arrive on separate LiveData. Each observer binds only when its counterpart
        // already holds a value, so binding happens once both are known. For example, if state
        // arrives while the id is null, nothing happens; when the id later arrives, its observer
        // performs the bind.
        viewModel.highCameraStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            if (state == null) return@Observer
            viewModel
                .highCameraIdLiveData
                .value
                ?.let { highCameraId ->
                    bindHighCamera(state, highCameraId)
                }
        })

        // Both screen-id sources are tried. If both hold a value, bindScreenShare runs once for
        // each id.
        viewModel.screenShareStateLiveData.observe(viewLifecycleOwner, Observer { state ->
            if (state == null) return@Observer
            viewModel
                .screenIdLiveDataV2
                .value
                ?.let { screenId ->
                    bindScreenShare(state, screenId)
                }
            viewModel
                .screenIdLiveData
                .value
                ?.let { screenId ->
                    bindScreenShare(state, screenId)
                }
        })

        // Each non-null id also subscribes the stream and registers a new offline observer before
        // binding.
        viewModel.highCameraIdLiveData.observe(viewLifecycleOwner, Observer { highCameraId ->
            if (highCameraId == null) return@Observer
            observeHighCameraOffline(highCameraId)
            viewModel
                .highCameraStateLiveData
                .value
                ?.let { state ->
                    bindHighCamera(state, highCameraId)
                }
        })

        // screenIdLiveData and screenIdLiveDataV2 are handled identically, and both place their
        // tiles in sc_screen_share_container.
        viewModel.screenIdLiveData.observe(viewLifecycleOwner, Observer { screenId ->
            if (screenId == null) return@Observer
            observeScreenShareOfflineState(screenId)
            viewModel
                .screenShareStateLiveData
                .value
                ?.let { state ->
                    bindScreenShare(state, screenId)
                }
        })

        viewModel.screenIdLiveDataV2.observe(viewLifecycleOwner, Observer { screenId ->
            if (screenId == null) return@Observer
            observeScreenShareOfflineState(screenId)
            viewModel
                .screenShareStateLiveData
                .value
                ?.let { state ->
                    bindScreenShare(state, screenId)
                }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The safe call leaves this as a no-op when the synthetic view is absent from the layout.
        ll_ext_loading_screen?.setTextColor(font4Color)
    }

    // getOfflineLiveData can return null, in which case only the subscription happens. Every call
    // adds another observer, each bound to the view lifecycle.
    private fun observeHighCameraOffline(streamId: String) {
        viewModel.subscribeStream(streamId)
        // Events are ignored unless the camera is open. Stopped shows loading and hides the
        // texture; resumed shows it again and hides the loading indicator.
        viewModel.apertureProvider.getOfflineLiveData(streamId)?.observe(
            viewLifecycleOwner,
            Observer { stopped ->
                val cameraLive = viewModel.highCameraStateLiveData.value?.high_camera_open ?: false
                if (!cameraLive) return@Observer
                showHighCameraLoading(stopped)
                applyOutScreenVisibility(!stopped)
            }
        )
    }

    // This is the screen-share counterpart of observeHighCameraOffline: it is gated on
    // screen_share_open and drives the fragment-level loader instead of the one inside the tile.
    private fun observeScreenShareOfflineState(streamId: String) {
        viewModel.subscribeStream(streamId)
        viewModel.apertureProvider.getOfflineLiveData(streamId)?.observe(
            viewLifecycleOwner,
            Observer { stopped ->
                val shareLive = viewModel.screenShareStateLiveData.value?.screen_share_open ?: false
                if (!shareLive) return@Observer
                showLoadingScreen(stopped)
                applyOutScreenVisibility(!stopped)
            }
        )
    }

    // Uses the single ll_ext_loading_screen in the fragment layout, whereas the high-camera loader
    // is looked up inside the tile.
    private fun showLoadingScreen(show: Boolean) {
        if (scene == Scene.Playback) return

        if (show) {
            ll_ext_loading_screen?.let {
                it.showLoading(RoomLoadingView.Loading.Type.TYPE_WEBP)
            }
        } else {
            ll_ext_loading_screen?.hide()
        }
    }

    // GONE also removes the overlay from layout, not just from view.
    private fun setPauseScreenVisible(visible: Boolean) {
        ll_ext_pause_screen_container?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The high camera takes priority. If it is open, only its loader changes, even when screen
    // share is open too. For example, with both open and show=true, only the camera tile's loader
    // appears. addOutScreenItem calls this with true on tile creation and with false once a new
    // texture is attached.
    private fun dispatchLoadingState(show: Boolean) {
        if (scene == Scene.Playback) return

        val highCameraLive =
            viewModel.highCameraStateLiveData.value?.high_camera_open ?: false
        if (highCameraLive) {
            viewModel.highCameraIdLiveData.value?.let {
                showHighCameraLoading(show)
            }
            return
        }

        val shareLive =
            viewModel.screenShareStateLiveData.value?.screen_share_open ?: false
        if (shareLive) {
            viewModel.screenIdLiveData.value?.let {
                showLoadingScreen(show)
            }
            viewModel.screenIdLiveDataV2.value?.let {
                showLoadingScreen(show)
            }
        }
    }

    // Searches the descendants of sc_high_camera_container, so the loader of the first tile found
    // there is the one affected.
    private fun showHighCameraLoading(show: Boolean) {
        if (scene == Scene.Playback) return

        if (show) {
            sc_high_camera_container.findViewById<RatioRoomLoadingView>(R.id.ll_ext_loading_container)
                ?.let {
                    it.showLoading(RoomLoadingView.Loading.Type.TYPE_WEBP)
                }
        } else {
            sc_high_camera_container.findViewById<RatioRoomLoadingView>(R.id.ll_ext_loading_container)
                ?.hide()
        }
    }

    // Open with a null position only updates highCameraEnabled. Closing detaches the texture
    // observer so the detached tile no longer receives textures. It then hides the loader while
    // the tile is still in the container, because the lookup goes through the container. Finally
    // it removes the tile and reports layout code 0.
    private fun bindHighCamera(state: HighCameraState, streamId: String) {
        viewModel.highCameraEnabled = state.high_camera_open == true
        if (state.high_camera_open == true) {
            state.position?.let {
                addOutScreenItem(sc_high_camera_container, streamId, it, RtcEquipmentHighCamera)
            }
        } else {
            highCameraTextureObserver?.let {
                viewModel.apertureProvider.getTextureViewByUid(streamId).removeObserver(it)
            }
            highCameraTextureObserver = null

            showHighCameraLoading(false)

            removeOutScreen(sc_high_camera_container, streamId)

            viewModel.onLayoutChanged(0)
        }
    }

    // Mirrors bindHighCamera, but writes cameraEnabled, manages the pause overlay and the root
    // background, and reports layout code 1 on close.
    private fun bindScreenShare(state: ScreenShareState, streamId: String) {
        viewModel.cameraEnabled = state.screen_share_open == true
        if (state.screen_share_open == true) {
            state.position?.let {
                addOutScreenItem(
                    sc_screen_share_container,
                    streamId,
                    it,
                    RtcEquipmentShareScreen
                )
            }
            // The status string is compared with the enum constant's name, so only the exact text
            // "ScreenShareStatePause" shows the overlay.
            setPauseScreenVisible(state.status == ScreenShareStatus.ScreenShareStatePause.name)
        } else {
            shareScreenTextureObserver?.let {
                viewModel.apertureProvider.getTextureViewByUid(streamId).removeObserver(it)
            }
            shareScreenTextureObserver = null

            clearOutScreenBackground(RtcEquipmentShareScreen)
            setPauseScreenVisible(false)
            showLoadingScreen(false)

            removeOutScreen(sc_screen_share_container, streamId)

            viewModel.onLayoutChanged(1)
        }
    }

    // A null container does nothing. For a stream id with no tile yet, the method inflates and
    // positions a tile, shows loading, and attaches any current texture. It then plays the
    // entrance animation and observes future textures. For an id that already has a tile, the tile
    // is only moved or resized.
    private fun addOutScreenItem(
        container: SimpleCoordinateContainer?,
        streamId: String,
        position: Position,
        equipment: RtcEquipment
    ) {
        if (container != null) {
            captureContainerLocation(container)

            val liveOwner: LifecycleOwner = viewLifecycleOwner
            if (container.getChildView(streamId) == null) {
                val item = layoutInflater.inflate(
                    R.layout.aperture_layout_out_srceen_ext_item,
                    null
                ) as ViewGroup

                item.findViewById<RatioRoomLoadingView>(R.id.ll_ext_loading_container)
                    ?.setTextColor(font4Color)
                // The empty listener makes the tile consume taps so they do not reach views
                // beneath it.
                item.setOnClickListener {}

                container.addChildView(item, streamId)

                // Positions arrive in 1/10000 units. For example, top_left (2500, 1000) and
                // bottom_right (7500, 6000) become the rates (0.25, 0.1) and (0.75, 0.6).
                container.updateChildRate(
                    streamId,
                    PointF(
                        position.top_left.x.scaleCoordinate(),
                        position.top_left.y.scaleCoordinate()
                    ),
                    PointF(
                        position.bottom_right.x.scaleCoordinate(),
                        position.bottom_right.y.scaleCoordinate()
                    )
                )

                // Loading is shown at once and is hidden by obs when a new texture is swapped in.
                dispatchLoadingState(true)
                applyOutScreenBackgroundState()

                val textureLiveData =
                    viewModel.apertureProvider.getTextureViewByUid(streamId)
                // A View can have only one parent, so the texture is detached before being
                // inserted. Index 1 is the slot that applyOutScreenVisibility and obs later read
                // back, and -1 means MATCH_PARENT in both dimensions.
                textureLiveData.value?.let {
                    it.removeFromParent()
                    item.addView(it, 1, ViewGroup.LayoutParams(-1, -1))
                    it.outlineProvider =
                        TextureVideoViewOutlineProvider(context?.resources?.getDimension(R.dimen.rtc_radius)
                            ?: 0f)
                    it.clipToOutline = true
                    it.visibility = View.VISIBLE

                    // Log type 0 is used for the high camera and 1 for any other equipment.
                    viewModel.setExtraLogType(
                        if (equipment == RtcEquipmentHighCamera) 0 else 1
                    )
                }

                item.playEntranceAnimation()

                // Null textures are ignored. Work happens only when the emitted view differs from
                // child 1, so re-delivery of the texture attached above leaves the tile unchanged.
                // LiveData delivers its current value when observation starts.
                val obs: (TextureView?) -> Unit = obs@{ texture ->
                    if (texture == null) return@obs

                    val existing = item.getChildAt(1)
                    if (existing != texture) {
                        // Only a TextureView at index 1 is replaced. Anything else stays, and the
                        // new texture is inserted before it.
                        if (existing is TextureView) {
                            item.removeViewAt(1)
                        }

                        texture.removeFromParent()

                        item.addView(
                            texture,
                            1,
                            ViewGroup.LayoutParams(-1, -1)
                        )

                        texture.outlineProvider =
                            TextureVideoViewOutlineProvider(
                                context?.resources?.getDimension(R.dimen.rtc_radius) ?: 0f
                            )
                        texture.clipToOutline = true
                        texture.visibility = View.VISIBLE

                        applyOutScreenBackgroundState()

                        dispatchLoadingState(false)

                        viewModel.setExtraLogType(
                            if (equipment == RtcEquipmentHighCamera) 0 else 1
                        )
                    }
                }
                // getTextureObserver also records this observer in a field, so a later close can
                // remove it.
                textureLiveData.observe(liveOwner, getTextureObserver(equipment, obs))

                // Paired with logFrameOutBack in removeOutScreen: one event is logged when a tile
                // is created and one when it is removed.
                ApertureEventLog.logFrameOut(streamId)
            } else {
                updateOutScreenLocation(container, streamId, position)
            }
        }
    }

    // Uses the same priority as dispatchLoadingState. The target is the tile's rl_out_screen_root
    // child at index 1, and only when that child is a TextureView. INVISIBLE keeps the texture's
    // space in the layout.
    private fun applyOutScreenVisibility(visible: Boolean) {
        val highCameraLive =
            viewModel.highCameraStateLiveData.value?.high_camera_open ?: false
        if (highCameraLive) {
            viewModel.highCameraIdLiveData.value?.let {
                sc_high_camera_container.getChildView(it)?.findViewById<ViewGroup>(
                    R.id.rl_out_screen_root
                )?.getChildAt(1)?.let { child ->
                    child as? TextureView
                }?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            }
        } else {
            val shareLive =
                viewModel.screenShareStateLiveData.value?.screen_share_open ?: false
            if (shareLive) {
                viewModel.screenIdLiveData.value?.let {
                    sc_screen_share_container.getChildView(it)?.findViewById<ViewGroup>(
                        R.id.rl_out_screen_root
                    )?.getChildAt(1)?.let { screen ->
                        screen as? TextureView
                    }?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                }
                viewModel.screenIdLiveDataV2.value?.let {
                    sc_screen_share_container.getChildView(it)?.findViewById<ViewGroup>(
                        R.id.rl_out_screen_root
                    )?.getChildAt(1)?.let { screen ->
                        screen as? TextureView
                    }?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }

    // For the high camera, the background goes on the tile's own root. For screen share, it goes
    // on the fragment root ly_teacher_out_screen.
    private fun applyOutScreenBackgroundState() {
        val highCameraLive =
            viewModel.highCameraStateLiveData.value?.high_camera_open ?: false
        if (highCameraLive) {
            viewModel.highCameraIdLiveData.value?.let {
                sc_high_camera_container.getChildView(it)?.findViewById<View>(
                    R.id.rl_out_screen_root
                )?.setBackgroundResource(R.drawable.npy_rtc_rect_out_screen_ext_bg)
            }
        } else {
            val shareLive =
                viewModel.screenShareStateLiveData.value?.screen_share_open ?: false
            if (shareLive) {
                viewModel.screenIdLiveData.value?.let {
                    ly_teacher_out_screen.setBackgroundResource(R.drawable.npy_rtc_rect_out_screen_ext_bg)
                }
                viewModel.screenIdLiveDataV2.value?.let {
                    ly_teacher_out_screen.setBackgroundResource(R.drawable.npy_rtc_rect_out_screen_ext_bg)
                }
            }
        }
    }

    // Equipment values other than these two leave every background unchanged.
    private fun clearOutScreenBackground(equipment: RtcEquipment) {
        when (equipment) {
            RtcEquipmentHighCamera -> {
                viewModel.highCameraIdLiveData.value?.let {
                    sc_high_camera_container.getChildView(it)?.findViewById<View>(
                        R.id.rl_out_screen_root
                    )?.background = null
                }
            }

            RtcEquipmentShareScreen -> {
                ly_teacher_out_screen.background = null
            }

            else -> {
            }
        }
    }

    // Wraps the callback in a fresh Observer and stores it by equipment. Anything other than
    // screen share goes into the high-camera field. A previous observer in that field is replaced
    // without being removed from its LiveData.
    private fun getTextureObserver(
        equipment: RtcEquipment,
        onTexture: (TextureView?) -> Unit
    ): Observer<TextureView?> {
        val observer = if (equipment == RtcEquipmentShareScreen) {
            Observer<TextureView?> { texture ->
                onTexture(texture)
            }.also {
                shareScreenTextureObserver = it
            }
        } else {
            Observer<TextureView?> { texture ->
                onTexture(texture)
            }.also {
                highCameraTextureObserver = it
            }
        }
        return observer
    }

    private fun removeOutScreen(container: SimpleCoordinateContainer, streamId: String) {
        invalidateOutScreen(container, streamId)
        ApertureEventLog.logFrameOutBack(streamId)
    }

    // Removes the tile registered under the id and invalidates the container so it redraws.
    private fun invalidateOutScreen(container: SimpleCoordinateContainer?, streamId: String) {
        container?.removeChildView(streamId)
        container?.invalidate()
    }

    // Records the tile's size and margins, applies the new rates, then reads the resulting layout
    // params. Animation runs only when a margin changed, so a change in size alone takes effect
    // without animation. Without a registered tile, the rates are still passed to the container.
    private fun updateOutScreenLocation(
        container: SimpleCoordinateContainer?,
        streamId: String,
        position: Position
    ) {
        if (container == null) return
        val item = container.getChildView(streamId)
        if (item != null) {
            val lp = item.layoutParams as ViewGroup.MarginLayoutParams
            val beforeWidth = lp.width
            val beforeHeight = lp.height
            val beforeLeftMargin = lp.leftMargin
            val beforeTopMargin = lp.topMargin

            container.updateChildRate(
                streamId,
                PointF(
                    position.top_left.x.scaleCoordinate(),
                    position.top_left.y.scaleCoordinate()
                ),
                PointF(
                    position.bottom_right.x.scaleCoordinate(),
                    position.bottom_right.y.scaleCoordinate()
                )
            )

            // Re-read after updateChildRate. If the tile disappeared in the meantime, the method
            // stops.
            val targetLp = (container.getChildView(streamId) ?: return).layoutParams as ViewGroup.MarginLayoutParams
            if (beforeLeftMargin != targetLp.leftMargin || beforeTopMargin != targetLp.topMargin) {
                animateViewToTarget(
                    item,
                    AnimationSizeData(
                        beforeWidth,
                        beforeHeight,
                        targetLp.width,
                        targetLp.height
                    ),
                    AnimationLocData(
                        beforeLeftMargin,
                        beforeTopMargin,
                        targetLp.leftMargin,
                        targetLp.topMargin
                    )
                ) {}
            }
        } else {
            container.updateChildRate(
                streamId,
                PointF(
                    position.top_left.x.scaleCoordinate(),
                    position.top_left.y.scaleCoordinate()
                ),
                PointF(
                    position.bottom_right.x.scaleCoordinate(),
                    position.bottom_right.y.scaleCoordinate()
                )
            )
        }
    }

    // Grows the tile from 40% to full size around its center over 160 ms with a spring curve. The
    // animation ends at scale 1, so not holding its final frame changes nothing visible.
    private fun View.playEntranceAnimation() {
        val scaleAnimation =
            ScaleAnimation(0.4f, 1f, 0.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.fillAfter = false
        scaleAnimation.interpolator = SpringInterpolator()
        scaleAnimation.duration = 160
        this.startAnimation(scaleAnimation)
    }

    private fun captureContainerLocation(container: SimpleCoordinateContainer?) {
        if (container != null) {
            val array = IntArray(2)
            // Fills the array with the container's x and y on screen.
            container.getLocationOnScreen(array)
            locationX = array[0]
            locationY = array[1]
        }
    }

    // Position coordinates are given in units of 1/10000 of the container.
    private fun Int.scaleCoordinate(): Float {
        // For example, 5000 becomes 0.5f. There is no clamping, so inputs outside 0..10000 give
        // rates outside 0..1.
        return this.toFloat() / 10000f
    }
}
