/*
 * Places floating video tiles for the teacher and for stage students on a coordinate container,
 * each at the rectangle given by stage coordinates, and keeps every tile's video, microphone,
 * camera tips and courseware badge up to date. The student rotate manager and the teacher data
 * manager drive it through the position-operator callbacks once onViewCreated registers the
 * fragment; onDestroyView unregisters it. outToPosition builds a tile the first time a user id
 * appears, moves the user's TextureView into it, registers LiveData observers and keeps them in
 * per-user maps; later calls for the same id only move the tile. clearCache removes those
 * observers, and findAndClearCache also removes the tile. Moves into and out of preset screen
 * rectangles are animated with a snapshot image laid over the tile, and offsetX/offsetY convert
 * screen coordinates into margins inside the container.
 */
package com.edu.npy.aperture.ui.student

import com.edu.npy.aperture.ui.TextureVideoViewOutlineProvider
import android.Manifest
import android.animation.Animator
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.IFuncAuthTypeChangeListener
import edu.drariza.common.AuthStatus
import edu.drariza.common.AuthType
import edu.drariza.common.GroupAuth
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.interpolator.SpringInterpolator
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.board.BoardManager
import com.edu.classroom.core.Scene
import com.edu.classroom.log.ApertureEventLog
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.user.api.UserInfoEntity
import com.edu.classroom.user.api.isCameraEnabledLocally
import com.edu.npy.aperture.ui.BasePermissionFragment
import com.edu.npy.aperture.ui.R
import com.edu.npy.aperture.ui.student.data.IRotateApertureDataManager
import com.edu.npy.aperture.ui.student.data.ViewUIInfo
import com.edu.npy.aperture.ui.student.di.StudentsOnScreenFragmentInjector
import com.edu.npy.aperture.ui.teacher.TeacherRtcViewModel
import com.edu.npy.aperture.ui.utils.AnimationLocData
import com.edu.npy.aperture.ui.utils.AnimationSizeData
import com.edu.npy.aperture.ui.utils.animateViewToTarget
import com.edu.npy.aperture.ui.utils.clamp
import com.edu.npy.aperture.ui.utils.createSnapshotImageView
import com.edu.npy.aperture.ui.utils.removeFromParent
import com.edu.npy.aperture.ui.utils.setMicLevel
import com.edu.npy.aperture.ui.utils.updateMicIcon
import com.edu.room.base.anim.FluentModeHelper
import com.edu.room.base.widget.SimpleCoordinateContainer
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserHandUpAttr
import edu.drariza.common.UserMicrophoneState
import edu.drariza.stage.StagePosition
import edu.drariza.stage.TeacherStageInfo
import edu.drariza.stage.UserStageInfo
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import kotlin.math.max
import kotlinx.android.synthetic.main.fragment_out_screen.*

open class StudentOnScreenFragment : BasePermissionFragment(),
    IRotateApertureDataManager.IOutScreenPositionOperator,
    SimpleCoordinateContainer.ChildViewSizeChangeListener {

    // Injected in onAttach; the lazy viewModel below reads it, so viewModel must not be touched
    // before onAttach has run.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<StudentsViewModel>

    // Injected in onAttach and read by the lazy teacherModel, so the same ordering rule applies.
    @Inject
    lateinit var teacherModelFactory: ViewModelFactory<TeacherRtcViewModel>

    @Inject
    lateinit var boardManager: BoardManager

    // Compared with Scene.Live in the student rotate-info observer to choose how a user's offline
    // state is decided.
    @Inject
    lateinit var scene: Scene

    // Resolved on first access and scoped to this fragment. It supplies the rotate manager, the
    // aperture provider (texture, volume, nickname and offline LiveData), user info, and the
    // function-auth manager.
    val viewModel: StudentsViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(StudentsViewModel::class.java)
    }

    // Scoped to this fragment. It supplies the teacher id, name, camera, microphone and publish
    // LiveData, the teacher's texture provider and the teacher data manager.
    private val teacherModel: TeacherRtcViewModel by lazy {
        ViewModelProviders.of(this, teacherModelFactory).get(TeacherRtcViewModel::class.java)
    }

    /**
     * Id of the local user, compared against the ids of the stage users.
     */
    val nickname: String = ClassroomConfig.getInstance().accountInfo.userIdProvider.invoke()

    // Texture observer per user id, registered in outToPosition. The clear LiveData walks these
    // keys to remove every tile. clearCache stores null instead of removing the key, so cleared
    // ids stay here. Clearing them again finds no observer. Replacing the value of an existing key
    // is not a structural change to a HashMap, so the key iteration in onViewCreated survives the
    // writes made by clearCache.
    private val outScreenTextureMap = HashMap<String, Observer<TextureView?>?>()

    // Volume observer per user id. It is registered in bindUserViews for both teachers and
    // students, and removed and nulled in clearCache.
    private val outScreenVolumeMap = HashMap<String, Observer<Int>?>()

    // Rotate-info observer per student id. It is only filled for non-teacher tiles, because the
    // teacher uses the separate observers below.
    private val outScreenRotateMap = HashMap<String, Observer<UserInfoEntity.RotateApertureInfo>?>()

    // Offline observer per student id. Unlike the maps above, clearCache removes the entry
    // entirely.
    private val outScreenOfflineMap = HashMap<String, Observer<Boolean>>()

    // Last clamped volume drawn for each user. A missing entry counts as 0, so the first non-zero
    // reading redraws the mic level and a first reading of 0 does not.
    private val lastVolumeMap = HashMap<String, Int>()

    // Teacher camera observer. It is kept so clearCache can detach it when the current teacher id
    // is cleared. The microphone and publish observers below follow the same rule.
    private var teacherCameraObserver: Observer<UserCameraState?>? = null

    private var teacherMicObserver: Observer<UserMicrophoneState?>? = null

    private var teacherPublishObserver: Observer<Boolean>? = null

    private var handUpMap = HashMap<String, UserHandUpAttr>()

    // Delayed removal of the local user's snapshot after replaceUserStage, posted on the
    // container. removeUserView cancels it and runs its cleanup immediately.
    private var movePositionRunnable: Runnable? = null

    // Delayed removal of the local user's entry snapshot after outToPosition, posted on the local
    // user's tile. The same tile is needed to cancel it.
    private var outToPositionRunnable: Runnable? = null

    // Animator of the last replaceUserStage, whichever user it moved. removeUserView cancels it
    // only when the local user's tile is rebuilt.
    private var moveToDefaultAnimator: Animator? = null

    // Last move animator of the local user's tile from moveUser. Animators for other users are not
    // kept.
    private var locationAnimator: Animator? = null

    // Snapshot overlay on the local user's tile while it animates back to its default place. It is
    // removed by clearViewCacheAndRemove.
    private var topFrameView: View? = null

    // Snapshot overlay on the local user's tile while it animates out of its preset rectangle. It
    // is removed by removeBottomFrame.
    private var bottomFrameView: View? = null

    // Holds the latest rotate info delivered to any student tile, so with several students it
    // reflects whichever one changed last.
    private var rotateInfo: UserInfoEntity.RotateApertureInfo? = null

    // Teacher's last non-null camera state. The publish observer reads it to decide whether the
    // ban cover may be shown.
    private var cameraState: UserCameraState? = null

    // Container's x position on screen, refreshed in updateStageLocation. Preset rectangles come
    // in screen coordinates, so subtracting this gives the left margin: a preset screenX of 300
    // with the container at 100 starts the tile at leftMargin 200.
    private var offsetX = 0

    // Container's y position on screen, used like offsetX for top margins.
    private var offsetY = 0

    // Icons for the tip text. Each is loaded from resources the first time it is needed and reused
    // afterwards. A value set through a setter is used instead of the resource.
    private var offlineDrawable: Drawable? = null

    private var cameraLoadingDrawable: Drawable? = null

    private var cameraCloseDrawable: Drawable? = null

    private var cameraErrorDrawable: Drawable? = null

    // Source of the default rectangle that replaceUserStage animates a leaving student into. Null
    // when the rotate manager has no such operator.
    fun getOutScreenDefaultOperator(): IRotateApertureDataManager.IOutScreenDefaultOperator? {
        return viewModel.getRotateManager().getOutScreenDefaultOperator()
    }

    // Source of the teacher's preset rectangle, used by updateTeacherStage and reset.
    fun getStageTeacherOperator(): IRotateApertureDataManager.IStageTercherOperator? {
        return teacherModel.dataManager.getStageTeacherOperator()
    }

    fun setOfflineDrawable(drawable: Drawable?) {
        offlineDrawable = drawable
    }

    fun getOfflineDrawable(): Drawable? {
        return offlineDrawable
    }

    fun setCameraLoadingDrawable(drawable: Drawable?) {
        cameraLoadingDrawable = drawable
    }

    fun getCameraLoadingDrawable(): Drawable? {
        return cameraLoadingDrawable
    }

    fun setCameraErrorDrawable(drawable: Drawable?) {
        cameraErrorDrawable = drawable
    }

    fun getCameraErrorDrawable(): Drawable? {
        return cameraErrorDrawable
    }

    // Called from every student rotate-info observer. Overridable so subclasses can react to the
    // latest info.
    open fun setRotateInfo(rotateInfo: UserInfoEntity.RotateApertureInfo?) {
        this.rotateInfo = rotateInfo
    }

    open fun getRotateInfo(): UserInfoEntity.RotateApertureInfo? {
        return rotateInfo
    }

    // Injection has to happen before super.onAttach and before any lazy view model is resolved,
    // because both factories come from it.
    override fun onAttach(context: Context) {
        ComponentFinder.findComponent(
            StudentsOnScreenFragmentInjector::class.java,
            this
        ).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_out_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tile size changes reported by the container go through onChildSizeChanged to the view
        // model.
        coordinate_container.childViewSizeChangeListener = this
        val manager = viewModel.getRotateManager()
        // Both managers call the operator methods below only after this registration.
        // onDestroyView clears it again with null.
        manager.setOutScreenPositionOperator(this)
        teacherModel.dataManager.setOutScreenPositionOperator(this)
        // A true value removes every known tile together with its observers. A false value does
        // nothing.
        viewModel.getOutScreenClearLiveData()
            .observe(viewLifecycleOwner, Observer<Boolean> {
                if (it) {
                    outScreenTextureMap.keys.forEach { key ->
                        findAndClearCache(key)
                    }
                }
            })

        // Posted so the layout has been measured. If the root does not already match its parent's
        // size it is stretched to it. The early return skips a needless layout pass.
        ly_student_out_screen?.post {
            val parent = ly_student_out_screen?.parent as? View
            parent?.let {
                if (it.width == ly_student_out_screen?.width && it.height == ly_student_out_screen?.height) {
                    return@post
                }
                ly_student_out_screen?.layoutParams?.width = it.width
                ly_student_out_screen?.layoutParams?.height = it.height
                ly_student_out_screen?.requestLayout()
            }
        }
    }

    // Pushes each nickname change for a student id to block. Teachers take their name from
    // teacherNameLiveData instead.
    open fun registerUsernameObserver(
        uid: String,
        owner: LifecycleOwner,
        block: (String) -> Unit
    ) {
        viewModel.getIApertureProvider().getNicknameLiveData(uid)
            .observe(owner, Observer<String> { block(it) })
    }

    // Detaches every observer that outToPosition and bindUserViews registered for uid. It looks up
    // each LiveData again with the same uid, teacher flag and video tag that were used to register
    // it.
    private fun clearCache(uid: String) {
        outScreenTextureMap[uid]?.run {
            viewModel.getIApertureProvider().getTextureViewByUid(
                    uid,
                    uid == teacherModel.teacherIdLiveData.value,
                    if (uid == teacherModel.teacherIdLiveData.value) IPlaybackVideoProvider.VideoTag.VidSourceTagTeacher else IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
                .removeObserver(this)
        }
        // The key is kept with a null value, so the clear LiveData in onViewCreated still visits
        // this id.
        outScreenTextureMap[uid] = null

        outScreenRotateMap[uid]?.run {
            viewModel.userInfoManager.getUserInfo(uid).getRotateInfoLiveData().removeObserver(this)
        }
        outScreenRotateMap[uid] = null

        outScreenVolumeMap[uid]?.run {
            viewModel.getIApertureProvider().getVolumeLiveData(uid).removeObserver(this)
        }
        outScreenVolumeMap[uid] = null
        outScreenOfflineMap.remove(uid)?.let {
            viewModel.getIApertureProvider().getOfflineLiveData(uid)?.removeObserver(it)
        }
        lastVolumeMap.remove(uid)
        // Camera, microphone and publish observers exist only for the teacher, so they are
        // detached only when uid is the current teacher id.
        if (uid == teacherModel.teacherIdLiveData.value) {
            teacherCameraObserver?.let { teacherModel.cameraStateLiveData.removeObserver(it) }
            teacherMicObserver?.let { teacherModel.microphoneStateLiveData.removeObserver(it) }
            teacherPublishObserver?.let { teacherModel.publishStateLiveData.removeObserver(it) }
            teacherCameraObserver = null
            teacherMicObserver = null
            teacherPublishObserver = null
        }
    }


    // Student entry point; it builds the tile or moves it with the preset rectangle supplied by
    // the caller.
    override fun updateUserView(userInfo: UserStageInfo, viewInfo: ViewUIInfo) {
        outToPosition(userInfo.user_id, userInfo.position, viewInfo, false)
    }

    // Returns the local user's texture root when its first child is a visible TextureView.
    // Otherwise it returns the whole tile, or null when the local user has no tile.
    fun getViewOfUser(): View? {
        val oriView = coordinate_container?.getChildView(nickname)
        val texture = oriView?.findViewById<RelativeLayout>(R.id.rl_texture_root)
        if (texture == null || texture.childCount != 0) {
            val textureView = texture?.getChildAt(0) as? TextureView
            if (textureView != null && textureView.visibility == View.VISIBLE) {
                return texture
            }
        }
        return oriView
    }

    /**
     * 绑定Observer回调，更新界面
     */
    private fun bindUserViews(
        userId: String,
        micNote: TextView,
        micIcon: ImageView,
        outScreenTips: TextView,
        container: ViewGroup,
        banLayout: ViewGroup,
        rlTextureContainer: ViewGroup,
        isTeacher: Boolean
    ) {
        // Clamps the level to 0..100, so a reading of 130 is drawn as 100. The icon is only
        // redrawn when the clamped value differs from the last drawn one, but the tile is
        // invalidated on every reading.
        val volumeIcObserver = Observer<Int> {
            val newVolume = clamp(it, 0, 100)
            if ((lastVolumeMap[userId] ?: 0) != newVolume) {
                lastVolumeMap[userId] = newVolume
                setMicLevel(micIcon, newVolume, true)
            }
            container.invalidate()
        }
        viewModel.getIApertureProvider().getVolumeLiveData(userId).observe(viewLifecycleOwner, volumeIcObserver)

        // Decides one outcome per update, in this order: hand-up tip, offline, camera without
        // auth, camera closed, video banned, texture not yet available, and finally live video
        // with the loading text behind it.
        val observer = Observer<UserInfoEntity.RotateApertureInfo> {

            setRotateInfo(it)

            // Cleared on every update, so the ban cover only stays visible while the video-banned
            // branch keeps choosing it.
            banLayout.visibility = View.GONE

            updateMicView(micNote, micIcon, it.isMicrophoneSendable(), context, it.microphoneState)

            val isCameraOpen = it.isCameraSendable()

            // In a live scene the local user is offline according to the provider's offline
            // LiveData and other users are offline when audio is explicitly disallowed. In other
            // scenes an explicit audio ban means offline, and otherwise the offline LiveData
            // decides. A null audioAllowed counts as allowed.
            val isOffline = if (scene == Scene.Live) {
                if (userId == nickname) {
                    viewModel.getIApertureProvider().getOfflineLiveData(userId)?.value == true
                } else {
                    it.audioAllowed == false
                }
            } else if (it.audioAllowed != false) {
                viewModel.getIApertureProvider().getOfflineLiveData(userId)?.value == true
            } else {
                true
            }

            // isHandUpShown and setStageTipVisibility are subclass hooks. With the default
            // implementation, which returns false, this branch is never taken.
            if (isHandUpShown(it)) {
                setStageTipVisibility(outScreenTips)
            } else if (isOffline) {
                (rlTextureContainer.getChildAt(0) as? TextureView)?.let { textureView ->
                    setTextureAndRemove(rlTextureContainer, textureView)
                    textureView.visibility = View.INVISIBLE
                }
                showCameraOffline(rlTextureContainer.getChildAt(0) as? TextureView, outScreenTips)
            } else {
                val userCameraState = it.cameraState
                // A null camera state or a null has_auth is treated the same as having no camera
                // permission.
                if (userCameraState?.has_auth != true) {
                    (rlTextureContainer.getChildAt(0) as? TextureView)?.visibility = View.INVISIBLE
                    showCameraError(rlTextureContainer.getChildAt(0) as? TextureView, outScreenTips)
                } else if (!isCameraOpen) {
                    (rlTextureContainer.getChildAt(0) as? TextureView)?.visibility = View.INVISIBLE
                    if (cameraCloseDrawable == null) {
                        cameraCloseDrawable =
                            resources.getDrawable(R.drawable.ic_camera_close)
                    }
                    outScreenTips.setCompoundDrawablesWithIntrinsicBounds(
                        cameraCloseDrawable,
                        null,
                        null,
                        null
                    )
                    outScreenTips.text = getString(R.string.status_camera_close)
                } else if (it.videoAllowed == false) {
                    banLayout.visibility = View.VISIBLE
                    (rlTextureContainer.getChildAt(0) as? TextureView)?.visibility = View.INVISIBLE
                } else {
                    // The provider has no TextureView for this user yet, so the tile shows the
                    // loading tip instead of an empty texture.
                    if (teacherModel.apertureProvider.getTextureViewByUid(
                            userId,
                            userId == teacherModel.teacherIdLiveData.value,
                            if (userId == teacherModel.teacherIdLiveData.value) IPlaybackVideoProvider.VideoTag.VidSourceTagTeacher else IPlaybackVideoProvider.VideoTag.VidSourceTagStage
                        ).value == null) {
                        (rlTextureContainer.getChildAt(0) as? TextureView)?.visibility = View.INVISIBLE
                        showVideoLoading((rlTextureContainer.getChildAt(0) as? TextureView), outScreenTips)
                    } else {
                        val textureView = rlTextureContainer.getChildAt(0) as? TextureView
                        textureView?.visibility = View.VISIBLE
                        showCameraLoading(textureView, outScreenTips)
                    }
                }
            }
            container.invalidate()
            // Reports the microphone sendability back to the view model after every rotate update,
            // whichever visual branch ran.
            viewModel.updateMicrophoneState(userId, it.isMicrophoneSendable())
        }

        // The teacher has no rotate info, so camera, microphone and publish state are observed
        // separately. The observers are saved in fields so clearCache can detach them.
        if (isTeacher) {
            teacherModel.cameraStateLiveData
                .observe(viewLifecycleOwner, Observer<UserCameraState?> {
                    // Null states are ignored, so the tile keeps whatever the previous state set.
                    it ?: return@Observer

                    banLayout.visibility = View.GONE
                    val isCameraEnabled = it.camera_open
                    // Saved before any branch runs so the publish observer sees the newest camera
                    // state.
                    cameraState = it

                    if (it.has_auth != true) {
                        (rlTextureContainer.getChildAt(0) as? TextureView)?.visibility = View.INVISIBLE
                        if (getCameraErrorDrawable() == null) {
                            setCameraErrorDrawable(resources.getDrawable(R.drawable.ic_camera_error))
                        }
                        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(
                            getCameraErrorDrawable(),
                            null,
                            null,
                            null)
                        outScreenTips.text = getString(R.string.status_camera_error)
                    } else if (!isCameraEnabled) {
                        (rlTextureContainer.getChildAt(0) as? TextureView)?.visibility = View.INVISIBLE
                        if (cameraCloseDrawable == null) {
                            cameraCloseDrawable =
                                resources.getDrawable(R.drawable.ic_camera_close)
                        }
                        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(
                            cameraCloseDrawable,
                            null,
                            null,
                            null
                        )
                        outScreenTips.text = getString(R.string.status_camera_close)
                    } else {
                        // With the camera on, live video shows unless the teacher's camera is
                        // enabled and the fluent-mode entry is shown. In that case the texture is
                        // hidden behind the ban cover.
                        if (!teacherModel.cameraEnabled || !FluentModeHelper.shouldShowFluentEntry()) {
                            (rlTextureContainer.getChildAt(0) as? TextureView)?.visibility =
                                View.VISIBLE
                            outScreenTips.text = getString(R.string.status_out_loading)
                        } else {
                            (rlTextureContainer.getChildAt(0) as? TextureView)?.visibility =
                                View.INVISIBLE
                            banLayout.visibility = View.VISIBLE
                        }
                    }
                    container.invalidate()
                }.also { teacherCameraObserver = it })

            teacherModel.microphoneStateLiveData
                .observe(viewLifecycleOwner, Observer<UserMicrophoneState?> {
                    it ?: return@Observer
                    updateMicView(micNote, micIcon, it.enable_push_audio, context, it)
                    container.invalidate()
                }.also { teacherMicObserver = it })

            teacherModel.publishStateLiveData.observe(
                viewLifecycleOwner, Observer<Boolean> {

                    // Shows the ban cover only when publishing is true and the saved camera state
                    // has auth and is open. In every other case the texture is made visible.
                    // Whichever of this observer and the camera observer fires last decides the
                    // texture and cover visibility.
                    if (!it || cameraState?.has_auth != true
                        || cameraState?.camera_open != true
                    ) {
                        banLayout.visibility = View.GONE
                        (rlTextureContainer.getChildAt(0) as? TextureView)?.visibility =
                            View.VISIBLE
                    } else {
                        (rlTextureContainer.getChildAt(0) as? TextureView)?.visibility =
                            View.INVISIBLE
                        banLayout.visibility = View.VISIBLE
                    }
                }.also { teacherPublishObserver = it }
            )

        } else {
            // Only student tiles follow rotate info. The observer is stored so clearCache can
            // remove it.
            viewModel.userInfoManager.getUserInfo(userId).getRotateInfoLiveData().observe(viewLifecycleOwner, observer)
            outScreenRotateMap[userId] = observer
        }
        // Stored for every user because the volume observer was registered in both branches.
        outScreenVolumeMap[userId] = volumeIcObserver
    }

    // Removes the user's tile and observers and logs that the frame came back.
    override fun moveBackToScreen(uid: String) {
        findAndClearCache(uid)
        ApertureEventLog.logFrameOutBack(uid)
    }

    // Order matters: observers are detached before the view is removed from the container.
    // Afterwards the user's keynote function auth is requested again.
    private fun findAndClearCache(userId: String) {
        clearCache(userId)
        coordinate_container?.removeChildView(userId)
        coordinate_container?.invalidate()
        viewModel.funcAuthManager.requestFuncAuth(userId, "keynote")
    }


    // Moves an existing tile to a new stage rectangle with an animation. When there is no tile,
    // only the rectangle is recorded in the container.
    override fun moveUser(uid: String, uPosition: StagePosition) {

        if (coordinate_container == null) {
            return
        }

        val view = coordinate_container.getChildView(uid)
        if (view != null) {

            // The stacking order comes from the top-left z value and is applied at once, without
            // animation.
            view.z = uPosition.top_left.z.toFloat()

            // Old margins and size are read before updateChildRate, because the new layout params
            // are read back after it to get the animation target.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            val leftMargin = params.leftMargin
            val topMargin = params.topMargin
            val width = params.width
            val height = params.height

            coordinate_container.updateChildRate(
                uid,
                PointF(uPosition.top_left.x.toPercent(), uPosition.top_left.y.toPercent()),
                PointF(uPosition.bottom_right.x.toPercent(), uPosition.bottom_right.y.toPercent())
            )
            // The child is looked up again after the update. If it is gone, the method stops
            // without animating.
            val newView = coordinate_container.getChildView(uid)
                ?: return
            val newParams = newView.layoutParams as ViewGroup.MarginLayoutParams

            // When the top-left corner is unchanged, no animation runs, even if width or height
            // changed.
            if (leftMargin == newParams.leftMargin &&
                    topMargin == newParams.topMargin) {
                return
            }

            val animator = animateViewToTarget(
                view,
                AnimationSizeData(width, height, newParams.width, newParams.height),
                AnimationLocData(leftMargin, topMargin, newParams.leftMargin, newParams.topMargin)
            ) { }

            // Only the local user's animator is kept, so removeUserView can cancel it when that
            // tile is rebuilt.
            if (nickname == uid) {
                locationAnimator = animator
            }
        } else {
            coordinate_container.updateChildRate(
                uid,
                PointF(uPosition.top_left.x.toPercent(), uPosition.top_left.y.toPercent()),
                PointF(uPosition.bottom_right.x.toPercent(), uPosition.bottom_right.y.toPercent())
            )
        }
    }

    // Sends the old user's tile back to the default rectangle, covered by a snapshot of its video,
    // and removes it when the animation ends.
    override fun replaceUserStage(oldUser: UserStageInfo, newUser: UserStageInfo) {
        if (coordinate_container == null) {
            return
        }
        val viewGroup = coordinate_container.getChildView(oldUser.user_id) as? ViewGroup
        val userTextureRoot = (viewGroup?.findViewById<RelativeLayout>(R.id.rl_texture_root) as? ViewGroup)
        val ui = getOutScreenDefaultOperator()?.getViewInfo()

        // Cancels any pending local-user animations and runs their cleanup first, so an earlier
        // snapshot cannot outlive this move.
        removeUserView(oldUser.user_id)

        // Without a tile or a target rectangle there is nothing to animate, so the tile is removed
        // at once and the default operator is cleared.
        if (viewGroup == null || ui == null) {
            moveBackToScreen(oldUser.user_id)
            getOutScreenDefaultOperator()?.clearAll()
            return
        }

        val params = viewGroup.layoutParams as ViewGroup.MarginLayoutParams
        val textureView = userTextureRoot?.getChildAt(0) as? TextureView
        // The rounded outline is applied to the live texture, so the snapshot taken from it
        // matches the tile's corners.
        textureView?.outlineProvider =
            TextureVideoViewOutlineProvider(context?.resources?.getDimension(R.dimen.rtc_radius) ?: 0f)
        textureView?.clipToOutline = true
        textureView?.visibility = View.VISIBLE
        // The snapshot is sized to the tile's current params and added last, so it draws over the
        // live video while the tile resizes.
        val snapshot = textureView.createSnapshotImageView(params.width, params.height, context)
        viewGroup.addView(
            snapshot,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        // The target is the default rectangle converted to container margins with the offsets
        // stored by the last updateStageLocation.
        moveToDefaultAnimator = animateViewToTarget(
            viewGroup,
            AnimationSizeData(
                params.width,
                params.height,
                ui.width,
                ui.height
            ),
            AnimationLocData(
                params.leftMargin,
                params.topMargin,
                ui.screenX - offsetX,
                ui.screenY - offsetY
            )
        ) {
            // The local user's snapshot is kept for 750 ms in topFrameView, and the runnable is
            // saved so removeUserView can cancel it and clean up early. Other users drop the
            // snapshot and tile after 50 ms. clearAll runs right away in both cases.
            if (oldUser.user_id == nickname) {
                topFrameView = snapshot
                val r = Runnable {
                    clearViewCacheAndRemove()
                }
                coordinate_container?.postDelayed(r, 750)
                movePositionRunnable = r
            } else {
                coordinate_container?.postDelayed({
                    viewGroup.removeView(snapshot)
                    moveBackToScreen(oldUser.user_id)
                }, 50)
            }
            getOutScreenDefaultOperator()?.clearAll()
        }
    }

    // Removes the top snapshot from the local user's tile, if any, and then removes that tile and
    // its observers.
    private fun clearViewCacheAndRemove() {
        topFrameView?.let {
            (coordinate_container?.getChildView(
                nickname
            ) as? ViewGroup)?.removeView(it)
        }
        topFrameView = null
        moveBackToScreen(nickname)
    }

    // Removes only the entry snapshot. The local user's tile stays.
    private fun removeBottomFrame() {
        bottomFrameView?.let {
            (coordinate_container?.getChildView(
                nickname
            ) as? ViewGroup)?.removeView(it)
        }
        bottomFrameView = null
    }

    // Sends the teacher tile back into the teacher's preset rectangle. When there is no tile, no
    // preset, or the teacher's camera is not enabled locally, the tile is removed at once without
    // animation.
    override fun reset() {
        if (coordinate_container == null) {
            return
        }
        val viewGroup = coordinate_container.getChildView(
            (teacherModel.teacherIdLiveData.value ?: "")
        ) as? ViewGroup
        val userTextureRoot = (viewGroup?.findViewById<RelativeLayout>(R.id.rl_texture_root) as? ViewGroup)
        val ui = getStageTeacherOperator()?.getViewInfo()

        if (viewGroup == null || ui == null) {
            moveBackToScreen((teacherModel.teacherIdLiveData.value ?: ""))
            getStageTeacherOperator()?.reset()
            return
        }

        // A missing camera state counts as closed, which takes the immediate-removal path below.
        val openCamera = teacherModel.cameraStateLiveData.value?.isCameraEnabledLocally() ?: false
        val params = viewGroup.layoutParams as ViewGroup.MarginLayoutParams
        val textureView = userTextureRoot?.getChildAt(0) as? TextureView
        textureView?.outlineProvider =
            TextureVideoViewOutlineProvider(context?.resources?.getDimension(R.dimen.rtc_radius) ?: 0f)
        textureView?.clipToOutline = true

        if (!openCamera) {
            moveBackToScreen((teacherModel.teacherIdLiveData.value ?: ""))
            getStageTeacherOperator()?.reset()
            return
        }

        textureView?.visibility = View.VISIBLE
        val snapshot = textureView.createSnapshotImageView(params.width, params.height, context)
        viewGroup.addView(snapshot)

        animateViewToTarget(
            viewGroup,
            AnimationSizeData(
                params.width, params.height, ui.width, ui.height
            ),
            AnimationLocData(
                params.leftMargin, params.topMargin,
                ui.screenX - offsetX, ui.screenY - offsetY
            )
        ) {
            // The snapshot and tile are removed 150 ms after the animation ends.
            // getStageTeacherOperator().reset() runs immediately at the end of the animation,
            // before that removal.
            coordinate_container?.postDelayed({
                viewGroup.removeView(snapshot)
                val teacherId = teacherModel.teacherIdLiveData.value ?: ""
                moveBackToScreen(teacherId)
            }, 150)

            getStageTeacherOperator()?.reset()
        }
    }

    // Uses the teacher operator's rectangle as the fly-in start. Missing values become -1, which
    // makes outToPosition play the plain enter animation. The stage info is then passed on to the
    // operator.
    override fun updateTeacherStage(info: TeacherStageInfo) {
        val presetOperator = getStageTeacherOperator()?.getViewInfo()
        outToPosition(info.teacher_id, info.position,
            ViewUIInfo(
                presetOperator?.screenX ?: -1,
                presetOperator?.screenY ?: -1,
                presetOperator?.width ?: -1,
                presetOperator?.height ?: -1), true)
        getStageTeacherOperator()?.updateTeacherStage(info)
    }

    // Acts only for the local user. It cancels both animators, and for each runnable still pending
    // it removes the callback from the view that posted it and runs the matching snapshot cleanup
    // immediately.
    private fun removeUserView(userId: String) {
        if (userId == nickname) {
                    locationAnimator?.cancel()
                    moveToDefaultAnimator?.cancel()
                    outToPositionRunnable?.let {
                        coordinate_container?.getChildView(
                            nickname
                        )?.removeCallbacks(it)
                        removeBottomFrame()
                    }
                    movePositionRunnable?.let {
                        coordinate_container?.removeCallbacks(it)
                        clearViewCacheAndRemove()
                    }
                    moveToDefaultAnimator = null
                    locationAnimator = null
                    movePositionRunnable = null
                    outToPositionRunnable = null
        }
    }

    // Builds a tile for a user seen for the first time, or just moves the existing one. A new tile
    // gets its name, live texture, enter or fly-in animation, status observers and courseware
    // badge.
    private fun outToPosition(
        userId: String,
        pData: StagePosition,
        presetUIData: ViewUIInfo,
        isTeacher: Boolean
    ) {

        // Applies z and the stage rectangle, converted from ten-thousandths to fractions, to the
        // tile registered under userId.
        fun setPosition(view: View) {
            view.z = pData.top_left.z.toFloat()
            coordinate_container?.updateChildRate(
                userId,
                PointF(
                    pData.top_left.x.toPercent(),
                    pData.top_left.y.toPercent()
                ),
                PointF(
                    pData.bottom_right.x.toPercent(),
                    pData.bottom_right.y.toPercent()
                )
            )
        }

        if (coordinate_container == null) {
            return
        }

        // Pending local-user animations are stopped, and the container offset is refreshed before
        // any animation start is converted to margins.
        removeUserView(userId)
        updateStageLocation()

        val lifeOwner = this.viewLifecycleOwner
        if (coordinate_container
                ?.getChildView(userId) == null) {
            // Inflated without a parent. addChildView below supplies the layout params that the
            // snapshot sizing reads.
            val itemView = layoutInflater.inflate(
                R.layout.aperture_layout_out_srceen_item,
                null
            ) as ViewGroup
            val userTextureRoot = itemView.findViewById<RelativeLayout>(R.id.rl_texture_root)
            val nameContainer = itemView.findViewById<ViewGroup>(R.id.rlNameContainer)
            val nameTv = itemView.findViewById<TextView>(R.id.tv_name)
            val animPlaceholder = itemView.findViewById<View>(R.id.rlHandUpContainerOutScreen)
            val micIcon = itemView.findViewById<ImageView>(R.id.iv_mic)
            val micDetectErrTip = itemView.findViewById<TextView>(R.id.mic_detect_err_note)
            val funcAuthGroup = itemView.findViewById<FrameLayout>(R.id.iv_func_auth_group)
            val cameraSwitchTip = itemView.findViewById<TextView>(R.id.tv_out_screen_tips)
            val banLayout = itemView.findViewById<RelativeLayout>(R.id.ban_cover_layout)
            val banImageTip = itemView.findViewById<ImageView>(R.id.ban_image_tip)
            // Opens the teacher or student hint dialog, but only while the ban image is visible
            // and an activity is attached.
            banImageTip?.setOnClickListener {
                val act = getActivity() ?: return@setOnClickListener
                if (banImageTip?.visibility != View.VISIBLE) return@setOnClickListener
                if (isTeacher) {
                    FluentModeHelper.showTeacherHintDialog(act)
                } else {
                    FluentModeHelper.showStudentHintDialog(act)
                }
            }

            // Tapping the local user's own tile in a live scene, on a non-supervisor client, asks
            // only for the camera, audio and audio-settings permissions not yet granted. When all
            // are granted, nothing is requested.
            itemView.setOnClickListener {
                if (isNotSupervisorClient() && userId == nickname &&
                    ClassroomConfig.getInstance().scene == Scene.Live.toString()
                ) {
                    val noPermission = ArrayList<String>()
                    if (!isCameraPermitted()) noPermission.add(Manifest.permission.CAMERA)
                    if (!hasAudioPermission()) noPermission.add(Manifest.permission.RECORD_AUDIO)
                    if (!isAudioSettingsPermitted()) noPermission.add(
                        Manifest.permission.MODIFY_AUDIO_SETTINGS
                    )

                    if (noPermission.size > 0) requestPermissions(
                        noPermission.toTypedArray(),
                        getPermissionRequestCode()
                    )
                }
            }
            // The user id is the key that every later getChildView, updateChildRate and
            // removeChildView call for this tile uses.
            coordinate_container
                ?.addChildView(itemView, userId)
            setPosition(itemView)
            animPlaceholder?.visibility = View.VISIBLE

            if (isTeacher) {
                teacherModel.teacherNameLiveData
                    .observe(lifeOwner, Observer<String> {
                        nameTv.text = it
                    })
            } else {
                registerUsernameObserver(userId, lifeOwner) {
                    nameTv.text = it
                }
            }

            // The TextureView available right now, or null if the provider has none yet. The
            // observer below handles later arrivals.
            val textureGroup =
                if (isTeacher) teacherModel.apertureProvider.getTextureViewByUid(
                    userId,
                    true,
                    IPlaybackVideoProvider.VideoTag.VidSourceTagTeacher
                ).value
                else {
                    viewModel.getIApertureProvider()
                        .getTextureViewByUid(
                            userId,
                            false,
                            IPlaybackVideoProvider.VideoTag.VidSourceTagStage
                        ).value
                }
            if (textureGroup != null) {
                // A cover image from the caller is used as is. Otherwise a snapshot is taken only
                // when a start rectangle exists, sized to the larger of the preset and tile sizes:
                // a 160x90 preset with a 320x180 tile gives 320x180.
                var snapshot: ImageView? = presetUIData.coverImageView
                if (snapshot == null && presetUIData.screenX != -1 && presetUIData.screenY != -1) {
                    snapshot = textureGroup.createSnapshotImageView(
                        max(
                            presetUIData.width,
                            itemView.layoutParams.width
                        ),
                        max(
                            presetUIData.height,
                            itemView.layoutParams.height
                        ),
                        context
                    )
                }
                // The live texture is moved into the tile before the animation, so the video sits
                // under the snapshot at index 0.
                addTextureToContainer(userTextureRoot, textureGroup)
                textureGroup.visibility = View.VISIBLE
                // A preset position of -1 means there is no start rectangle, so the tile scales in
                // on the spot instead.
                if (presetUIData.screenX != -1 && presetUIData.screenY != -1) {

                    val view = coordinate_container?.getChildView(userId)
                        ?: return
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams

                    snapshot?.let {
                        itemView.addView(
                            it,
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        )
                    }
                    // Animates from the preset rectangle, converted to container margins, to the
                    // tile's own size and margins.
                    animateViewToTarget(
                        itemView,
                        AnimationSizeData(
                        presetUIData.width,
                        presetUIData.height,
                        view.layoutParams.width,
                        view.layoutParams.height
                    ),
                        AnimationLocData(
                        presetUIData.screenX - offsetX,
                        presetUIData.screenY - offsetY,
                        params.leftMargin,
                        params.topMargin
                    )) {
                        // The local user's snapshot stays for 350 ms and can be cut short through
                        // outToPositionRunnable. Other users' snapshots are dropped after 50 ms.
                        snapshot?.let {
                            if (userId == nickname) {
                                bottomFrameView = it
                                val r = Runnable {
                                    removeBottomFrame()
                                }
                                itemView.postDelayed(r, 350)
                                outToPositionRunnable = r
                            } else {
                                itemView.postDelayed({
                                    itemView.removeView(it)
                                }, 50)
                            }
                        }
                    }

                } else {
                    playEnterAnimation(itemView, nameTv, micIcon, nameContainer)
                }
            } else {
                playEnterAnimation(itemView, nameTv, micIcon, nameContainer)
            }


            // Swaps in a new TextureView only when it differs from the current first child, so
            // repeated values do not re-add the same view. Null values are ignored.
            val textureViewObserver = Observer<TextureView?> {
                if (it != null) {
                    if (userTextureRoot.getChildAt(0) != it) {
                        if (userTextureRoot.getChildAt(0) is TextureView) {
                            userTextureRoot.removeViewAt(0)
                        }
                        addTextureToContainer(userTextureRoot, it)
                        it.visibility = View.VISIBLE
                    }
                }
            }
            // Clears anything still registered for this id before binding, so the maps end up
            // holding only the observers created below.
            clearCache(userId)

            bindUserViews(
                userId,
                micDetectErrTip,
                micIcon,
                cameraSwitchTip,
                itemView,
                banLayout,
                userTextureRoot,
                isTeacher
            )
            // The teacher's texture comes from the teacher model's provider and a student's from
            // the students view model's provider. The teacher flag and video tag depend on whether
            // the id equals the current teacher id.
            if (isTeacher) {
                (teacherModel.apertureProvider).getTextureViewByUid(
                    userId,
                    userId == teacherModel.teacherIdLiveData.value,
                    if (userId == teacherModel.teacherIdLiveData.value) IPlaybackVideoProvider.VideoTag.VidSourceTagTeacher else IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
                    .observe(lifeOwner, textureViewObserver)
            } else {
                (viewModel.getIApertureProvider())
                    .getTextureViewByUid(
                        userId,
                        userId == teacherModel.teacherIdLiveData.value,
                        if (userId == teacherModel.teacherIdLiveData.value) IPlaybackVideoProvider.VideoTag.VidSourceTagTeacher else IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
                    .observe(lifeOwner, textureViewObserver)

                ((viewModel.getIApertureProvider()).getOfflineLiveData(
                    userId
                ))?.observe(lifeOwner,
                    Observer<Boolean> {
                        // The state is logged only when both the offline flag and the stored
                        // audioAllowed value are present.
                        it?.let { offline ->
                            viewModel.userInfoManager?.getUserInfo(userId)?.rotateApertureInfo?.audioAllowed
                                ?.let { audioAllowed ->
                                    ApertureEventLog.logOfflineState(userId, offline, audioAllowed)
                                }
                        }
                        // Going offline shows the offline tip and hides the texture captured when
                        // the tile was built. Coming back online, unless audio is explicitly
                        // banned, re-inserts that texture at index 0 and shows it.
                        if (it) {
                            showCameraOffline(null, cameraSwitchTip)
                            textureGroup?.visibility = View.INVISIBLE
                        } else if (viewModel.userInfoManager.getUserInfo(userId).rotateApertureInfo.audioAllowed != false) {
                            textureGroup?.let { texture ->
                                setTextureAndRemove(userTextureRoot, texture)
                            }
                            textureGroup?.visibility = View.VISIBLE
                            itemView.invalidate()
                        }
                    }.also { outScreenOfflineMap[userId] = it })
            }

            // Stored so clearCache can detach the texture observer, and so the clear LiveData
            // knows this id.
            outScreenTextureMap[userId] = textureViewObserver
            ApertureEventLog.logFrameOut(userId)
            if (!isTeacher) {
                // Students only. The keynote function-auth callback shows the courseware badge
                // while this user's courseware auth status equals full auth, and hides it
                // otherwise.
                viewModel.funcAuthManager.requestFuncAuthWithCallback(
                    userId,
                    "keynote",
                    object : IFuncAuthTypeChangeListener {
                        override fun onFuncAuthTypeChanged(type: GroupAuth) {
                            val enable = type.UserAuthMap?.get(userId)?.AuthMap?.get(AuthType.AuthTypeCourseware.value)
                                ?.auth_status?.value == AuthStatus.AuthStatusFullAuth.value
                            funcAuthGroup?.visibility = if (enable) View.VISIBLE else View.GONE
                            itemView.invalidate()
                        }

                    })
            }
        } else {
            // An existing tile is only repositioned. Its observers and texture stay as they are.
            moveUser(userId, pData)
        }
    }

    // Overridable hook; the default shows the camera-error icon and text in the tip.
    open fun showCameraError(textureGroup: TextureView?, outScreenTips: TextView) {
        if (cameraErrorDrawable == null) {
            cameraErrorDrawable = resources.getDrawable(R.drawable.ic_camera_error)
        }
        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(
            cameraErrorDrawable,
            null,
            null,
            null
        )
        outScreenTips.text = getString(R.string.status_camera_error)
    }

    // Changes only the text, so whatever icon the tip already had stays.
    open fun showCameraLoading(textureGroup: TextureView?, outScreenTips: TextView) {
        outScreenTips.text = getString(R.string.status_out_loading)
    }

    open fun showVideoLoading(textureGroup: TextureView?, outScreenTips: TextView) {
        if (cameraLoadingDrawable == null) {
            cameraLoadingDrawable =
                resources.getDrawable(R.drawable.ic_loading_status_fore)
        }
        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(
            cameraLoadingDrawable,
            null,
            null,
            null
        )
        outScreenTips.text = getString(R.string.status_out_loading)
    }

    open fun showCameraOffline(textureGroup: TextureView?, outScreenTips: TextView) {
        if (offlineDrawable == null) {
            offlineDrawable =
                resources.getDrawable(R.drawable.student_offline)
        }
        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(
            offlineDrawable,
            null,
            null,
            null
        )
        outScreenTips.text = getString(R.string.status_camera_offline)
    }

    // Detaches the texture from any previous parent, gives it rounded corners, and inserts it at
    // index 0 at full size. Other code reads getChildAt(0) as the texture.
    private fun addTextureToContainer(
        userTextureRoot: ViewGroup?,
        textureView: TextureView
    ) {
        textureView.removeFromParent()
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val radius = context?.resources?.getDimension(R.dimen.rtc_radius) ?: 0f
        textureView.outlineProvider = TextureVideoViewOutlineProvider(radius)
        textureView.clipToOutline = true
        userTextureRoot?.addView(textureView, 0, lp)
    }

    // Same move into index 0 as addTextureToContainer, without changing the outline. A null
    // texture is ignored.
    private fun setTextureAndRemove(
        userTextureRoot: ViewGroup?,
        textureView: TextureView?
    ) {
        textureView?.run {
            removeFromParent()
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            userTextureRoot?.addView(this, 0, lp)
        }
    }

    // Hides the background, name and mic, starts the scale-in after 200 ms, and restores the
    // background after 1000 ms. Both delays are posted on the tile.
    private fun playEnterAnimation(
        itemView: ViewGroup,
        nameTv: TextView,
        micIcon: ImageView,
        nameContainer: ViewGroup
    ) {
        itemView.background = null
        nameContainer.visibility = View.INVISIBLE
        nameTv.visibility = View.INVISIBLE
        micIcon.visibility = View.INVISIBLE
        itemView.postDelayed({
            doScaleAnim(itemView, nameTv, micIcon, nameContainer)
        }, 200)
        itemView.postDelayed({
            itemView.background =
                context?.getDrawable(R.drawable.npy_rtc_rect_out_screen_bg)
        }, 1000)
    }

    // Scales the tile from 40% to full size around its centre over 260 ms with a spring curve, and
    // reveals the name container, name and mic icon when it ends.
    fun doScaleAnim(view: View, nameTv: TextView, micIcon: ImageView, nameContainer: ViewGroup) {
        val animation = ScaleAnimation(0.4f, 1f, 0.4f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            fillAfter = false
            interpolator = SpringInterpolator()
            duration = 260
            setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    nameContainer.visibility = View.VISIBLE
                    nameTv.visibility = View.VISIBLE
                    micIcon.visibility = View.VISIBLE
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        view.startAnimation(animation)
    }

    // Overridable hook. The default redraws only the icon, passing the microphone state's has_auth
    // (null when there is no state).
    open fun updateMicView(
        textView: TextView,
        imageView: ImageView,
        enable: Boolean,
        context: Context?,
        state: UserMicrophoneState?
    ) {
        updateMicIcon(imageView, enable, context, hasAuth = state?.has_auth)
    }

    // Moves or builds a student tile with no start rectangle, so a new tile scales in on the spot.
    override fun updateUserStage(user: UserStageInfo) {
        updateUserView(
            user,
            ViewUIInfo(-1, -1, -1, -1)
        )
    }

    // Stores the container's on-screen position, which later animations use to turn screen
    // coordinates into margins.
    private fun updateStageLocation() {
        if (coordinate_container == null) {
            return
        }

        val result = IntArray(2)
        coordinate_container.getLocationOnScreen(
            result)
        offsetX = result[0]
        offsetY = result[1]
    }


    // Unregisters from both managers so they no longer call operator methods after the container
    // view is gone.
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.getRotateManager().setOutScreenPositionOperator(null)
        teacherModel.dataManager.setOutScreenPositionOperator(null)
    }

    // Forwards the new pixel size of the tile with this id to the view model.
    override fun onChildSizeChanged(id: String, width: Int, height: Int) {
        viewModel.updateViewSize(id, width, height)
    }

    /**
     * Stage coordinates are given in ten-thousandths of the container size.
     */
    private fun Int.toPercent(): Float {
        // 2500 becomes 0.25 and 10000 becomes 1.0.
        return this / 10000.0f
    }

    // Hook for subclasses that show a hand-up tip; the default does nothing.
    open fun setStageTipVisibility(outScreenTips: TextView) {

    }

    // Returning true makes the rotate observer show the hand-up tip ahead of every camera state.
    open fun isHandUpShown(info: UserInfoEntity.RotateApertureInfo): Boolean {
        return false
    }
}
