/*
 * Customizes how a student's on-screen tile shows the display name, the mic and camera status
 * texts and icons, and when the video is hidden. Most camera hooks read getRotateInfo(). In its
 * blocking states they detach the stage stream view for the uid from ApertureUidProvider and make
 * the TextureView invisible; in other states they leave the view alone. The name shown comes from
 * two LiveData sources whose observers feed the same callback.
 */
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
import com.edu.npy.aperture.ui.utils.updateMicIcon
import com.edu.npy.aperture.ui.student.data.ApertureUidProvider
import edu.drariza.common.UserAuditStatus
import edu.drariza.common.UserMicrophoneState

public class MonitorStudentOnScreenFragment : StudentOnScreenFragment() {
    override fun registerUsernameObserver(uid: String, owner: LifecycleOwner, block: (String) -> Unit) {
        viewModel.liveDataHolder.nameLiveData(uid).observe(owner, Observer<String> {
            // a non-empty real name takes precedence over the user name
            val name = viewModel.liveDataHolder.remarkLiveData(uid).value
            val realName = if (name.isNullOrEmpty()) it else name
            block(realName)
        })
        // Empty remarks are skipped here, so clearing a remark leaves the old text on screen until
        // the name changes again.
        viewModel.liveDataHolder.remarkLiveData(uid).observe(owner, Observer<String> {
            if (it.isNotEmpty()) {
                block(it)
            }
        })
    }

    override fun updateMicView(mic: TextView, micImg: ImageView, enable: Boolean, ctx: Context?, micState: UserMicrophoneState?): Unit {
        // Only a device_exist that is explicitly false gives the not-exist text. A null state or a
        // null flag falls through to the not-authorized text.
        if (micState?.device_exist != false) {
            mic.setText(getString(R.string.status_mic_error_not_auth))
        } else {
            mic.setText(getString(R.string.status_mic_error_not_exist))
        }
        updateMicIcon(micImg, enable, ctx, hasAuth = micState?.has_auth)
        return
    }

    override fun showVideoLoading(view: TextureView?, statusText: TextView): Unit {
        // Video loading uses the same rules and visuals as camera loading.
        showCameraLoading(view, statusText)
        return
    }

    override fun showCameraError(view: TextureView?, statusText: TextView): Unit {
        // The error drawable is loaded once and then reused on later calls.
        if (getCameraErrorDrawable() == null) {
            setCameraErrorDrawable(resources.getDrawable(R.drawable.ic_camera_error))
        }
        statusText.setCompoundDrawablesWithIntrinsicBounds(getCameraErrorDrawable(), null, null, null)
        // The cause is reported only when rotate info carries a camera state, and in that case the
        // video is also taken down.
        if (getRotateInfo() != null && getRotateInfo()?.cameraState != null) {
            // The elvis operator binds tighter than ==, so a missing device_exist counts as true
            // and selects the not-authorized text.
            if (getRotateInfo()?.cameraState?.device_exist ?: true == false) {
                statusText.setText(getString(R.string.status_camera_error_not_exist))
            } else {
                statusText.setText(getString(R.string.status_camera_error_not_auth))
            }
            (viewModel.liveDataHolder.streamLiveData(ApertureUidProvider.resolveUid(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
                    .value)?.let {
                // Detaches the current stage stream view for the resolved uid, if one exists.
                it.removeFromParent()
            }
            view?.setVisibility(View.INVISIBLE)
            return
        } else {
            // Without a camera state the tile shows a generic error, and the TextureView keeps its
            // visibility.
            statusText.setText(getString(R.string.status_camera_error))
            return
        }
    }

    override fun showCameraLoading(view: TextureView?, statusText: TextView): Unit {
        if (getCameraLoadingDrawable() == null) {
            setCameraLoadingDrawable(resources.getDrawable(R.drawable.ic_loading_status_fore))
        }
        statusText.setCompoundDrawablesWithIntrinsicBounds(getCameraLoadingDrawable(), null, null, null)
        // auditPassed is checked before forbidden, so the background text wins when both hold.
        if (getRotateInfo() != null && getRotateInfo()?.auditPassed == true) {
            statusText.setText(getString(R.string.status_out_is_background))
            (viewModel.liveDataHolder.streamLiveData(ApertureUidProvider.resolveUid(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
                    .value)?.let {
                it.removeFromParent()
            }
            view?.setVisibility(View.INVISIBLE)
            return
        } else if (getRotateInfo() != null && getRotateInfo()?.forbidden == true) {
            statusText.setText(getString(R.string.status_camera_offline_halfway))
            (viewModel.liveDataHolder.streamLiveData(ApertureUidProvider.resolveUid(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
                    .value)?.let {
                it.removeFromParent()
            }
            view?.setVisibility(View.INVISIBLE)
            return
        } else {
            // When neither flag is set, the tile shows plain loading and the video view is left as
            // it is.
            statusText.setText(getString(R.string.status_out_loading))
            return
        }
    }

    override fun showCameraOffline(view: TextureView?, statusText: TextView): Unit {
        if (getRotateInfo() != null && getRotateInfo()?.forbidden == true) {
            // Unlike the error and loading drawables, the offline drawable is reloaded on every
            // call, switching between the loading and offline icons by forbidden.
            setOfflineDrawable(resources.getDrawable(R.drawable.ic_loading_status_fore))
            statusText.setCompoundDrawablesWithIntrinsicBounds(getOfflineDrawable(), null, null, null)
            statusText.setText(getString(R.string.status_camera_offline_halfway))
            (viewModel.liveDataHolder.streamLiveData(ApertureUidProvider.resolveUid(), false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
                    .value)?.let {
                it.removeFromParent()
            }
            view?.setVisibility(View.INVISIBLE)
            return
        } else {
            // In the plain offline case the TextureView is left untouched.
            setOfflineDrawable(resources.getDrawable(R.drawable.student_offline))
            statusText.setCompoundDrawablesWithIntrinsicBounds(getOfflineDrawable(), null, null, null)
            statusText.setText(getString(R.string.status_camera_offline))
            return
        }
    }

    override fun isHandUpShown(auditInfo: UserInfoEntity.RotateApertureInfo): Boolean {
        // A null audit state or status compares unequal, so this returns true only for
        // UserAuditInterrupt.
        return auditInfo.auditState?.user_audit_status?.value == UserAuditStatus.UserAuditInterrupt.value
    }

    override fun setStageTipVisibility(statusText: TextView): Unit {
        // Sets the offline icon and text unconditionally; the visibility of the text view is not
        // changed here.
        setOfflineDrawable(resources.getDrawable(R.drawable.student_offline))
        statusText.setCompoundDrawablesWithIntrinsicBounds(getOfflineDrawable(), null, null, null)
        statusText.setText(getString(R.string.status_cqc_offline))
        return
    }

    override fun onDestroyView(): Unit {
        // Adds nothing beyond the base teardown.
        super.onDestroyView()
        return
    }
}
