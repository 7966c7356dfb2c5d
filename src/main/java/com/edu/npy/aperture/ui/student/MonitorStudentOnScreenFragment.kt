package com.edu.npy.aperture.ui.student

import android.content.Context
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.user.api.UserInfoEntity
import com.edu.npy.aperture.ui.R
import com.edu.npy.aperture.ui.utils.removeFromParent
import com.edu.npy.aperture.ui.utils.updateMicView
import edu.drariza.common.UserAuditStatus
import edu.drariza.common.UserMicrophoneState

public class MonitorStudentOnScreenFragment : StudentOnScreenFragment() {
    /**
     * Both sources are observed, so the label follows whichever of the two changes.
     */
    override fun registerUsernameObserver(uid: String, owner: LifecycleOwner, block: (String) -> Unit) {
        viewModel.playbackProvider.getUserName(uid).observe(owner, Observer<String> {
            // a non-empty real name takes precedence over the user name
            val name = viewModel.playbackProvider.getRealName(uid).value
            val realName = if (name.isNullOrEmpty()) it else name
            block(realName)
        })
        viewModel.playbackProvider.getRealName(uid).observe(owner, Observer<String> {
            // An empty real name is skipped so it never overwrites a user name already shown.
            if (it.isNotEmpty()) {
                block(it)
            }
        })
    }

    override fun showMicError(mic: TextView, micImg: ImageView, isMicForbidden: Boolean, ctx: Context, micState: UserMicrophoneState?): Unit {
        // A null state or a null device_exist counts as present and shows the not-authorized text.
        // Only an explicit false shows not-exist.
        if (micState?.device_exist != false) {
            mic.setText(getString(R.string.status_mic_error_not_auth))
        } else {
            mic.setText(getString(R.string.status_mic_error_not_exist))
        }
        updateMicView(mic, micImg, isMicForbidden, ctx, false, micState?.has_auth)
        return
    }

    /**
     * Pending looks exactly like loading. It also detaches the stage video when the audit passed
     * or the user is forbidden.
     */
    override fun showPendingStatus(view: TextureView?, statusText: TextView): Unit {
        showLoadingStatus(view, statusText)
        return
    }

    override fun showCameraError(view: TextureView?, statusText: TextView): Unit {
        // The drawable is loaded once and cached on the fragment.
        if (cameraErrorDrawable == null) {
            cameraErrorDrawable = resources.getDrawable(R.drawable.ic_camera_error)
        }
        statusText.setCompoundDrawablesWithIntrinsicBounds(cameraErrorDrawable, null, null, null)
        // The stage video is detached and the texture view hidden only when a camera state is
        // known. Otherwise only the generic error text is set.
        if (apertureInfo != null && apertureInfo?.cameraState != null) {
            // Elvis binds tighter than ==, so a null device_exist counts as true. Not-exist shows
            // only for an explicit false.
            if (apertureInfo?.cameraState?.device_exist ?: true == false) {
                statusText.setText(getString(R.string.status_camera_error_not_exist))
            } else {
                statusText.setText(getString(R.string.status_camera_error_not_auth))
            }
            (viewModel.playbackProvider.getVideoView(videoControllerLazy(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
                    .value)?.let {
                removeFromParent(it)
            }
            view?.setVisibility(View.INVISIBLE)
            return
        } else {
            statusText.setText(getString(R.string.status_camera_error))
            return
        }
    }

    override fun showLoadingStatus(view: TextureView?, statusText: TextView): Unit {
        if (loadingDrawable == null) {
            loadingDrawable = resources.getDrawable(R.drawable.ic_loading_status_fore)
        }
        statusText.setCompoundDrawablesWithIntrinsicBounds(loadingDrawable, null, null, null)
        // auditPassed is checked before forbidden. Both branches hide the video, while plain
        // loading leaves it in place.
        if (apertureInfo != null && apertureInfo?.auditPassed == true) {
            statusText.setText(getString(R.string.status_out_is_background))
            (viewModel.playbackProvider.getVideoView(videoControllerLazy(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
                    .value)?.let {
                removeFromParent(it)
            }
            view?.setVisibility(View.INVISIBLE)
            return
        } else if (apertureInfo != null && apertureInfo?.forbidden == true) {
            statusText.setText(getString(R.string.status_camera_offline_halfway))
            (viewModel.playbackProvider.getVideoView(videoControllerLazy(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
                    .value)?.let {
                removeFromParent(it)
            }
            view?.setVisibility(View.INVISIBLE)
            return
        } else {
            statusText.setText(getString(R.string.status_out_loading))
            return
        }
    }

    override fun showOfflineStatus(view: TextureView?, statusText: TextView): Unit {
        if (apertureInfo != null && apertureInfo?.forbidden == true) {
            // This is reloaded on every call, not cached, because the same field holds a different
            // image in each branch.
            offlineDrawable = resources.getDrawable(R.drawable.ic_loading_status_fore)
            statusText.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null)
            statusText.setText(getString(R.string.status_camera_offline_halfway))
            (viewModel.playbackProvider.getVideoView(videoControllerLazy(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
                    .value)?.let {
                removeFromParent(it)
            }
            view?.setVisibility(View.INVISIBLE)
            return
        } else {
            offlineDrawable = resources.getDrawable(R.drawable.student_offline)
            statusText.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null)
            statusText.setText(getString(R.string.status_camera_offline))
            return
        }
    }

    override fun isUserAuditInterrupted(auditInfo: UserInfoEntity.RotateApertureInfo): Boolean {
        // Values are compared as integers. A null audit state or status gives false.
        return auditInfo.auditState?.user_audit_status?.value == UserAuditStatus.UserAuditInterrupt.value
    }

    override fun showCqcOffline(statusText: TextView): Unit {
        offlineDrawable = resources.getDrawable(R.drawable.student_offline)
        statusText.setCompoundDrawablesWithIntrinsicBounds(offlineDrawable, null, null, null)
        statusText.setText(getString(R.string.status_cqc_offline))
        return
    }

    override fun onDestroyView(): Unit {
        super.onDestroyView()
        return
    }
}
