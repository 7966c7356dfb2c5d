/*
 * Serves aperture video, user state and equipment rules during playback by forwarding to a
 * playback video provider and a user info manager. Video views and camera-open state come from the
 * playback provider, while status, stream URL and nickname come from the user info record for the
 * uid. Equipment rules are a fixed map built at construction. Enable, release, resolution, beauty
 * and link-mic calls do nothing, and network level, quality, volume and client roles return a new
 * empty LiveData on each call.
 */
package com.edu.aperture

import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.IApertureController
import com.edu.classroom.IApertureProvider
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.rtc.api.entity.ClientRole
import com.edu.classroom.user.api.IUserInfoManager
import edu.drariza.common.RtcConfRule
import edu.drariza.common.RtcEquipment

class ApertureControllerImpl2(
    private val playbackProvider: IPlaybackVideoProvider,
    private val userInfoManager: IUserInfoManager
) :
    IApertureController, IApertureProvider {
    /**
     * Holds two entries: screen share gets a rule with suffix ".screen_share" and high camera gets
     * one with ".high_camera". The value is set inside apply, so observers receive it as soon as
     * they subscribe, and nothing in this class changes it afterwards.
     */
    private val rtcConfRules: MutableLiveData<Map<RtcEquipment, RtcConfRule>> =
        MutableLiveData<Map<RtcEquipment, RtcConfRule>>().apply {
            value = (
                mapOf(RtcEquipment.RtcEquipmentShareScreen to RtcConfRule.Builder()
                    .rtc_equip(RtcEquipment.RtcEquipmentShareScreen)
                    .stream_name_suffix(".screen_share").build(),
                    RtcEquipment.RtcEquipmentHighCamera to RtcConfRule.Builder()
                        .rtc_equip(RtcEquipment.RtcEquipmentHighCamera).stream_name_suffix(
                            ".high_camera").build())
            )
        }

    override fun setApertureEnabled(enable: Boolean) {}

    override fun release() {}

    fun setLinkMicEnabled(enable: Boolean) {}

    fun reset() {}

    override fun getTextureViewByUid(
        uid: String,
        isMain: Boolean,
        videoTag: IPlaybackVideoProvider.VideoTag?
    ): LiveData<TextureView?> {
        // The cast only widens the type argument to nullable. LiveData generics are erased, so no
        // check happens at run time.
        return playbackProvider.getVideoView(uid, isMain, videoTag) as LiveData<TextureView?>
    }

    override fun isCameraOpened(uid: String): LiveData<Boolean?> {
        return playbackProvider.isVideoOpened(uid) as LiveData<Boolean?>
    }

    override fun getUserStatus(uid: String): LiveData<String?> {
        // Each call looks the record up by uid and returns that record's own LiveData, so later
        // status changes reach observers through the user info manager.
        return userInfoManager.getUserInfo(uid).status
    }

    override fun getStreamUrl(uid: String): LiveData<String?> {
        return userInfoManager.getUserInfo(uid).streamUrl
    }

    override fun getEquipmentRules(): LiveData<Map<RtcEquipment, RtcConfRule>> {
        return rtcConfRules
    }

    fun onSizeChanged(width: Int, height: Int) {
    }

    fun onRoomStateChanged(roomId: String, open: Boolean) {
    }

    /**
     * A new MutableLiveData is built per call, so two calls for the same uid return different
     * objects and nothing here posts a value to either.
     */
    override fun getUserNetworkLevel(uid: String): MutableLiveData<Int?> = MutableLiveData<Int?>()

    override fun getQualityByUid(uid: String, tag: Boolean): LiveData<Map<String, Map<String, String?>?>> =
        MutableLiveData<Map<String, Map<String, String?>?>>()

    /**
     * Created once and never given a value in this class.
     */
    override val apertureUids: LiveData<Set<String>> = MutableLiveData<Set<String>>()

    // Playback: no local camera, no volumes, no rtc users.
    override fun setDisplayResolution(width: Int, height: Int) {}

    override fun setToDefaultResolution() {}

    override fun enableBeauty(enable: Boolean) {}

    override fun getVolumeLiveData(uid: String): LiveData<Int> = MutableLiveData()

    override fun getNicknameLiveData(uid: String): LiveData<String> =
        userInfoManager.getUserInfo(uid).getNicknameLiveData()

    /**
     * Returns null rather than a LiveData, so callers must handle the missing offline state.
     */
    override fun getOfflineLiveData(uid: String): LiveData<Boolean>? = null

    override fun getClientRoles(): LiveData<Map<String, ClientRole>> = MutableLiveData<Map<String, ClientRole>>()

}
