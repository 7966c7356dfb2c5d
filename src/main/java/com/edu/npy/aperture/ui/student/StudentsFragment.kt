package com.edu.npy.aperture.ui.student

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.IFuncAuthManager
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.board.BoardManager
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.room.RoomManager
import com.edu.classroom.user.api.UserInfoEntity
import com.edu.npy.aperture.ui.BasePermissionFragment
import com.edu.npy.aperture.ui.R
import com.edu.npy.aperture.ui.student.data.ApertureUidProvider
import com.edu.npy.aperture.ui.student.data.IRotateApertureDataManager
import com.edu.npy.aperture.ui.student.data.ViewUIInfo
import com.edu.npy.aperture.ui.student.di.StudentsFragmentInjector
import com.edu.npy.aperture.ui.utils.setMicLevel
import com.edu.npy.aperture.ui.utils.updateMicViewWithTip
import com.edu.npy.cqc.ui.manager.CqcManager
import edu.drariza.stage.UserStageInfo
import javax.inject.Inject

/**
 * The student's own seat in the room ("default screen"): the student's picture while not rotated
 * onto the stage, else a tip that the student is on screen; a status tip while the picture is
 * missing (offline, camera off or failing, loading); the name and the microphone with its volume.
 * It is the rotation's default seat: the rotate data manager tells it when this student moves to
 * a stage position (the on-screen seats show the student then) and when the student is back.
 */
open class StudentsFragment : BasePermissionFragment(), IRotateApertureDataManager.IOutScreenDefaultOperator {

    @Inject
    lateinit var roomManager: RoomManager

    @Inject
    lateinit var cqcManager: CqcManager

    @Inject
    lateinit var funcAuthManager: IFuncAuthManager

    @Inject
    lateinit var boardManager: BoardManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<StudentsViewModel>

    val viewModel: StudentsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(StudentsViewModel::class.java)
    }

    var offlineDrawable: Drawable? = null
    var stageDefaultDrawable: Drawable? = null
    var cameraErrorDrawable: Drawable? = null
    var loadingDrawable: Drawable? = null

    /** The seat user's rotate info, as last emitted. */
    var rotateApertureInfo: UserInfoEntity.RotateApertureInfo? = null

    private var textureView: TextureView? = null
    private var cameraOpened: Boolean? = null
    private var boundUid: String? = null
    private val observers = ArrayList<Pair<androidx.lifecycle.LiveData<*>, Observer<*>>>()

    override fun onAttach(context: Context) {
        ComponentFinder.findComponent(StudentsFragmentInjector::class.java, this).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_students, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getRotateManager().setOutScreenDefaultOperator(this)
        bindUser(getUserId())
    }

    /** The seat's user: this student (as the rotation knows the student). */
    open fun getUserId(): String = ApertureUidProvider.resolveUid()

    /** Whether this student is shown by the on-screen seats now (rotated onto the stage). */
    fun isSelfOnScreen(): Boolean = viewModel.isUserOnStage(getUserId()) == true

    /** This student's picture in this seat. */
    fun getSelfVideoView(): View? = textureView

    fun hasVideoOnScreen(): Boolean =
        ((findCachedViewById(R.id.rl_default_screen) as RelativeLayout?)?.childCount ?: 0) > 0

    open fun registerUsernameObserver(uid: String, owner: LifecycleOwner, block: (String) -> Unit) {
        viewModel.getIApertureProvider().getNicknameLiveData(uid).observe(owner, Observer<String> { block(it) })
    }

    private fun <T> observe(data: androidx.lifecycle.LiveData<T>, observer: Observer<T>) {
        data.observe(viewLifecycleOwner, observer)
        observers.add(data to observer)
    }

    fun bindUser(uid: String) {
        boundUid = uid
        val provider = viewModel.getIApertureProvider()
        registerUsernameObserver(uid, viewLifecycleOwner) {
            (findCachedViewById(R.id.tv_name) as TextView?)?.text = it
        }
        observe(provider.getTextureViewByUid(uid, false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage), Observer<TextureView?> {
            setTexture(it)
            refreshStatus()
        })
        observe(provider.isCameraOpened(uid), Observer<Boolean?> {
            cameraOpened = it
            refreshStatus()
        })
        observe(provider.getVolumeLiveData(uid), Observer<Int> {
            val mic = findCachedViewById(R.id.iv_mic) as ImageView? ?: return@Observer
            if (viewModel.isMicAllowed(uid)) {
                setMicLevel(mic, it, true)
            }
        })
        observe(viewModel.userInfoManager.getUserInfo(uid).getRotateInfoLiveData(), Observer<UserInfoEntity.RotateApertureInfo> {
            rotateApertureInfo = it
            // The rotation hands the stage list to the rotate data manager after the users' infos
            // in the same pass, so the seat is refreshed after that.
            view?.post { refreshStatus() }
        })
        rotateApertureInfo = viewModel.getRotateApertureInfo(uid)
        refreshStatus()
    }

    /** Lets the seat's user go: observers off, picture out, status back to "default". */
    fun unbindUser(uid: String) {
        if (uid.isEmpty()) {
            return
        }
        observers.forEach { (data, observer) ->
            @Suppress("UNCHECKED_CAST")
            (data as androidx.lifecycle.LiveData<Any?>).removeObserver(observer as Observer<Any?>)
        }
        observers.clear()
        setTexture(null)
        cameraOpened = null
        rotateApertureInfo = null
        boundUid = null
    }

    /** This student moved to a stage position. */
    override fun updateUserStage(stageInfo: UserStageInfo) {
        refreshStatus()
    }

    /** This student moved from this seat to a stage position. */
    override fun replaceUserStage(oldStage: UserStageInfo, newStage: UserStageInfo) {
        updateUserStage(newStage)
    }

    /** This student moved from the top stage to a stage position. */
    override fun exchangeUserStage(first: UserStageInfo, second: UserStageInfo) {
        updateUserStage(second)
    }

    /** Where this seat is on screen, for the seats that fly to or from it. */
    override fun getViewInfo(): ViewUIInfo {
        val screen = findCachedViewById(R.id.rl_default_screen)
        val location = IntArray(2)
        screen?.getLocationOnScreen(location)
        return ViewUIInfo(location[0], location[1], screen?.width ?: 0, screen?.height ?: 0)
    }

    /** This student is back off the stage positions: the seat shows the student again. */
    override fun clearAll() {
        refreshStatus()
    }

    private fun setTexture(texture: TextureView?) {
        val screen = findCachedViewById(R.id.rl_default_screen) as RelativeLayout? ?: return
        if (texture === textureView && (texture == null || texture.parent === screen)) {
            return
        }
        textureView?.let { screen.removeView(it) }
        textureView = texture
        texture?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            screen.addView(it, 0, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * The seat's state, first match wins: on the stage (tip only), offline, camera failing, camera
     * off, picture still loading, else the picture with no tip.
     */
    fun refreshStatus() {
        val uid = boundUid ?: return
        val tips = findCachedViewById(R.id.tv_out_screen_tips_default) as TextView? ?: return
        val info = rotateApertureInfo
        val video = textureView
        if (isSelfOnScreen()) {
            video?.visibility = View.INVISIBLE
            findCachedViewById(R.id.rlNameContainer)?.visibility = View.GONE
            if (stageDefaultDrawable == null) {
                stageDefaultDrawable = resources.getDrawable(R.drawable.ic_stage_default)
            }
            tips.setCompoundDrawablesWithIntrinsicBounds(stageDefaultDrawable, null, null, null)
            tips.setText(R.string.status_out_screen)
            tips.visibility = View.VISIBLE
            return
        }
        findCachedViewById(R.id.rlNameContainer)?.visibility = View.VISIBLE
        val camera = info?.cameraState
        when {
            viewModel.isUserOffline(uid) || (info != null && isOutScreenOnly(info)) -> showOfflineStatus(tips)
            camera != null && (!camera.device_exist || !camera.has_auth) -> showCameraErrorStatus(tips)
            cameraOpened == false || (camera != null && !camera.camera_open) -> showCameraOfflineStatus(tips)
            video == null -> showLoadingStatus(tips)
            else -> {
                tips.visibility = View.GONE
                video.visibility = View.VISIBLE
            }
        }
        if (tips.visibility == View.VISIBLE || video == null) {
            video?.visibility = View.INVISIBLE
            tips.visibility = View.VISIBLE
        }
        val errorNote = findCachedViewById(R.id.mic_detect_err_note) as TextView?
        val mic = findCachedViewById(R.id.iv_mic) as ImageView?
        if (errorNote != null && mic != null && info != null) {
            updateMicState(errorNote, mic, viewModel.isMicAllowed(uid), context, info)
        }
    }

    /** A seat user who may only be seen on the stage (no audio allowed) counts as offline here. */
    open fun isOutScreenOnly(info: UserInfoEntity.RotateApertureInfo): Boolean = false

    open fun updateMicState(textView: TextView, imageView: ImageView, audioAllowed: Boolean, context: Context?, info: UserInfoEntity.RotateApertureInfo) {
        updateMicViewWithTip(textView, imageView, audioAllowed, context, state = info.microphoneState?.has_auth)
    }

    open fun showCameraErrorStatus(outScreenTips: TextView) {
        if (cameraErrorDrawable == null) {
            cameraErrorDrawable = resources.getDrawable(R.drawable.ic_camera_error)
        }
        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(cameraErrorDrawable, null, null, null)
        val camera = rotateApertureInfo?.cameraState
        outScreenTips.setText(when {
            camera == null -> R.string.status_camera_error
            !camera.device_exist -> R.string.status_camera_error_not_exist
            else -> R.string.status_camera_error_not_auth
        })
        outScreenTips.visibility = View.VISIBLE
    }

    open fun showLoadingStatus(outScreenTips: TextView) {
        if (loadingDrawable == null) {
            loadingDrawable = resources.getDrawable(R.drawable.ic_loading_status_fore)
        }
        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(loadingDrawable, null, null, null)
        outScreenTips.setText(R.string.status_out_loading)
        outScreenTips.visibility = View.VISIBLE
    }

    open fun showOfflineStatus(outScreenTips: TextView) {
        offlineDrawable = resources.getDrawable(R.drawable.student_offline)
        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null)
        outScreenTips.setText(R.string.status_cqc_offline)
        outScreenTips.visibility = View.VISIBLE
    }

    open fun showCameraOfflineStatus(outScreenTips: TextView) {
        offlineDrawable = resources.getDrawable(R.drawable.student_offline)
        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null)
        outScreenTips.setText(
            if (rotateApertureInfo?.forbidden == true) R.string.status_camera_offline_halfway
            else R.string.status_camera_offline
        )
        outScreenTips.visibility = View.VISIBLE
    }

    open fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    open fun clearFindViewByIdCache() {}

    override fun onDestroyView() {
        viewModel.getRotateManager().setOutScreenDefaultOperator(null)
        boundUid?.let { unbindUser(it) }
        textureView = null
        super.onDestroyView()
    }
}
