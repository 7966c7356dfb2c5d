package com.edu.aperture

import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.edu.classroom.IApertureController
import com.edu.classroom.IApertureProvider
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.playback.SyncPlayerController
import com.edu.classroom.rtc.api.entity.ClientRole
import com.edu.classroom.user.api.IUserInfoManager
import edu.drariza.common.RtcConfRule
import edu.drariza.common.RtcEquipment

/**
 * The video seats of a playback: the users' pictures are the recorded videos the synced player
 * plays (its [IPlaybackVideoProvider]), not live streams. There is no local camera to control, and
 * the recording carries no stream urls, network levels, qualities or equipment rules, so those
 * stay without a value.
 */
class PlaybackApertureController(
    private val syncPlayerController: SyncPlayerController,
    private val userInfoManager: IUserInfoManager
) : IApertureProvider, IApertureController {

    private var apertureEnabled = true

    private val uids = MutableLiveData<Set<String>>(emptySet())

    private val videoProvider: IPlaybackVideoProvider?
        get() = syncPlayerController as? IPlaybackVideoProvider

    override fun setApertureEnabled(enable: Boolean) {
        apertureEnabled = enable
    }

    override val apertureUids: LiveData<Set<String>>
        get() = uids

    /**
     * The player's view of the user's recorded video; nothing while the seats are disabled or the
     * player gives no videos. Each user asked for joins [apertureUids].
     */
    override fun getTextureViewByUid(
        uid: String,
        force: Boolean,
        videoTag: IPlaybackVideoProvider.VideoTag?
    ): LiveData<TextureView?> {
        val provider = videoProvider
        if ((!apertureEnabled && !force) || provider == null) {
            return MutableLiveData()
        }
        uids.value = (uids.value ?: emptySet()) + uid
        return Transformations.map(provider.getVideoView(uid, false, videoTag)) { it }
    }

    override fun getStreamUrl(uid: String): LiveData<String?> = MutableLiveData()

    override fun getUserNetworkLevel(uid: String): MutableLiveData<Int?> = MutableLiveData()

    override fun getQualityByUid(uid: String, force: Boolean): LiveData<Map<String, Map<String, String?>?>> =
        MutableLiveData(emptyMap())

    override fun getUserStatus(uid: String): LiveData<String?> = MutableLiveData()

    /** The camera counts as open while the user's recorded video plays without error. */
    override fun isCameraOpened(uid: String): LiveData<Boolean?> {
        val provider = videoProvider ?: return MutableLiveData(false)
        return Transformations.map(provider.isVideoOpened(uid)) { it }
    }

    override fun getEquipmentRules(): LiveData<Map<RtcEquipment, RtcConfRule>> = MutableLiveData(emptyMap())

    override fun getClientRoles(): LiveData<Map<String, ClientRole>> = MutableLiveData(emptyMap())

    /** A recording reports no volumes. */
    override fun getVolumeLiveData(uid: String): LiveData<Int> = MutableLiveData()

    override fun getNicknameLiveData(uid: String): LiveData<String> =
        userInfoManager.getUserInfo(uid).getNicknameLiveData()

    override fun getOfflineLiveData(uid: String): LiveData<Boolean>? = null

    override fun setDisplayResolution(width: Int, height: Int) {}

    override fun setToDefaultResolution() {}

    override fun enableBeauty(enable: Boolean) {}

    override fun release() {
        uids.value = emptySet()
    }
}
