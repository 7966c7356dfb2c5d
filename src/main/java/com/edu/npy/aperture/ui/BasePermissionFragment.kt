/*
 * Keeps track of whether the camera, microphone and audio-settings permissions are granted for a
 * classroom screen, asks for the missing ones and shows a dialog that leads to the system
 * settings. checkPermissionState runs at view creation, when the equipment LiveData reports
 * enabled media without permission, and on resume after the settings dialog was used. It fills the
 * three flags, reports camera and mic to onPermissionStateChanged, and calls requestPermissions
 * unless permissionTipShown is set. onRequestPermissionsResult rereads the grants, may show the
 * dialog, and forwards the results to PermissionsManager. Both lateinit fields must be set before
 * onViewCreated.
 */
package com.edu.npy.aperture.ui

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.permission.PermissionUtils
import com.edu.classroom.base.permission.PermissionsManager
import com.edu.classroom.base.permission.PermissionsResultAction
import com.edu.classroom.core.Scene
import com.edu.classroom.log.ApertureLog
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.classroom.user.api.hasCameraPermission
import com.edu.classroom.user.api.hasMicrophonePermission
import com.edu.room.base.anim.ClassroomPrefs
import com.edu.room.base.widget.CommonInfoDialog
import edu.drariza.common.ClientType
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserMicrophoneState

/**
 * @desc 权限申请Fragment
 */
open class BasePermissionFragment : Fragment() {
    lateinit var clientType: ClientType
    lateinit var userInfoManager: IUserInfoManager
    /**
     * Last equipment state seen, null until the first LiveData emission; in playback or for
     * supervisors its has_auth supplies the permission flags.
     */
    private var cameraState: UserCameraState? = null
    private var microphoneState: UserMicrophoneState? = null
    private var hasAudioPermission: Boolean = false
    private var hasCameraPermission: Boolean = false
    private var hasAudioSettingsPermission: Boolean = false
    /**
     * While true, checkPermissionState does not ask the system again; the PermissionsResultAction
     * callbacks clear it.
     */
    private var permissionTipShown: Boolean = false
    /**
     * Set when the dialog's apply button opens settings; onResume then rechecks once.
     */
    private var needCheckOnResume: Boolean = false
    /**
     * Forces the dialog in onRequestPermissionsResult even when the stored room matches the
     * current one, and is cleared once used.
     */
    private var tipPending = false
    private val permissionRequestCode = 100
    /**
     * Lazy, so it is built on first use with activity!!, which throws if the fragment is not
     * attached at that moment.
     */
    val permissionCustomDialog: CommonInfoDialog by lazy {
        CommonInfoDialog(activity!!, 8)
    }

    fun getPermissionRequestCode() = permissionRequestCode
    fun hasAudioPermission() = hasAudioPermission
    fun isCameraPermitted() = hasCameraPermission
    fun isAudioSettingsPermitted() = hasAudioSettingsPermission
    fun setPermissionTipShown(permissionTipShown: Boolean) {
        this.permissionTipShown = permissionTipShown
    }

    fun setNeedCheckOnResume(needCheckOnResume: Boolean) {
        this.needCheckOnResume = needCheckOnResume
    }

    fun setTipPending(tipPending: Boolean) {
        this.tipPending = tipPending
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isNotSupervisorClient()) {
            checkPermissionState()
            userInfoManager.getEquipmentInfoLiveData().observe(viewLifecycleOwner, Observer {
                // Skips emissions equal to the last one; the first emission always passes because
                // both fields start null.
                if (cameraState != null && cameraState == it.cameraState && microphoneState != null && microphoneState == it.audioState) {
                    return@Observer
                }
                cameraState = it.cameraState
                microphoneState = it.audioState
                // && binds tighter than ||, so this reads (video push on and camera denied locally
                // or by the state) or (audio push on and mic or audio settings denied). Example:
                // enable_push_audio true with hasAudioPermission false rechecks even if the camera
                // is fine.
                if (cameraState?.enable_push_video == true
                    && (!isCameraPermitted() || cameraState?.hasCameraPermission() == false)
                    || microphoneState?.enable_push_audio == true
                    && (!hasAudioPermission() || !isAudioSettingsPermitted() || microphoneState?.hasMicrophonePermission() == false)
                ) {
                    checkPermissionState()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        if (needCheckOnResume) {
            checkPermissionState()
        }
        // Cleared in every case, so one visit to settings gives at most one recheck.
        needCheckOnResume = false
    }

    fun isNotSupervisorClient() = clientType != ClientType.ClientTypeSupervisor

    open fun checkPermissionState() {
        // Does nothing while detached, leaving the flags unchanged.
        context?.let {
            // System checks apply only to live, non-supervisor use; otherwise the equipment state
            // decides, and an unknown state counts as granted, so it never triggers a request.
            if (ClassroomConfig.get().scene != Scene.Playback.toString() && clientType != ClientType.ClientTypeSupervisor) {
                hasAudioPermission = ContextCompat.checkSelfPermission(it, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                hasCameraPermission = ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                hasAudioSettingsPermission = ContextCompat.checkSelfPermission(it, Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED
                PermissionUtils.updateAllAuth()
            } else {
                hasAudioPermission = microphoneState?.has_auth ?: true
                // The microphone state carries a single auth value, so audio settings mirror it.
                hasAudioSettingsPermission = hasAudioPermission
                hasCameraPermission = cameraState?.has_auth ?: true
            }
            // Called on every check, even without a change, unlike onRequestPermissionsResult.
            onPermissionStateChanged(hasCameraPermission, hasAudioPermission)
            if (hasAudioPermission && hasCameraPermission && hasAudioSettingsPermission) {
                ApertureLog.info("all permission valid start publish")
            } else {
                ApertureLog.info("no full permission hasMic : $hasAudioPermission    hasCamera : $hasCameraPermission   hasMicSetting $hasAudioSettingsPermission  hasShowPermission $permissionTipShown")
                if (!permissionTipShown) {
                    // Set before requesting, so a check that runs while the request is open does
                    // not ask again.
                    permissionTipShown = true
                    requestPermissions()
                }
            }
        }
    }

    fun requestPermissions() {
        // Same guard as checkPermissionState; only permissions whose flag is false are listed.
        if (ClassroomConfig.get().scene != Scene.Playback.toString() && clientType != ClientType.ClientTypeSupervisor) {
            val permissionList = ArrayList<String>();
            if (!hasCameraPermission) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (!hasAudioPermission) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (!hasAudioSettingsPermission) {
                permissionList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }
            val permissionManager = PermissionsManager.getInstance()
            permissionManager.requestPermissions(this, permissionList.toTypedArray<String>(), object : PermissionsResultAction() {
                override fun onGranted() {
                    // Both outcomes clear the flag, so the next check that finds a gap asks again.
                    setPermissionTipShown(false)
                }

                override fun onDenied(permission: String) {
                    setPermissionTipShown(false)
                }
            })
        }
    }

    /**
     * requestCode and grantResults are not used for the flags; each permission is reread from the
     * system.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        context?.let {
            val hasAudio = ContextCompat.checkSelfPermission(it, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            val hasCamera = ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            val hasAS = ContextCompat.checkSelfPermission(it, Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED
            // Compared before the fields are overwritten, so only a camera or mic change is
            // reported; an audio-settings change is not.
            if (hasCameraPermission != hasCamera || hasAudioPermission != hasAudio) {
                onPermissionStateChanged(hasCamera, hasAudio)
            }
            hasCameraPermission = hasCamera
            hasAudioPermission = hasAudio
            hasAudioSettingsPermission = hasAS

            val currentRoomId = ClassroomConfig.get().roomId
            // "default" is used when nothing is stored. Example: stored "r1", current "r2" shows
            // the dialog, and onShow then stores "r2", so later results in that room skip it
            // unless tipPending is set.
            val lastRoomId = ClassroomPrefs.getPreferences(activity!!.applicationContext).getString("last_permission_tip_roomId", "default")
            if (tipPending || currentRoomId != lastRoomId) {
                tipPending = false
                // Both denied or both granted keep the combined text; only mic denied picks the
                // mic text; only camera denied picks the camera text.
                var permissionTip = getString(R.string.class_permission_camera_mic_tip)
                if (!hasAudio && hasCamera) {
                    permissionTip = getString(R.string.class_permission_mic_tip)
                } else if (!hasCamera && hasAudio) {
                    permissionTip = getString(R.string.class_permission_camera_tip)
                }

                showPermissionDialog(permissionTip)
                // The dialog is handed over only in this branch; the other branch passes null.
                PermissionsManager.getInstance().notifyPermissionsChange(activity!!, permissionCustomDialog, permissions, grantResults)
            } else {
                PermissionsManager.getInstance().notifyPermissionsChange(activity!!, null, permissions, grantResults)
            }
            PermissionUtils.updateAllAuth()
            if (hasAudio && hasCamera && hasAS) {
                ApertureLog.info("all permission valid start publish")
            } else {
                ApertureLog.info("no full permission hasMic : $hasAudio    hasCamera : $hasCamera   hasMicSetting $hasAS")
            }
        }
    }

    /**
     * c becomes the title; the listeners are replaced on each call.
     */
    private fun showPermissionDialog(c: String) {
        permissionCustomDialog.setOnApplyClick {
            permissionCustomDialog.dismiss()
            // Set before leaving for settings so onResume rechecks on return.
            needCheckOnResume = true
            activity?.apply {
                PermissionsManager.getInstance().openPermissionSettings(this@apply)
            }
        }
        permissionCustomDialog.setOnCancelClick {
            permissionCustomDialog.dismiss()
        }
        permissionCustomDialog.setTitleText(c)
        permissionCustomDialog.setHintText("")
        permissionCustomDialog.setApplyText("去授权")
        permissionCustomDialog.setCancelText("稍后再说")
        permissionCustomDialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface?) {
                // The room is stored only when the dialog actually appears, not when it is merely
                // configured.
                activity?.apply {
                    // remember the room in which the permission tip was last shown
                    ClassroomPrefs.getPreferences(applicationContext).edit().putString("last_permission_tip_roomId", ClassroomConfig.get().roomId).apply()
                }
            }
        })
    }

    /**
     * Does nothing by default; override it to react to camera or mic changes.
     */
    open fun onPermissionStateChanged(hasCamera: Boolean, hasAudio: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
