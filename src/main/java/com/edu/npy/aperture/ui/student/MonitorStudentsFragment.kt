/*
 * Shows one monitored student in a single tile and switches it between an on-stage placeholder, a
 * loading state, an offline state and a camera-off state each time currentUid is assigned. The
 * currentUid setter drives the layout. It reads status from the inherited viewModel and from the
 * optional MonitorUserStatusListener, so the listener should be set before the uid is assigned.
 * The overridden status hooks choose the tip icon and text from rotateApertureInfo, and they call
 * removeFromParent on the stage TextureView of getUserId(). getUserId() resolves to currentUid, or
 * to the account id when currentUid is blank. Views come from findCachedViewById, and
 * onDestroyView empties its cache.
 */
package com.edu.npy.aperture.ui.student

import android.content.Context
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.user.api.UserInfoEntity
import com.edu.npy.aperture.ui.R
import com.edu.npy.aperture.ui.student.data.ApertureUidProvider
import com.edu.npy.aperture.ui.utils.setMicLevel
import com.edu.npy.aperture.ui.utils.updateMicViewWithTip
import com.edu.npy.aperture.ui.utils.removeFromParent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MonitorStudentsFragment : StudentsFragment() {

    companion object {
        /**
         * Passed to every PatchProxy.proxy call below. Each method returns at once, or returns the
         * proxy's result, whenever that call reports isSupported.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Optional. When it is null, the setter's listener offline check does not count as offline,
     * and the name text becomes null.
     */
    private var userStatusListener: MonitorUserStatusListener? = null
    /**
     * Maps view ids to views in the current hierarchy. findCachedViewById creates it on first use,
     * and onDestroyView empties it so views from a destroyed hierarchy are not handed out.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Every assignment reruns the full layout update, even when the value is the same. The empty
     * default makes getUserId fall back to the account id.
     */
    var currentUid: String = ""
        set(value) {
            // When the proxy reports the call as supported, this returns before
            // ApertureUidProvider.setUid and before the field write.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 12754).isSupported) {
                return
            }
            // The previous uid is kept so its mic level, binding and status can be reset after the
            // new value is stored.
            val oldUid = field
            ApertureUidProvider.setUid(value)
            field = value
            // Only a real change resets the old uid, and this includes the first assignment from
            // the empty default. For example, going from "a" to "b" unbinds "a" and sets its
            // status to "default", while assigning "b" again skips this step.
            if (oldUid != value) {
                val micIcon = findCachedViewById(R.id.iv_mic) as ImageView
                setMicLevel(micIcon, 0, false)
                unbindUser(oldUid)
                viewModel.setUserStatus(oldUid, "default")
            }
            // Off-stage handling runs unless isUserOnStage returns exactly true.
            if (viewModel.isUserOnStage(value) != true) {
                // An offline user gets only the offline icon and text. The visibility of the name,
                // mic and screen views is left as it was.
                if (viewModel.isUserOffline(value)) {
                    // Unlike stageDefaultDrawable, offlineDrawable is reloaded on every pass.
                    offlineDrawable = resources.getDrawable(R.drawable.student_offline)
                    (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView?)?.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null)
                    (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView?)?.setText(getString(R.string.status_cqc_offline))
                } else {
                    // A user who is not removed and whom the listener does not report offline is
                    // treated as still loading. Child 0 is detached if it is a TextureView, the
                    // loading tip is shown, and clearAll plus the early return mean the name and
                    // mic views are not refreshed.
                    if (!viewModel.isUserRemoved(value) && userStatusListener?.isUserOffline(value) != true) {
                        if (hasVideoOnScreen()) {
                            // The as? cast leaves child 0 in place when it is not a TextureView.
                            val defaultScreen = findCachedViewById(R.id.rl_default_screen) as RelativeLayout
                            (defaultScreen[0] as? TextureView)?.removeFromParent()
                        }
                        (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView?)?.setText(getString(R.string.status_out_loading))
                        (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView?)?.visibility = View.VISIBLE
                        clearAll()
                        return
                    }
                    // Reached for removed users and for users the listener reports offline. Here
                    // any video is hidden with INVISIBLE rather than detached.
                    if (hasVideoOnScreen()) {
                        (findCachedViewById(R.id.rl_default_screen) as RelativeLayout)[0].visibility = View.INVISIBLE
                    }
                    // A camera that went off halfway gets the loading icon with its own text.
                    // Otherwise the offline icon and the camera-offline text are used.
                    if (viewModel.isCameraHalfway(value)) {
                        offlineDrawable = resources.getDrawable(R.drawable.ic_loading_status_fore)
                        (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView?)?.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null)
                        (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView?)?.setText(getString(R.string.status_camera_offline_halfway))
                    } else {
                        offlineDrawable = resources.getDrawable(R.drawable.student_offline)
                        (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView?)?.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null)
                        (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView?)?.setText(getString(R.string.status_camera_offline))
                    }
                    (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView?)?.visibility = View.VISIBLE
                    (findCachedViewById(R.id.rl_default_screen) as RelativeLayout).visibility = View.VISIBLE
                    (findCachedViewById(R.id.rlNameContainer) as RelativeLayout?)?.visibility = View.VISIBLE
                    (findCachedViewById(R.id.tv_name) as TextView).visibility = View.VISIBLE
                    (findCachedViewById(R.id.iv_mic) as ImageView).visibility = View.VISIBLE
                    (findCachedViewById(R.id.tv_name) as TextView).text = userStatusListener?.getUserName(value)
                    // The listener's name is only a first value. This observer keeps the name
                    // updated while viewLifecycleOwner lives, and each assignment registers
                    // another observer pair.
                    this.registerUsernameObserver(value, this.viewLifecycleOwner) {
                        (findCachedViewById(R.id.tv_name) as TextView).text = it
                    }
                }
            } else {
                (findCachedViewById(R.id.rl_default_screen) as RelativeLayout).visibility = View.VISIBLE
                // On stage, the tile is a placeholder: any video child is hidden, the name views
                // are GONE, and the tip uses the stage icon with the out-screen text.
                if (hasVideoOnScreen()) {
                    (findCachedViewById(R.id.rl_default_screen) as RelativeLayout)[0].visibility = View.INVISIBLE
                }
                (findCachedViewById(R.id.rlNameContainer) as RelativeLayout?)?.visibility = View.GONE
                (findCachedViewById(R.id.tv_name) as TextView).visibility = View.GONE
                // Loaded only the first time, then reused on later passes.
                if (stageDefaultDrawable == null) {
                    stageDefaultDrawable = resources.getDrawable(R.drawable.ic_stage_default)
                }
                (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView).setCompoundDrawablesWithIntrinsicBounds(stageDefaultDrawable, null, null, null)
                (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView).visibility = View.VISIBLE
                (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView).setText(getString(R.string.status_out_screen))
                val errorNote = findCachedViewById(R.id.mic_detect_err_note) as TextView
                val micIcon = findCachedViewById(R.id.iv_mic) as ImageView
                // Fills the error note from the uid's mic permission and rotate info, even though
                // iv_mic is set to GONE right after.
                updateMicState(errorNote, micIcon, viewModel.isMicAllowed(value), context, viewModel.getRotateApertureInfo(value))
                (findCachedViewById(R.id.iv_mic) as ImageView).visibility = View.GONE
            }
        }

    /**
     * The setter reads the listener only while an assignment runs, so a new listener takes effect
     * on the next assignment of currentUid.
     */
    fun setMonitorUserStatusListener(listener: MonitorUserStatusListener?) {
        userStatusListener = listener
    }

    /**
     * Two observers feed block. A name update uses the current remark when it is non-empty, and
     * the name otherwise. A remark update passes only non-empty values. For example, name "A" with
     * an empty remark gives "A". A remark "B" then replaces it, and clearing the remark keeps "B"
     * until the name changes again.
     */
    override fun registerUsernameObserver(uid: String, owner: LifecycleOwner, block: (String) -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(uid, owner, block), this, patchRedirect, false, 12752).isSupported) {
            return
        }
        viewModel.liveDataHolder.nameLiveData(uid).observe(owner, Observer {
            val actName = viewModel.liveDataHolder.remarkLiveData(uid).value
            val realName = if (actName.isNullOrEmpty()) it else actName
            block(realName)
        })
        viewModel.liveDataHolder.remarkLiveData(uid).observe(owner, Observer {
            if (it.isNotEmpty()) {
                block(it)
            }
        })
    }

    /**
     * A blank currentUid, meaning empty or whitespace, falls back to the signed-in account id from
     * ClassroomConfig. The stream lookups in the status hooks use this id.
     */
    override fun getUserId(): String {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 12753)
        return if (patchRedirectResult.isSupported) {
            patchRedirectResult.result as String
        } else if (currentUid.isBlank()) {
            ClassroomConfig.instance.accountInfo.userIdProvider()
        } else {
            currentUid
        }
    }

    /**
     * Out-screen-only depends solely on audio. It is true only when audioAllowed equals false.
     */
    override fun isOutScreenOnly(info: UserInfoEntity.RotateApertureInfo): Boolean {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(info), this, patchRedirect, false, 12755)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        return info.audioAllowed == false
    }

    /**
     * The note text comes from microphoneState. An existing device means permission is missing,
     * and no device means the device was not found. Without microphoneState the text is left
     * unchanged. The cached iv_mic is the icon passed to updateMicViewWithTip, together with
     * has_auth.
     */
    override fun updateMicState(textView: TextView, imageView: ImageView, audioAllowed: Boolean, context: Context?, info: UserInfoEntity.RotateApertureInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(textView, imageView, audioAllowed, context, info), this, patchRedirect, false, 12756).isSupported) {
            return
        }
        info.microphoneState?.let {
            if (it.device_exist) {
                textView.text = getString(R.string.status_mic_error_not_auth)
            } else {
                textView.text = getString(R.string.status_mic_error_not_exist)
            }
        }
        val iconMic: ImageView = findCachedViewById(R.id.iv_mic) as ImageView
        updateMicViewWithTip(textView, iconMic, audioAllowed, context, state = info.microphoneState?.has_auth)
    }

    /**
     * When cameraState is present, the text distinguishes a missing device from missing
     * permission, and the stage stream's TextureView is detached. Without rotateApertureInfo or
     * cameraState, the generic camera-error text is shown and the video is kept.
     */
    override fun showCameraErrorStatus(outScreenTips: TextView) {
        if (PatchProxy.proxy(arrayOf<Any>(outScreenTips), this, patchRedirect, false, 12757).isSupported) {
            return
        }
        // The drawable is loaded on the first call and reused after that.
        if (cameraErrorDrawable == null) {
            cameraErrorDrawable = resources.getDrawable(R.drawable.ic_camera_error)
        }
        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(cameraErrorDrawable, null, null, null)
        if (rotateApertureInfo != null) {
            rotateApertureInfo?.let { info ->
                info.cameraState?.let {
                    if (!it.device_exist) {
                        outScreenTips.text = getString(R.string.status_camera_error_not_exist)
                    } else {
                        outScreenTips.text = getString(R.string.status_camera_error_not_auth)
                    }
                    val textureView = viewModel.liveDataHolder.streamLiveData(getUserId(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage).value
                    textureView?.removeFromParent()
                    return
                }
            }
        }
        outScreenTips.text = getString(R.string.status_camera_error)
    }

    /**
     * Order matters here. auditPassed is checked before forbidden, so info with both flags true
     * shows the background text. Either flag detaches the stage video. Otherwise the plain loading
     * text is shown and the video stays.
     */
    override fun showLoadingStatus(outScreenTips: TextView) {
        if (PatchProxy.proxy(arrayOf<Any>(outScreenTips), this, patchRedirect, false, 12758).isSupported) {
            return
        }
        if (loadingDrawable == null) {
            loadingDrawable = resources.getDrawable(R.drawable.ic_loading_status_fore)
        }
        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(loadingDrawable, null, null, null)
        if (rotateApertureInfo != null) {
            rotateApertureInfo?.let { info ->
                if (info.auditPassed == true) {
                    outScreenTips.text = getString(R.string.status_out_is_background)
                    val textureView = viewModel.liveDataHolder.streamLiveData(getUserId(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage).value
                    textureView?.removeFromParent()
                    return
                } else if (info.forbidden == true) {
                    outScreenTips.text = getString(R.string.status_camera_offline_halfway)
                    val textureView = viewModel.liveDataHolder.streamLiveData(getUserId(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage).value
                    textureView?.removeFromParent()
                    return
                }
            }
        }
        outScreenTips.text = getString(R.string.status_out_loading)
    }

    /**
     * Acts only when currentUid is offline, and it writes to the cached tv_out_screen_tips_default
     * view. For a user who is not offline, nothing changes.
     */
    override fun showOfflineStatus(outScreenTips: TextView) {
        if (PatchProxy.proxy(arrayOf<Any>(outScreenTips), this, patchRedirect, false, 12759).isSupported) {
            return
        }
        if (viewModel.isUserOffline(currentUid)) {
            offlineDrawable = resources.getDrawable(R.drawable.student_offline)
            (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView?)?.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null)
            (findCachedViewById(R.id.tv_out_screen_tips_default) as TextView?)?.setText(getString(R.string.status_cqc_offline))
            val textureView = viewModel.liveDataHolder.streamLiveData(getUserId(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage).value
            textureView?.removeFromParent()
        }
    }

    /**
     * forbidden == true gets the loading icon and the halfway text, and the stage video is
     * detached. Every other case, including null info, gets the offline icon and camera-offline
     * text, and the video stays in place.
     */
    override fun showCameraOfflineStatus(outScreenTips: TextView) {
        if (PatchProxy.proxy(arrayOf<Any>(outScreenTips), this, patchRedirect, false, 12760).isSupported) {
            return
        }
        if (rotateApertureInfo != null) {
            val info = rotateApertureInfo
            if (info?.forbidden == true) {
                offlineDrawable = resources.getDrawable(R.drawable.ic_loading_status_fore)
                outScreenTips.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null)
                outScreenTips.text = getString(R.string.status_camera_offline_halfway)
                val textureView = viewModel.liveDataHolder.streamLiveData(getUserId(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage).value
                textureView?.removeFromParent()
                return
            }
        }
        offlineDrawable = resources.getDrawable(R.drawable.student_offline)
        outScreenTips.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null)
        outScreenTips.text = getString(R.string.status_camera_offline)
    }

    // Looks up views of the fragment's layout, keeping them until the view is destroyed.
    override fun findCachedViewById(id: Int): View? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(id), this, patchRedirect, false, 12761)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as View?
        }
        // The map is created on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        // A cached null is looked up again on each call, so an id missing at first is found once
        // its view exists.
        if (view == null) {
            // With no root view, before the view is created or after it is destroyed, this returns
            // null and caches nothing.
            val rootView = getView() ?: return null
            view = rootView.findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view
    }

    override fun clearFindViewByIdCache() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 12762).isSupported) {
            return
        }
        viewCache?.clear()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 12763).isSupported) {
            return
        }
        super.onDestroyView()
        // Clearing after super.onDestroyView makes later lookups query the next view hierarchy
        // instead of returning stale views.
        clearFindViewByIdCache()
    }
}
