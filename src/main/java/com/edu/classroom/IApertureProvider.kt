package com.edu.classroom

import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.rtc.api.entity.ClientRole
import edu.drariza.common.RtcConfRule
import edu.drariza.common.RtcEquipment

interface IApertureProvider {
  // 是否允许绘制小窗口
  fun setApertureEnabled(enable: Boolean)

  /**
   * 获取小窗口用户的id
   */
  val apertureUids: LiveData<Set<String>>

  /**
   * 根据rtc uid获取视频流最新画面
   *
   * @param force true表示强制返回视频流数据，false表示根据videoTag合并的结果返回
   */
  fun getTextureViewByUid(
      uid: String,
      force: Boolean = false,
      videoTag: IPlaybackVideoProvider.VideoTag? = null
  ): LiveData<TextureView?>

  /**
   * 获取rtc对应的地址
   */
  fun getStreamUrl(uid: String): LiveData<String?>

  /**
   * 针对uid显示，获取uid对应的网络状态信息
   */
  fun getUserNetworkLevel(uid: String): MutableLiveData<Int?>

  /**
   * 根据rtc uid获取媒体资源列表
   */
  fun getQualityByUid(
      uid: String,
      force: Boolean = false,
  ): LiveData<Map<String, Map<String, String?>?>>

  /**
   * 获取各个机器或者按钮开关的状态
   */
  fun getUserStatus(uid: String): LiveData<String?>

  /**
   * 这里的uid 指代 rtc 的uid
   */
  fun isCameraOpened(uid: String): LiveData<Boolean?>

  fun getEquipmentRules(): LiveData<Map<RtcEquipment, RtcConfRule>>

  fun getClientRoles(): LiveData<Map<String, ClientRole>>

  // What the seats' UI (StudentsFragment, the on-screen and teacher seats) reads per user.

  /**
   * 根据rtc uid获取说话音量 (0-100)
   */
  fun getVolumeLiveData(uid: String): LiveData<Int>

  /**
   * Same as [getVolumeLiveData]; the room fragment's name for it.
   */
  fun getVolume(uid: String): LiveData<Int> = getVolumeLiveData(uid)

  /**
   * 获取用户昵称
   */
  fun getNicknameLiveData(uid: String): LiveData<String>

  /**
   * 用户是否已离开rtc房间; null where the provider has no rtc users (a playback).
   */
  fun getOfflineLiveData(uid: String): LiveData<Boolean>?
}
