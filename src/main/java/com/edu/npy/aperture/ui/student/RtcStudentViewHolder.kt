/*
 * Binds one student's tile in a RecyclerView, showing the name, the hand-up badge, the microphone
 * and camera authorization icons, and, for top-stage users, the live video texture and a level
 * bar. bind() first unbinds the previous user, then observes LiveData from the user info manager
 * and from the view model's aperture provider. All of these observers use the lifecycle owner
 * found from the video container. The observers are kept in fields so that unbind() can fetch the
 * same LiveData again by uid and remove them. Two paths feed the auth icons: the rotate-info
 * observer and the stage func-auth callback. Both feed applyAuthState, and the badge visibility
 * set by the callback decides whether the no-audio icon may appear.
 */
package com.edu.npy.aperture.ui.student

import com.edu.npy.aperture.ui.TextureVideoViewOutlineProvider
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.edu.classroom.IFuncAuthTypeChangeListener
import com.edu.classroom.base.ui.interpolator.SpringInterpolator
import com.edu.classroom.base.utils.findLifecycleOwner
import com.edu.classroom.log.ApertureLog
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.classroom.user.api.UserInfoEntity
import com.edu.classroom.user.api.isCameraEnabledOnServer
import com.edu.classroom.user.api.isMicrophoneEnabledOnServer
import com.edu.npy.aperture.ui.R
import com.edu.npy.aperture.ui.utils.removeFromParent
import com.edu.npy.aperture.ui.utils.showFuncAuthView
import edu.drariza.common.AuthStatus
import edu.drariza.common.AuthType
import edu.drariza.common.GroupAuth
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserHandUpAttr
import edu.drariza.common.UserMicrophoneState
import edu.drariza.stage.UserStageStatus
import edu.drariza.student.list.StudentStatus
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_rtc_student.view.*

class RtcStudentViewHolder(override val containerView: View, private val userInfoManager: IUserInfoManager) :
    RecyclerView.ViewHolder(containerView), RtcStudentViewItem.DestroyListener, LayoutContainer {
    // The observer fields are kept only so that unbind can detach these exact instances. unbind
    // does not clear them.
    private var textureObserver: Observer<TextureView?>? = null
    private var videoClosedObserver: Observer<Boolean?>? = null
    private var volumeObserver: Observer<Int?>? = null
    // Holds the last hand-up attribute seen. The hand-up animation runs only when an incoming
    // value differs from it, and bind does not reset it.
    private var handUpAttr: UserHandUpAttr? = null
    private var viewModel: StudentsViewModel? = null
    // Holds the uid currently bound. unbind uses it to find the LiveData, and auth callbacks
    // compare against it to drop results for a user this holder no longer shows.
    private var userId: String? = null
    private var bindTimeMillis = 0L
    private var userInfoWrapper: UserInfoWrapper? = null
    // Holds the latest rotate info so the func-auth callback can reapply the microphone and camera
    // state without waiting for a new LiveData value.
    private var rotateApertureInfo: UserInfoEntity.RotateApertureInfo? = null

    private val rtcContainerView = containerView.findViewById<View>(R.id.flRtcContainer)

    private var nameObserver: Observer<String>? = null
    private var statusObserver: Observer<StudentStatus>? = null
    private var apertureObserver: Observer<UserInfoEntity.RotateApertureInfo>? = null

    // bind always detaches the previous user before attaching the new one, so a recycled holder is
    // never driven by two users' LiveData at once. If no lifecycle owner can be found, nothing is
    // observed and the views keep their old state.
    fun bind(userInfoWrapper: UserInfoWrapper, viewModel: StudentsViewModel) {
        // Passing false keeps the old user's stage auth registration. Only the destroy path
        // unregisters it.
        unbind(false)
        val userInfo = userInfoWrapper.userStageInfo

        this.userInfoWrapper = userInfoWrapper
        this.viewModel = viewModel
        userId = userInfo.user_id

        // With clipToOutline set, every child of the container is clipped to this provider's
        // outline, including a TextureView added later.
        containerView.flRtcContainer.outlineProvider = TextureVideoViewOutlineProvider(5f)
        containerView.flRtcContainer.clipToOutline = true

        val lifecycleOwner =
            containerView.flRtcContainer?.findLifecycleOwner()
        bindTimeMillis = System.currentTimeMillis()

        if (lifecycleOwner != null) {
            // These two calls run for every stage status, before the bottom-stage early return, so
            // name, hand-up and auth badges update for bottom-stage users as well.
            observeUserInfo(lifecycleOwner, userInfo.user_id)
            registerUserAuth(userInfo.user_id, userInfo.status)

            // Bottom-stage users get a placeholder head and an enabled level bar, and any leftover
            // video is removed. The early return means no video, camera or level observers are
            // attached for them.
            if (userInfo.status == UserStageStatus.UserStageStatusOnBottomPositionStage
                || userInfo.status == UserStageStatus.UserStageStatusOnBottomDefaultStage
            ) {
                resetStageViews()
                containerView.iv_default_head.visibility = View.VISIBLE
                containerView.iv_default_head.setImageResource(R.drawable.ic_stage_default)
                containerView.volume_line.setEnable(true)
                containerView.flRtcContainer?.removeAllViews()
                containerView.flRtcContainer?.invalidate()
                return
            }


            // Only top-stage users get video. A status other than these three leaves the video
            // area untouched.
            if (userInfo.status == UserStageStatus.UserStageStatusOnTopStage) {
                textureObserver = object : Observer<TextureView?> {
                    override fun onChanged(textureView: TextureView?) {
                        if (textureView != null) {
                            // Only re-attach when the texture is not already shown in the container
                            if (containerView.flRtcContainer.indexOfChild(textureView) == -1) {
                                // A View can have only one parent, and addView throws if the
                                // texture is still attached elsewhere. The texture is therefore
                                // detached from its old parent before it is added here.
                                containerView.flRtcContainer?.removeAllViews()
                                textureView.removeFromParent()
                                containerView.flRtcContainer?.addView(
                                    textureView,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                containerView.flRtcContainer?.invalidate()
                            }
                        }
                    }
                }
                // unbind calls getTextureViewByUid with these same three arguments to find the
                // LiveData to remove textureObserver from.
                val data = viewModel.apertureProvider.getTextureViewByUid(
                    userInfo.user_id,
                    false,
                    IPlaybackVideoProvider.VideoTag.VidSourceTagStage
                )
                data.observe(lifecycleOwner, textureObserver!!)

                // isCameraOpened is true while video is open; only an explicit false clears the
                // video. True or null leaves the current texture in place.
                videoClosedObserver = Observer<Boolean?> { opened ->
                    if (opened == false) {
                        containerView.flRtcContainer?.removeAllViews()
                        containerView.flRtcContainer?.invalidate()
                    }
                }
                // If the provider returns null here, no camera observer is attached and the
                // texture is never cleared on camera close.
                viewModel.apertureProvider.isCameraOpened(userInfo.user_id)
                    ?.observe(lifecycleOwner, videoClosedObserver!!)

                // Values from getUserNetworkLevel drive the level bar, and a null value is shown
                // as 0.
                volumeObserver = object : Observer<Int?> {
                    override fun onChanged(level: Int?) {
                        containerView.volume_line.setVolumeValue(level ?: 0)
                    }
                }
                viewModel.apertureProvider.getUserNetworkLevel(userInfo.user_id)
                    .observe(lifecycleOwner, volumeObserver!!)
            }
        }
    }

    // Observes the nickname and the rotate info for uid from userInfoManager. A null nickname is
    // shown as an empty name.
    private fun observeUserInfo(lifecycleOwner: LifecycleOwner, uid: String) {
        val userInfo = userInfoManager.getUserInfo(uid)
        nameObserver = object : Observer<String> {
            override fun onChanged(name: String?) {
                containerView.tvStudentName?.text = name ?: ""
            }
        }
        userInfo.getNicknameLiveData().observe(lifecycleOwner, nameObserver!!)

        apertureObserver = object : Observer<UserInfoEntity.RotateApertureInfo> {
            override fun onChanged(info: UserInfoEntity.RotateApertureInfo) {
                // The check uses equals. For example, null followed by an attribute with
                // is_hand_up true plays the show animation; a later attribute with is_hand_up
                // false plays the hide animation; the same attribute arriving again plays nothing.
                if (info.handUpAttr != handUpAttr) {
                    if (info.handUpAttr?.is_hand_up == true) {
                        showHandUpAnimation()
                    } else {
                        hideHandUpAnimation()
                    }
                    handUpAttr = info.handUpAttr
                }
                // The info is stored before applyAuthState so that a func-auth callback arriving
                // later can reapply the same state.
                rotateApertureInfo = info
                applyAuthState(info.microphoneState, info.cameraState)
                ApertureLog.i(
                    "student uid : $uid audio {push : ${info.microphoneState?.enable_push_audio}" +
                            " open :${info.microphoneState?.microphone_open}" +
                            " auth:${info.microphoneState?.has_auth} }" +
                            " video {push : ${info.cameraState?.enable_push_video}" +
                            " open :${info.cameraState?.camera_open}" +
                            " auth:${info.cameraState?.has_auth} }" +
                            " viewholder: ${this@RtcStudentViewHolder.hashCode()}"
                )
            }
        }
        userInfo.getRotateInfoLiveData().observe(lifecycleOwner, apertureObserver!!)
    }

    // The status is captured at bind time, so the callback keeps applying the stage rules of that
    // bind, even if it fires after the user has moved between stages.
    private fun registerUserAuth(uid: String?, status: UserStageStatus) {
        if (uid != null) {
            viewModel?.funcAuthManager?.requestFuncAuthWithCallback(uid, "stage", object :
                IFuncAuthTypeChangeListener {
                override fun onFuncAuthTypeChanged(groupAuth: GroupAuth) {
                    // a holder since rebound to another user ignores its earlier user's auth
                    if (uid != userId) return
                    val userAuth = groupAuth?.UserAuthMap?.get(uid)
                    ApertureLog.i("fun auth: $uid, stage=$status auth:$userAuth")
                    if (status == UserStageStatus.UserStageStatusOnTopStage) {
                        // With full courseware auth, the func-auth icon is shown and the
                        // paint-color icon is hidden. With any other auth status it is the
                        // reverse. Whether the remaining icon actually ends up visible is decided
                        // inside showFuncAuthView.
                        if (userAuth?.AuthMap?.get(AuthType.AuthTypeCourseware.value)?.auth_status?.value
                            == AuthStatus.AuthStatusFullAuth.value
                        ) {
                            containerView.iv_paint_color?.visibility = View.GONE
                            containerView.iv_func_auth?.showFuncAuthView(userAuth, containerView.iv_func_auth, null)
                        } else {
                            containerView.iv_func_auth?.visibility = View.GONE
                            containerView.iv_paint_color?.showFuncAuthView(userAuth, null, containerView.iv_paint_color)
                        }
                        // If neither badge ended up visible, the no-audio icon, which
                        // applyAuthState suppresses while a badge shows, may be due again. The
                        // state is therefore reapplied when the microphone lacks auth. When rotate
                        // info has not arrived yet, nothing is reapplied.
                        if (containerView.iv_func_auth?.visibility != View.VISIBLE
                            && containerView.iv_paint_color?.visibility != View.VISIBLE
                        ) {
                            if (rotateApertureInfo?.microphoneState?.has_auth != true) {
                                rotateApertureInfo?.let { applyAuthState(it.microphoneState, it.cameraState) }
                            }
                            return
                        }
                        // A visible badge hides the no-audio icon, so the two are not shown
                        // together.
                        containerView.iv_no_audio_authorization.visibility = View.GONE
                    } else {
                        containerView.iv_func_auth?.visibility = View.GONE
                        containerView.iv_paint_color?.visibility = View.GONE
                    }
                }
            })
        }
    }

    // This is called only from unbind(true). It re-requests stage auth for uid without passing a
    // callback.
    private fun unregisterUserAuth(uid: String?) {
        if (uid != null) {
            viewModel?.funcAuthManager?.requestFuncAuth(uid, "stage")
        }
    }

    private fun resetStageViews() {
        showAudioViews()
        hideCameraViews()
    }

    private fun showAudioViews() {
        containerView.volume_line.visibility = View.VISIBLE
        containerView.iv_no_audio_authorization.visibility = View.GONE
    }

    private fun hideCameraViews() {
        containerView.fl_close_camera.visibility = View.GONE
        containerView.iv_default_head.visibility = View.GONE
    }

    // Does nothing unless the bound user is top-stage. hasAudioAuth is -1 when there is no
    // microphone state, 0 when it lacks auth and 1 when it has auth. Only 0 can trigger the
    // combined no-auth camera view.
    private fun applyAuthState(micState: UserMicrophoneState?, cameraState: UserCameraState?) {
        val userStageStatus = userInfoWrapper?.userStageInfo?.status
        if (userStageStatus != UserStageStatus.UserStageStatusOnTopStage) {
            return
        }

        var hasAudioAuth = -1
        if (micState != null) {
            showAudioViews()
            hasAudioAuth = if (micState.has_auth) 1 else 0
            // When the microphone is enabled on the server, the level bar is shown active whether
            // or not has_auth is set.
            if (micState.isMicrophoneEnabledOnServer()) {
                containerView.volume_line.setEnable(true)
                containerView.volume_line.visibility = View.VISIBLE
                containerView.iv_no_audio_authorization.visibility = View.GONE
            } else {
                containerView.volume_line.setEnable(false)
                if (micState.has_auth) {
                    containerView.volume_line.visibility = View.VISIBLE
                    containerView.iv_no_audio_authorization.visibility = View.GONE
                } else {
                    containerView.volume_line.visibility = View.GONE
                    // The no-audio icon appears only when neither func-auth badge is visible,
                    // matching the rule in the auth callback.
                    if (containerView.iv_func_auth?.visibility != View.VISIBLE
                        && containerView.iv_paint_color?.visibility != View.VISIBLE
                    ) {
                        containerView.iv_no_audio_authorization.visibility = View.VISIBLE
                    }
                }
            }
        }

        if (cameraState != null) {
            // Clears the closed-camera frame and the default head before choosing a state, so a
            // previous bind's placeholder does not remain.
            hideCameraViews()
            val hasCameraAuth = cameraState.has_auth
            // Example: the microphone lacks auth and is disabled, and the camera lacks auth. The
            // level bar and the no-audio icon are hidden, and the closed-camera frame shows the
            // no-auth image together with the camera-auth icon.
            if (hasAudioAuth == 0 && !hasCameraAuth) {
                containerView.volume_line.visibility = View.GONE
                containerView.fl_close_camera.visibility = View.VISIBLE
                containerView.iv_camera_auth.visibility = View.VISIBLE
                containerView.iv_close_camera.setImageResource(R.drawable.ic_rtc_no_auth)
                containerView.iv_no_audio_authorization.visibility = View.GONE
            } else {
                // Otherwise, the closed-camera frame is visible only while the camera is disabled
                // on the server. The camera-auth icon is visible whenever has_auth is false,
                // whatever the server state.
                containerView.iv_close_camera.setImageResource(R.drawable.icon_close_camera)
                if (cameraState.isCameraEnabledOnServer()) {
                    containerView.fl_close_camera.visibility = View.GONE
                    if (hasCameraAuth == true) {
                        containerView.iv_camera_auth.visibility = View.GONE
                    } else {
                        containerView.iv_camera_auth.visibility = View.VISIBLE
                    }
                } else {
                    containerView.fl_close_camera.visibility = View.VISIBLE
                    if (hasCameraAuth == true) {
                        containerView.iv_camera_auth.visibility = View.GONE
                    } else {
                        containerView.iv_camera_auth.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    // Called with false from bind and also through DestroyListener. It fetches each LiveData again
    // by the stored uid and removes the matching observer. It does nothing when no user was ever
    // bound, and it leaves userId and the observer fields set.
    override fun unbind(unregisterAuth: Boolean) {
        userId?.let { uid ->
            textureObserver?.let {
                viewModel?.run {
                    apertureProvider?.getTextureViewByUid(
                        uid,
                        false,
                        IPlaybackVideoProvider.VideoTag.VidSourceTagStage
                    )
                        ?.removeObserver(it)
                }
            }
            videoClosedObserver?.let {
                viewModel?.run {
                    apertureProvider?.isCameraOpened(uid)?.removeObserver(it)
                }
            }

            volumeObserver?.let {
                viewModel?.run {
                    apertureProvider?.getUserNetworkLevel(uid)?.removeObserver(it)
                }
            }
            // The stage auth registration is released only when the caller asks, so ordinary
            // rebinding keeps it.
            if (unregisterAuth) {
                unregisterUserAuth(uid)
            }
            userInfoManager.getUserInfo(uid).run {
                nameObserver?.let { getNicknameLiveData().removeObserver(it) }
                statusObserver?.let { getStudentStatusLiveData().removeObserver(it) }
                apertureObserver?.let { getRotateInfoLiveData().removeObserver(it) }
            }
        }
    }

    // The badge is made visible first. It then springs up from 12dp below its place over 340 ms
    // while fading in over 120 ms, with both animations running together.
    private fun showHandUpAnimation() {
        containerView.ivHandUp.visibility = View.VISIBLE
        val offsetY = UIUtils.dip2Px(containerView.ivHandUp.context, 12f)
        val animation = ObjectAnimator.ofFloat(containerView.ivHandUp, "translationY", offsetY, 0f)
            .apply {
                interpolator = SpringInterpolator(1.09f)
                duration = 340
            }
        val alphaAnimation = ObjectAnimator.ofFloat(containerView.ivHandUp, "alpha", 0f, 1f)
            .apply {
                interpolator = LinearInterpolator()
                duration = 120
            }

        AnimatorSet().apply {
            playTogether(animation, alphaAnimation)
            start()
        }
    }

    // This is the reverse of the show animation. The badge slides down and fades out, and it is
    // set to GONE only once the whole set ends, so it stays laid out while it fades.
    private fun hideHandUpAnimation() {
        val offsetY = UIUtils.dip2Px(containerView.ivHandUp.context, 12f)
        val animation = ObjectAnimator.ofFloat(containerView.ivHandUp, "translationY", 0f, offsetY)
            .apply {
                interpolator = SpringInterpolator(1.09f)
                duration = 340
            }
        val alphaAnimation = ObjectAnimator.ofFloat(containerView.ivHandUp, "alpha", 1f, 0f)
            .apply {
                interpolator = LinearInterpolator()
                duration = 120
            }

        AnimatorSet().apply {
            playTogether(animation, alphaAnimation)
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    containerView.ivHandUp.visibility = View.GONE
                }
            })
            start()
        }
    }
}
