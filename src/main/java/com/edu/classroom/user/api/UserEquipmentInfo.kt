/*
 * Holds one user's microphone, camera, beauty mode and publish room id, and mirrors each into its
 * own LiveData. Each property setter pushes a value to its LiveData only when the new value
 * differs by equals, then stores it, so observers see changes and not repeated values. The
 * top-level extensions judge whether a microphone or camera is enabled in two ways: from server
 * flags alone, or from server push and open flags combined with this device's runtime permissions.
 * Every function first checks redirectPatch and returns the PatchProxy result when one is set and
 * supported.
 */
package com.edu.classroom.user.api

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.config.ClassroomConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.BeautyMode
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserMicrophoneState

/**
 * 用户音视频状态
 */
class UserEquipmentInfo {

    /**
     * Starts as null, so an early assignment of null emits nothing and audioStateLiveData stays
     * without a value.
     */
    var audioState: UserMicrophoneState? = null
        set(value) {
            // The comparison runs before field is overwritten; LiveData.value must be set on the
            // main thread, so this setter inherits that rule.
            if (field != value) {
                (audioStateLiveData as MutableLiveData<UserMicrophoneState>).value = value
            }
            field = value
        }
    /**
     * The cast in the setter holds because this lazy block always builds a MutableLiveData; the
     * first setter call that emits creates it.
     */
    val audioStateLiveData: LiveData<UserMicrophoneState> by lazy { MutableLiveData<UserMicrophoneState>() }

    /**
     * 用户摄像头状态
     */
    var cameraState: UserCameraState? = null
        set(value) {
            if (field != value) {
                (cameraStateLiveData as MutableLiveData<UserCameraState>).value = value
            }
            field = value
        }
    val cameraStateLiveData: LiveData<UserCameraState> by lazy { MutableLiveData<UserCameraState>() }

    /**
     * Follows the same emit-on-change rule as audioState, starting from null.
     */
    var beautyMode: BeautyMode? = null
        set(value) {
            if (field != value) {
                (beautyModeLiveData as MutableLiveData<BeautyMode>).value = value
            }
            field = value
        }
    val beautyModeLiveData: LiveData<BeautyMode> by lazy { MutableLiveData<BeautyMode>() }

    /**
     * Starts at the empty string, so assigning that same value emits nothing and
     * targetPublishRoomIdLiveData has no value until a different id arrives.
     */
    var targetPublishRoomId: String = ""
        set(value) {
            if (field != value) {
                (targetPublishRoomIdLiveData as MutableLiveData<String>).value = value
            }
            field = value
        }
    val targetPublishRoomIdLiveData: LiveData<String> by lazy { MutableLiveData<String>() }
}

/**
 * Shared by every function below: while it is null each runs its own logic, and once set each
 * first asks PatchProxy.proxy with its own fixed id.
 */
@JvmField
var redirectPatch: ChangeQuickRedirect? = null

/**
 * Ignores the receiver's fields and checks only this app's runtime permissions; both RECORD_AUDIO
 * and MODIFY_AUDIO_SETTINGS must be granted, matching hasSelfAudioPermission.
 */
fun UserMicrophoneState.hasMicrophonePermission(): Boolean {
    if (redirectPatch != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(this), null, redirectPatch, true, 9710);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean;
        }
    }
    val context = ClassroomConfig.getInstance().getContext()
    val hasRecordAudioPermission = ContextCompat.checkSelfPermission(context,
            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    val hasModifyAudioPermission = ContextCompat.checkSelfPermission(context,
            Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED
    return hasRecordAudioPermission && hasModifyAudioPermission
}

fun UserCameraState.hasCameraPermission(): Boolean {
    if (redirectPatch != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(this), null, redirectPatch, true, 9711);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean;
        }
    }
    val context = ClassroomConfig.getInstance().getContext()
    return ContextCompat.checkSelfPermission(context,
            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}

/**
 * Uses server-side flags only, without any runtime permission check: with enable_push_audio and
 * microphone_open true but has_auth false the result is false.
 */
fun UserMicrophoneState.isMicrophoneEnabledOnServer(): Boolean {
    return if (redirectPatch != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(this), null, redirectPatch, true, 9712);
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean;
        } else {
            enable_push_audio && microphone_open && has_auth;
        }
    } else {
        enable_push_audio && microphone_open && has_auth;
    }
}

/**
 * Camera counterpart of isMicrophoneEnabledOnServer, requiring enable_push_video, camera_open and
 * has_auth all true.
 */
fun UserCameraState.isCameraEnabledOnServer(): Boolean {
    return if (redirectPatch != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(this), null, redirectPatch, true, 9713);
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean;
        } else {
            enable_push_video && camera_open && has_auth;
        }
    } else {
        enable_push_video && camera_open && has_auth;
    }
}

/**
 * Replaces has_auth with this device's CAMERA permission: with all three server flags true but
 * CAMERA denied, isCameraEnabledOnServer returns true while this returns false.
 */
fun UserCameraState.isCameraEnabledLocally(): Boolean {
    return if (redirectPatch != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(this), null, redirectPatch, true, 9714);
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean;
        } else {
            enable_push_video && camera_open && hasSelfCameraPermission();
        }
    } else {
        enable_push_video && camera_open && hasSelfCameraPermission();
    }
}

/**
 * Same as isCameraEnabledLocally but for audio, where the permission step needs both audio
 * permissions granted.
 */
fun UserMicrophoneState.isMicrophoneEnabledLocally(): Boolean {
    return if (redirectPatch != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(this), null, redirectPatch, true, 9715);
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean;
        } else {
            enable_push_audio && microphone_open && hasSelfAudioPermission();
        }
    } else {
        enable_push_audio && microphone_open && hasSelfAudioPermission();
    }
}

/**
 * Has no receiver, so it can be called before any UserMicrophoneState exists; the context comes
 * from ClassroomConfig.getInstance().
 */
fun hasSelfAudioPermission(): Boolean {
    if (redirectPatch != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), null, redirectPatch, true, 9716);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean;
        }
    }
    val context = ClassroomConfig.getInstance().getContext()
    val hasRecordAudioPermission = ContextCompat.checkSelfPermission(context,
            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    val hasModifyAudioPermission = ContextCompat.checkSelfPermission(context,
            Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED
    return hasRecordAudioPermission && hasModifyAudioPermission;
}

/**
 * Needs only CAMERA granted; it backs isCameraEnabledLocally and matches hasCameraPermission
 * without a receiver.
 */
fun hasSelfCameraPermission(): Boolean {
    if (redirectPatch != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), null, redirectPatch, true, 9717);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean;
        }
    }
    val context = ClassroomConfig.getInstance().getContext()
    return ContextCompat.checkSelfPermission(context,
            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
}
