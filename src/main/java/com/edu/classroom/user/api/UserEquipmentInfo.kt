package com.edu.classroom.user.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import edu.drariza.common.BeautyMode
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserMicrophoneState

/**
 * 用户音视频状态
 */
class UserEquipmentInfo {

    var audioState: UserMicrophoneState? = null
        set(value) {
            // Emits only when the new state differs by equals, and before the field is assigned,
            // so an observer reading audioState inside its callback still sees the old value.
            // setValue must run on the main thread.
            if (field != value) {
                (audioStateLiveData as MutableLiveData<UserMicrophoneState>).value = value
            }
            field = value
        }
    /**
     * Created lazily as MutableLiveData; the setter's cast depends on that.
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

    var beautyMode: BeautyMode? = null
        set(value) {
            if (field != value) {
                (beautyModeLiveData as MutableLiveData<BeautyMode>).value = value
            }
            field = value
        }
    val beautyModeLiveData: LiveData<BeautyMode> by lazy { MutableLiveData<BeautyMode>() }

    var targetPublishRoomId: String = ""
        set(value) {
            if (field != value) {
                (targetPublishRoomIdLiveData as MutableLiveData<String>).value = value
            }
            field = value
        }
    val targetPublishRoomIdLiveData: LiveData<String> by lazy { MutableLiveData<String>() }
}
