/*
 * Exposes teacher state as read-only LiveData, and high camera, screen share, microphone and
 * camera states as LiveData that may hold null, alongside room lifecycle callbacks and release.
 */
package com.edu.classroom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.room.RoomLifecycleListener
import edu.drariza.common.HighCameraState
import edu.drariza.common.ScreenShareState
import edu.drariza.common.TeacherState
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserMicrophoneState

interface ITeacherFsmManager : RoomLifecycleListener{

  fun getTeacherState() : LiveData<TeacherState>

  /**
   * 高清摄像头的状态更新
   */
  fun getHighCameraState(): MutableLiveData<HighCameraState?>

  /**
   * These getters return MutableLiveData, so callers can set values as well as observe them.
   */
  fun getScreenShareState(): MutableLiveData<ScreenShareState?>

  fun getUserMicrophoneState() : MutableLiveData<UserMicrophoneState?>

  fun getUserCameraState() : MutableLiveData<UserCameraState?>

  fun release()
}
