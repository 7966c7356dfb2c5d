package com.edu.aperture

import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.edu.classroom.IApertureController
import com.edu.classroom.IApertureProvider
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.rtc.api.IRtcManager
import com.edu.classroom.rtc.api.entity.ClientRole
import com.edu.classroom.user.api.IUserInfoManager
import edu.drariza.common.RtcConfRule
import edu.drariza.common.RtcEquipment

/**
 * The video seats of a live class, over the RTC manager: each user's picture is the texture the
 * RTC manager renders for that user's stream; the local camera's resolution and release go to it.
 */
class ApertureControllerImpl(
    private val rtcManager: IRtcManager,
    private val userInfoManager: IUserInfoManager
) : IApertureProvider, IApertureController {

    private var apertureEnabled = true

    private val uids = MutableLiveData<Set<String>>(emptySet())

    private val networkLevels = HashMap<String, MutableLiveData<Int?>>()

    private val volumes = HashMap<String, MutableLiveData<Int>>()

    override fun setApertureEnabled(enable: Boolean) {
        apertureEnabled = enable
    }

    override val apertureUids: LiveData<Set<String>>
        get() = uids

    /** The user's rendered texture; nothing while the seats are disabled, unless forced. */
    override fun getTextureViewByUid(
        uid: String,
        force: Boolean,
        videoTag: IPlaybackVideoProvider.VideoTag?
    ): LiveData<TextureView?> {
        if (!apertureEnabled && !force) {
            return MutableLiveData()
        }
        uids.value = (uids.value ?: emptySet()) + uid
        val user = rtcManager.getUser(uid)
        return MutableLiveData(user.textureView ?: user.localTextureView)
    }

    override fun getStreamUrl(uid: String): LiveData<String?> = MutableLiveData()

    override fun getUserNetworkLevel(uid: String): MutableLiveData<Int?> =
        networkLevels.getOrPut(uid) { MutableLiveData() }

    override fun getQualityByUid(uid: String, force: Boolean): LiveData<Map<String, Map<String, String?>?>> =
        MutableLiveData(rtcManager.getUser(uid).qualityData ?: emptyMap())

    override fun getUserStatus(uid: String): LiveData<String?> = MutableLiveData()

    /** The camera counts as open while one of the user's streams carries video. */
    override fun isCameraOpened(uid: String): LiveData<Boolean?> =
        MutableLiveData(rtcManager.getUserStreams(uid).values.any { it.hasVideo })

    override fun getEquipmentRules(): LiveData<Map<RtcEquipment, RtcConfRule>> =
        Transformations.map(rtcManager.getEquipmentRules()) { it }

    override fun getClientRoles(): LiveData<Map<String, ClientRole>> =
        Transformations.map(rtcManager.getClientRoles()) { it }

    /** The user's volume as last reported for the seat; the RTC manager reports none yet. */
    override fun getVolumeLiveData(uid: String): LiveData<Int> =
        volumes.getOrPut(uid) { MutableLiveData() }

    override fun getNicknameLiveData(uid: String): LiveData<String> =
        userInfoManager.getUserInfo(uid).getNicknameLiveData()

    /** Whether the RTC manager has seen the user leave. */
    override fun getOfflineLiveData(uid: String): LiveData<Boolean>? =
        MutableLiveData(rtcManager.getUser(uid).offline)

    override fun setDisplayResolution(width: Int, height: Int) {
        rtcManager.setRemoteViewSize(width, height)
    }

    override fun setToDefaultResolution() {
        rtcManager.setRemoteViewSize(0, 0)
    }

    override fun enableBeauty(enable: Boolean) {}

    override fun release() {
        uids.value = emptySet()
        networkLevels.clear()
        volumes.clear()
    }
}
