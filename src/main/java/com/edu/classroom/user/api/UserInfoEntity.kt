/*
 * Holds one classroom user's profile and live media state as plain properties mirrored into lazily
 * created LiveData, so observers see the values the setters push. Every getter and setter first
 * checks the shared redirectPatch, and when it is set, hands the call to PatchProxy.proxy. A
 * supported result from that call replaces the normal body. Text fields (nickname, remark name,
 * avatar) notify only on change, while status objects notify on every assignment. The nested
 * RotateApertureInfo groups per-user permission and device flags and works out whether audio or
 * video is actually being sent.
 */
package com.edu.classroom.user.api

import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.UserAuditState
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserHandUpAttr
import edu.drariza.common.UserMicrophoneState
import edu.drariza.common.UserStageStatus
import edu.drariza.student.list.StudentStatus

class UserInfoEntity(val userId: String) {

  /**
   * Shared by all instances; while it is null, every accessor runs its own body without consulting
   * PatchProxy.
   */
  companion object {
    @JvmField
    var redirectPatch: ChangeQuickRedirect? = null
  }

  /**
   * Kept as a Lazy rather than a delegated property so getNicknameLiveData reads it through
   * .value; the LiveData is built on first access only.
   */
  private val nicknameLiveDataLazy = lazy { MutableLiveData<String>() }

  var nickname: String = ""
    set(value) {
      if (redirectPatch != null) {
        // If the proxy reports isSupported, the setter returns before touching the field or the
        // LiveData, so the assignment has no local effect.
        val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, redirectPatch, false, 9719);
        if (patchProxyResult.isSupported) {
          return;
        }
      }
      // Compared before the field is overwritten, so setting the same nickname twice notifies once
      // while the field assignment always runs. LiveData.setValue must be called on the main
      // thread.
      if (field != value) {
        getNicknameLiveData().value = value
      }
      field = value
    }

  /**
   * Returns the proxy's result when supported, otherwise the one lazily built instance, so all
   * observers of this user share a single LiveData.
   */
  fun getNicknameLiveData(): MutableLiveData<String> = if (redirectPatch != null) {
    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, redirectPatch, false, 9720);
    if (patchProxyResult.isSupported) {
      patchProxyResult.result as MutableLiveData<String>;
    } else {
      nicknameLiveDataLazy.value;
    }
  } else {
    nicknameLiveDataLazy.value;
  }

  private val remarkNameLiveDataLazy = lazy { MutableLiveData<String>() }

  var remarkName: String = ""
    set(value) {
      if (redirectPatch != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, redirectPatch, false, 9721);
        if (patchProxyResult.isSupported) {
          return;
        }
      }
      if (field != value) {
        getRemarkNameLiveData().value = value
      }
      field = value
    }

  fun getRemarkNameLiveData(): MutableLiveData<String> = if (redirectPatch != null) {
    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, redirectPatch, false, 9722);
    if (patchProxyResult.isSupported) {
      patchProxyResult.result as MutableLiveData<String>;
    } else {
      remarkNameLiveDataLazy.value;
    }
  } else {
    remarkNameLiveDataLazy.value;
  }

  private var smallBlackRoom: String = "1";

  private val smallBlackRoomLiveData by lazy { MutableLiveData<String>() };

  private val avatarUrlLiveDataLazy = lazy { MutableLiveData<String>() }

  var avatarUrl: String = ""
    set(value) {
      if (redirectPatch != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, redirectPatch, false, 9725);
        if (patchProxyResult.isSupported) {
          return;
        }
      }
      if (field != value) {
        getAvatarUrlLiveData().value = value
      }
      field = value
    }

  fun getAvatarUrlLiveData(): MutableLiveData<String> = if (redirectPatch != null) {
    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, redirectPatch, false, 9726);
    if (patchProxyResult.isSupported) {
      patchProxyResult.result as MutableLiveData<String>;
    } else {
      avatarUrlLiveDataLazy.value;
    }
  } else {
    avatarUrlLiveDataLazy.value;
  }

  private val studentStatusLiveDataLazy = lazy { MutableLiveData<StudentStatus>() }

  var studentStatus: StudentStatus? = null
    set(value) {
      if (redirectPatch != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, redirectPatch, false, 9727);
        if (patchProxyResult.isSupported) {
          return;
        }
      }
      // Unlike the text properties there is no equality check, so every assignment notifies
      // observers, including null or a repeated status.
      getStudentStatusLiveData().value = value
      field = value
    }

  fun getStudentStatusLiveData(): MutableLiveData<StudentStatus> = if (redirectPatch != null) {
    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, redirectPatch, false, 9728);
    if (patchProxyResult.isSupported) {
      patchProxyResult.result as MutableLiveData<StudentStatus>;
    } else {
      studentStatusLiveDataLazy.value;
    }
  } else {
    studentStatusLiveDataLazy.value;
  }

  private val rotateInfoLiveDataLazy = lazy { MutableLiveData<RotateApertureInfo>() }

  /**
   * Created with the entity and never replaced, so callers change its fields in place.
   */
  val rotateApertureInfo = RotateApertureInfo()

  fun getRotateInfoLiveData(): MutableLiveData<RotateApertureInfo> = if (redirectPatch != null) {
    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, redirectPatch, false, 9730);
    if (patchProxyResult.isSupported) {
      patchProxyResult.result as MutableLiveData<RotateApertureInfo>;
    } else {
      rotateInfoLiveDataLazy.value;
    }
  } else {
    rotateInfoLiveDataLazy.value;
  }

  /**
   * Only handUpAttr notifies observers; the other flags are stored as is, and the two send checks
   * combine device state with permission.
   */
  class RotateApertureInfo {

    companion object {
      @JvmField
      var redirectPatch: ChangeQuickRedirect? = null
    }

    private val handUpStatusLiveDataLazy = lazy { MutableLiveData<UserHandUpAttr>() }

    var handUpAttr: UserHandUpAttr? = null
      set(value) {
        if (redirectPatch != null) {
          val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, redirectPatch, false, 9731);
          if (patchProxyResult.isSupported) {
            return;
          }
        }
        // Pushes every assignment, even a repeat or null, to hand-up observers before storing it.
        getHandUpStatusLiveData().value = value
        field = value
      }

    fun getHandUpStatusLiveData(): MutableLiveData<UserHandUpAttr> = if (redirectPatch != null) {
      val patchProxyResult = PatchProxy.proxy(arrayOf(), this, redirectPatch, false, 9732);
      if (patchProxyResult.isSupported) {
        patchProxyResult.result as MutableLiveData<UserHandUpAttr>;
      } else {
        handUpStatusLiveDataLazy.value;
      }
    } else {
      handUpStatusLiveDataLazy.value;
    }

    /**
     * Nullable so that null can mean "not yet known"; none of these flags notifies any LiveData.
     */
    var audioAllowed: Boolean? = null
    var videoAllowed: Boolean? = null
    var stageAllowed: Boolean? = null
    var handUpFlag: Boolean? = null
    var microphoneState: UserMicrophoneState? = null
    var cameraState: UserCameraState? = null
    var stageStatus: UserStageStatus? = null
    var auditPassed: Boolean? = null
    var forbidden: Boolean? = null
    var auditState: UserAuditState? = null

    /**
     * A null microphone state returns false at once. Otherwise enable_push_audio, microphone_open
     * and has_auth must all be true, so push enabled and mic open with has_auth false still gives
     * false.
     */
    fun isMicrophoneSendable(): Boolean { return if (redirectPatch != null) {
      val patchProxyResult = PatchProxy.proxy(arrayOf(), this, redirectPatch, false, 9733);
      if (patchProxyResult.isSupported) {
        patchProxyResult.result as Boolean;
      } else {
        microphoneState ?: return false;
        microphoneState?.enable_push_audio == true && microphoneState?.microphone_open == true && microphoneState?.has_auth == true;
      }
    } else {
      microphoneState ?: return false;
      microphoneState?.enable_push_audio == true && microphoneState?.microphone_open == true && microphoneState?.has_auth == true;
    } }

    /**
     * Mirrors the microphone check for video: a null camera state gives false, and
     * enable_push_video, camera_open and has_auth must all be true.
     */
    fun isCameraSendable(): Boolean { return if (redirectPatch != null) {
      val patchProxyResult = PatchProxy.proxy(arrayOf(), this, redirectPatch, false, 9734);
      if (patchProxyResult.isSupported) {
        patchProxyResult.result as Boolean;
      } else {
        cameraState ?: return false;
        cameraState?.enable_push_video == true && cameraState?.camera_open == true && cameraState?.has_auth == true;
      }
    } else {
      cameraState ?: return false;
      cameraState?.enable_push_video == true && cameraState?.camera_open == true && cameraState?.has_auth == true;
    } }

    /** The user's audio is on (the microphone sends). */
    fun isAudioOpen(): Boolean = isMicrophoneSendable()

  }

  // The user's status text and stream address as the playback seats
  // (ApertureControllerImpl2.getUserStatus/getStreamUrl) serve them.
  val status: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
  /**
   * Created on first access with no value, so observers receive nothing until one is set.
   */
  val streamUrl: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
}
