/*
 * Runs one classroom's real-time audio and video session. It picks and builds a mic engine, joins
 * the main room and any deputy rooms, and applies stream configs. It then watches the user's
 * equipment info to decide when and where the local user publishes. onEnterRoom drives the setup
 * chain init → initRtc → applyStreamConfigs → joinChannel/joinRtcRoom, and onExitRoom undoes it
 * through releaseRoom. Engine callbacks arrive through engineCallBack and update per-user
 * RtcUserEntity objects and the speaking-user, client-role and max-volume LiveData. Those LiveData
 * writes always go through runOnMainThread or postValue, so callbacks from any thread land on the
 * main thread.
 */
package com.edu.classroom.rtc.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.permission.PermissionUtils
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.utils.ClassroomInfoProvider
import com.edu.classroom.compat.IClassroomOnerEngineHandler
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.edu.classroom.livecore.api.LivecoreEngineProvider
import com.edu.classroom.room.RoomLifecyclePriorityListener
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.LiveRoomInfo
import com.edu.classroom.rtc.api.ClassRoomTimeLineLog
import com.edu.classroom.rtc.api.ClassroomOnerStrategy
import com.edu.classroom.rtc.api.IRtcManager
import com.edu.classroom.rtc.api.IStreamChangeListener
import com.edu.classroom.rtc.api.ResolutionParams
import com.edu.classroom.rtc.api.RtcEventLog
import com.edu.classroom.rtc.api.RtcLog
import com.edu.classroom.rtc.api.RtcUserEntity
import com.edu.classroom.rtc.api.UserFsmStatus
import com.edu.classroom.rtc.api.UserStream
import com.edu.classroom.rtc.api.engine.MicEngine
import com.edu.classroom.rtc.api.entity.ClientRole
import com.edu.classroom.rtc.manager.engine.AudioMicEngine
import com.edu.classroom.rtc.manager.engine.EngineManager
import com.edu.classroom.rtc.manager.engine.OnerEngineCallBack
import com.edu.classroom.rtc.manager.engine.external.ExternalMicEngine
import com.edu.classroom.rtc.manager.engine.livecore.LiveCoreMicEngine
import com.edu.classroom.rtc.manager.engine.monitor.MonitorAudioMicEngine
import com.edu.classroom.rtc.manager.engine.monitor.MonitorLiveCoreMicEngine
import com.edu.classroom.user.api.IUserInfoManager
import com.edu.classroom.user.api.UserEquipmentInfo
import com.edu.classroom.user.api.hasSelfAudioPermission
import com.edu.classroom.user.api.hasSelfCameraPermission
import com.edu.classroom.user.api.isCameraEnabledLocally
import com.edu.classroom.user.api.isMicrophoneEnabledLocally
import edu.drariza.common.ClientType
import edu.drariza.common.DualStreamConfig
import edu.drariza.common.RtcConfRule
import edu.drariza.common.RtcConfig
import edu.drariza.common.RtcEquipment
import edu.drariza.common.StepStreamConfig
import edu.drariza.common.StreamConfig
import edu.drariza.common.StreamConfigV2
import edu.drariza.common.StreamResolutionConfig
import edu.drariza.student.list.StatusType
import io.reactivex.Completable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Lives for one classroom scope and is both the room lifecycle listener and the IRtcManager
 * facade. Delegating CoroutineScope to MainScope() makes every launch here run on the main
 * dispatcher, which init relies on to register the equipment observer.
 */
@ClassroomScope
open class BaseRtcManager(
        val roomId: String,
        private val clientType: ClientType,
        val userInfoManager: IUserInfoManager
) : RoomLifecyclePriorityListener, IRtcManager, CoroutineScope by MainScope() {

    private val tag = "edu_drariza_${BaseRtcManager::class.java.simpleName}"

    /**
     * Read once at construction. Callback uids are compared against it to tell the local user from
     * remote users, and it keys the local user's entity.
     */
    private val currentUid: String = ClassroomConfig.instance().accountInfo().userIdProvider.invoke()

    /**
     * Concurrent because engine callbacks call getUser from whatever thread the engine uses, while
     * UI-facing methods read it too. Keys are uids exactly as received, since resolveUid returns
     * its argument unchanged.
     */
    private val userEntities: ConcurrentHashMap<String, RtcUserEntity> = ConcurrentHashMap()

    /**
     * 获得当前最大音量的用户livedata
     */
    private val maxVolumeUserLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Flipped on every release() call and only used for the value logged there.
     */
    private var audioEnabled: Boolean = true
    private var statusType = StatusType.StatusTypeEnable
    /**
     * Main-looper handler used by runOnMainThread to post work that arrives off the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Fans each stream event from the engine out to every registered listener, in registration
     * order. initRtc attaches it to whichever engine is built, so listeners added before or after
     * engine creation all receive events. There is no removal method, so a listener stays
     * registered for the life of this manager.
     */
    private inner class StreamChangeListenerProxy : IStreamChangeListener {
        private val listeners: ArrayList<IStreamChangeListener> = ArrayList()

        // A null listener is ignored, while adding the same listener twice makes it receive each
        // event twice.
        fun addListener(listener: IStreamChangeListener?) {
            listener?.let { listeners.add(it) }
        }

        override fun onStreamStateChanged(roomId: String, uid: String) {
            for (listener in listeners) {
                listener.onStreamStateChanged(roomId, uid)
            }
        }

        override fun onStreamAdded(roomId: String, uid: String) {
            for (listener in listeners) {
                listener.onStreamAdded(roomId, uid)
            }
        }

        override fun onStreamTypeChanged(roomId: String, uid: String) {
            for (listener in listeners) {
                listener.onStreamTypeChanged(roomId, uid)
            }
        }

        override fun onConnectionLost() {
            for (listener in listeners) {
                listener.onConnectionLost()
            }
        }

        override fun onStreamsReset() {
            for (listener in listeners) {
                listener.onStreamsReset()
            }
        }

        override fun onRtcStats(roomId: String, stat: IClassroomOnerEngineHandler.RtcStats?) {
            for (listener in listeners) {
                listener.onRtcStats(roomId, stat)
            }
        }

        override fun onStreamSizeChanged(roomId: String, width: Int, height: Int) {
            for (listener in listeners) {
                listener.onStreamSizeChanged(roomId, width, height)
            }
        }
    }

    /**
     * Per room, then per uid: the last value setPeerStreamEnabled-style dedup stored.
     * setUserStreamEnabled reads and writes this map, and setAllRemoteVideo clears it for all
     * rooms. Stream state and publish-result callbacks drop a single uid's entry so the next call
     * reaches the engine again.
     */
    private var streamChangeListenerProxy: StreamChangeListenerProxy = StreamChangeListenerProxy()
    private var remoteVideoEnabled: HashMap<String, HashMap<String, Boolean>> = HashMap()
    /**
     * Per room, then per uid: the last value setPeerStreamEnabled passed for dedup.
     * setAllRemoteAudio clears it for all rooms, and stream state callbacks drop one uid's entry.
     */
    private var remoteAudioEnabled: HashMap<String, HashMap<String, Boolean>> = HashMap()
    /**
     * Filled by onEnterRoom with one rule per rtc_equip; a later rule with the same equipment key
     * replaces an earlier one.
     */
    private val equipmentRulesData: MutableLiveData<Map<RtcEquipment, RtcConfRule>> = MutableLiveData()
    override fun getEquipmentRules(): LiveData<Map<RtcEquipment, RtcConfRule>> = equipmentRulesData
    /**
     * Selects which step config applyStreamConfigs uses: 1 takes the last step, 2 the first, and
     * any other value none. init reloads it from core settings, defaulting to 1 when the settings
     * are absent.
     */
    private var streamConfigMode = 1
    /**
     * Per room, then per uid volume remembered by setRemoteVolume, so onStreamStateChanged can
     * reapply it when that user's stream comes back.
     */
    private var remoteVolumes: HashMap<String, HashMap<String, Int>> = HashMap()

    /**
     * Null until init stores an empty LinkedHashSet. addSpeakingUser and removeSpeakingUser mutate
     * that same set instance, and they ignore updates while it is null.
     */
    private val speakingUsersData = MutableLiveData<Set<String>>()
    override fun getRemoteUserIds(): LiveData<Set<String>> = speakingUsersData

    /**
     * Room id to client role. It is null before init and after releaseRoom, and during that time
     * role updates from joinRtcRoom and onUserStateChanged are dropped.
     */
    private val clientRolesData = MutableLiveData<Map<String, ClientRole>>()
    override fun getClientRoles(): LiveData<Map<String, ClientRole>> = clientRolesData

    /**
     * Registered with observeForever in init and removed in releaseRoom. Each equipment emission
     * in between goes through handleEquipmentInfo.
     */
    private val equipmentObserver: Observer<UserEquipmentInfo> = Observer { info ->
        RtcLog.info("checkTheRtcByEquipment --->1")
        handleEquipmentInfo(info)
    }

    /**
     * Set in onEnterRoom before init runs, so applyStreamConfigs can give this uid high remote
     * priority.
     */
    private var teacherId = ""
    /**
     * Deputy rooms collected in onEnterRoom. init joins each of them as a silent audience,
     * AudioMicEngine receives the set at creation, and releaseRoom unmutes remote audio in each.
     */
    private var deputyConfigs: HashSet<RtcConfig> = HashSet()

    /**
     * Receives every engine event. Methods that touch LiveData hop to the main thread, while
     * user-entity updates run on the calling thread against the concurrent userEntities map.
     */
    private val engineCallBack = object : OnerEngineCallBack() {
        override fun onEngineReady() {
            Logger.d(tag, "onConfigureEngineSuccess")
        }

        // Any uid the engine reports gets added to the speaking set; a null uid is skipped.
        override fun onStreamReceived(channel: String?, uid: String?, elapsed: Int) {
            Logger.d(tag, "onJoinChannelSuccess channel=$channel uid=$uid")
            uid?.let { speakingUsersData.addSpeakingUser(it) }
        }


        override fun onStreamRecovery(channel: String?, uid: String?, elapsed: Int) {
            Logger.d(tag, "onRejoinChannelSuccess channel=$channel uid=$uid")
            uid?.let { speakingUsersData.addSpeakingUser(it) }
        }

        // A user whose stream state changes is marked online and gets the channel recorded in its
        // streams, with a null channel stored as "". Any volume remembered for that channel and
        // uid is reapplied, and the user is added to the speaking set. Dropping the cached enable
        // flags makes the next per-user mute call reach the engine rather than being skipped as a
        // repeat.
        override fun onStreamStateChanged(channel: String?, uid: String?, reason: Int) {
            Logger.d(tag, "onUserJoined uid=$uid elapsed=$reason")
            uid?.let {
                val userEntity = getUser(it)
                userEntity.offline = false
                userEntity.streams.add(channel ?: "")
                remoteVolumes[channel]?.get(it)?.let { vol -> setRemoteVolume(channel ?: "", it, vol) }
                speakingUsersData.addSpeakingUser(it)
            }
            runOnMainThread(Runnable {
                remoteVideoEnabled[channel]?.remove(uid)
                remoteAudioEnabled[channel]?.remove(uid)
            })
        }

        // Marks the user offline and removes it from the speaking set. While offline,
        // setUserStreamEnabled and setPeerStreamEnabled still call the engine but neither cache
        // nor notify.
        override fun onStreamPublishResult(channel: String?, uid: String?, state: Int) {
            Logger.d(tag, "onUserOffline uid=" + uid + " reason=" + state)
            uid?.let {
                getUser(it).offline = true
                speakingUsersData.removeSpeakingUser(it)
            }
            runOnMainThread(Runnable {
                remoteVideoEnabled[channel]?.remove(uid)
                remoteAudioEnabled[channel]?.remove(uid)
            })
        }

        override fun onEngineStopped() {
            Logger.d(tag, "onRtcProviderSwitchSuccess")
        }

        override fun onError(error: Int) {
            Logger.d(tag, "onError err=$error")
        }

        override fun onRoleChanged(state: Int) {
            Logger.d(tag, "onWarning warn=$state")
        }

        override fun onRtcStats(channel: String?, stat: IClassroomOnerEngineHandler.RtcStats?) {
            Logger.d(tag, "onLeaveChannel stats=${stat?.toString()}")
        }

        override fun onStreamStatus(channel: String?, uid: String?, status: Int) {
        }

        override fun onHandDetectResult(result: IClassroomOnerEngineHandler.OnerHandDetectResult) {
        }

        // Stores the bound view on the reported user's entity; setUserTextureView ignores the
        // channel.
        override fun onRemoteViewBound(channel: String?, uid: String?, textureView: TextureView?, syncType: Int) {
            RtcLog.info("${tag} onFirstRemoteVideoFrame: uid=$uid textureView $textureView" + " " +
                    " hashcode " + this@BaseRtcManager.hashCode())
            uid?.let { setUserTextureView(channel, resolveUid(it), textureView) }
        }

        override fun onWarningCode(state: Int) {
            Logger.d(tag, "onFirstLocalAudioFrame elapsed=$state")
        }

        // Stores each reported user's volume on its entity and picks the uid with the strictly
        // largest volume. Ties keep the earlier entry, and all-zero or null input leaves userId at
        // its initial value. Example: A=30, B=80, C=80 → B is posted. postValue is used because
        // this runs on engine threads.
        override fun onAudioVolumeIndication(infos: Array<out IClassroomOnerEngineHandler.AudioVolumeInfo?>?, volume: Int) {
            var userId = ""
            infos?.asSequence()?.filterNotNull()?.let { infoSeq ->
                var maxVolume = 0
                for (info in infoSeq) {
                    getUser(resolveUid(info.uid)).volume = info.volume
                    if (maxVolume < info.volume) {
                        maxVolume = info.volume
                        userId = info.uid
                    }
                }
            }
            maxVolumeUserLiveData.postValue(userId)
        }

        override fun onMuteChanged(channel: String?, uid: String?, muted: Boolean) {}

        // Despite the callback's name, the view is stored as the local user's localTextureView,
        // which initLocalVideoTexture reuses.
        override fun onRemoteVideoRender(channel: String?, textureView: TextureView?, syncType: Int) {
            RtcLog.info("${tag} onFirstLocalVideoFrame elapsed=$syncType" + " " +
                    " textureView $textureView" +
                    " " +
                    " hashcode " + this@BaseRtcManager.hashCode())
            getUser(resolveUid(currentUid)).localTextureView = textureView
        }

        // Remote stats also mark the uid as speaking. A null or blank channel is reported under
        // roomId so the entity always gets a room key.
        override fun onRemoteVideoStats(channel: String?, stats: IClassroomOnerEngineHandler.RemoteVideoStats?) {
            Logger.d(tag, "onRemoteVideoStats stats=${stats?.toString()}")
            stats?.let { s ->
                s.uid?.let { uid ->
                    speakingUsersData.addSpeakingUser(uid)
                    val userEntity = getUser(resolveUid(uid))
                    userEntity.notifyRemoteVideoStatsChanged(if (channel.isNullOrBlank()) roomId else channel, s)
                }
            }
        }

        // Passes strategyMode and strategyPriority, which setVideoResolution last set from the
        // width and height it received.
        override fun onLocalVideoStats(stats: IClassroomOnerEngineHandler.LocalVideoStats?) {
            Logger.d(tag, "onLocalVideoStats: ${stats?.toString()}")
            stats?.let { s ->
                getUser(resolveUid(currentUid)).notifyLocalVideoStatsChanged("Local", s, strategyMode, strategyPriority)
            }
        }

        override fun onRemoteAudioStats(channel: String?, stats: IClassroomOnerEngineHandler.RemoteAudioStats?) {
            Logger.d(tag, "onRemoteAudioStats stats=${stats?.toString()}")
            stats?.let { s ->
                s.uid?.let { uid ->
                    speakingUsersData.addSpeakingUser(uid)
                    val userEntity = getUser(resolveUid(uid))
                    userEntity.notifyRemoteAudioStatsChanged(if (channel.isNullOrBlank()) roomId else channel, s)
                }
            }
        }

        // Local stats are always filed under the fixed channel label "Local" on the current user's
        // entity.
        override fun onLocalAudioStats(stats: IClassroomOnerEngineHandler.LocalAudioStats?) {
            Logger.d(tag, "onLocalAudioStats: ${stats?.toString()}")
            stats?.let { s ->
                getUser(resolveUid(currentUid)).notifyLocalAudioStatsChanged("Local", s)
            }
        }

        // The roomId parameter shadows the class property, so the role is recorded for the room
        // the callback names. The same map instance is mutated and reassigned to make LiveData
        // notify observers, and the cast relies on init having stored a LinkedHashMap.
        override fun onUserStateChanged(roomId: String, state: Int) {
            runOnMainThread(Runnable {
                val clientRoles = clientRolesData.value as MutableMap<String, ClientRole>?
                if (clientRoles != null) {
                    val role = ClientRole.fromValue(state)
                    // A role is written only when it differs. A null map (before init or after
                    // releaseRoom) is ignored.
                    if (clientRoles[roomId] != role) {
                        clientRoles[roomId] = role
                        clientRolesData.value = clientRoles
                    }
                }
            })
        }

        // This callback and the three below forward local enable/mute state to the current user's
        // entity only.
        override fun onAudioEnabled(enabled: Boolean) {
            getUser(resolveUid(currentUid)).notifyLocalEnableAudioChanged(enabled)
        }

        override fun onVideoEnabled(enabled: Boolean) {
            getUser(resolveUid(currentUid)).notifyLocalEnableVideoChanged(enabled)
        }

        override fun onLocalAudioMuted(muted: Boolean) {
            getUser(resolveUid(currentUid)).notifyLocalMuteAudioChanged(muted)
        }

        override fun onLocalVideoMuted(muted: Boolean) {
            getUser(resolveUid(currentUid)).notifyLocalMuteVideoChanged(muted)
        }

        // Always answers true, whatever the uid.
        override fun hasRemoteStream(uid: String?): Boolean {
            Logger.d(tag, "canCreateVideoView uid=$uid")
            return true
        }

        override fun onNetworkQuality(p2pRTT: Int, videoLostRate: Int) {
            Logger.d(tag, "onVideoEffectStateChanged event=$p2pRTT code=$videoLostRate")
        }

        override fun onAudioMuted(channel: String?, uid: String?, muted: Boolean) {

        }

        // Network quality is filed under "Local" for the current user. Otherwise it uses the
        // channel, falling back to roomId when the channel is blank.
        override fun onStreamError(channel: String?, uid: String, error: Int, penetrateStatus: Int) {
            Logger.d(tag, "onNetworkQuality: uid=${uid} txQuality=${error} rxQuality=${penetrateStatus}")
            val user = getUser(resolveUid(uid))
            val channelId = if (uid == currentUid) "Local" else if (channel.isNullOrBlank()) roomId else channel
            user.notifyNetworkQualityChanged(channelId, error, penetrateStatus)
        }
    }

    /**
     * 是否有发流，防止重复发流
     */
    private var publishStarted = false

    /**
     * Both hold the width and height last passed to setVideoResolution and are forwarded with
     * local video stats.
     */
    private var strategyMode = 0
    private var strategyPriority = 0
    private var qualityLevel = 0

    /**
     * When set, onAppBackground pauses and onAppForeground resumes the matching media; stopEngine
     * clears the audio flag.
     */
    private var pendingVideoResume = false
    private var pendingAudioResume = false

    /**
     * 是否进入了课堂
     * 主要为了在进入课堂后再去上报初始的device setting
     */
    private var inRoom = false
    /**
     * Told once at the end of init, after the engine name has been published to
     * ClassroomInfoProvider.
     */
    private var engineStateListener: IRtcManager.ClassroomEngineStateListener? = null
    /**
     * Null until initRtc builds it and null again after releaseRoom. Every call uses a safe call,
     * so control calls made outside that window do nothing.
     */
    private var micEngine: MicEngine? = null
    /**
     * Set by setSpeakerEnabled. It is passed to initRtc as teaching and decides the muted flag
     * handed to switchStream and setRemoteAudioMuted in handleEquipmentInfo.
     */
    private var alwaysBroadcast = false
    /**
     * While true, updateAudioPublish and updateVideoPublish skip non-forced calls, and
     * handleEquipmentInfo leaves the audio and video bits out of switchStream's status.
     */
    private var inBackground = false
    /**
     * Set when equipment enables media while in the background; onAppForeground logs and clears
     * it.
     */
    private var needForceRestart = false
    /**
     * Handed to initRtc as useOtherStream, which only AudioMicEngine receives.
     */
    private var resetPending = false
    /**
     * Last equipment enable states seen; null means none yet. handleEquipmentInfo compares against
     * them to avoid repeating engine calls for an unchanged state.
     */
    private var lastAudioEnable: Boolean? = null
    private var lastVideoEnable: Boolean? = null

    /**
     * Last has_auth flags seen for microphone and camera. A change to true promotes the publish
     * room to broadcaster and forces a reset of the publish state.
     */
    private var micAuthorized = false
    private var cameraAuthorized = false
    /**
     * defaultStreamConfig comes from the room's default stream config, and currentStreamConfig is
     * what this class last applied through setVideoResolution. stepStreamConfigs are the
     * candidates setRemoteViewSize picks from. Keeping current separate lets startPreview and
     * setRemoteViewSize skip re-applying an unchanged config.
     */
    private var defaultStreamConfig: StreamConfigV2? = null
    private var currentStreamConfig: StreamConfigV2? = null
    private var stepStreamConfigs: List<StreamConfigV2>? = null
    private var dualStreamConfig: DualStreamConfig? = null

    init {
        RtcLog.info("init " + " hashcode " + hashCode())
    }


    /**
     * Turns each equipment emission into publish actions. Supervisors and emissions with an empty
     * target room are ignored. If audio or video is enabled, it either adjusts per-medium state,
     * when already publishing to the engine's current session, or switches the stream to the
     * target room. Otherwise publishing stops and remote audio is muted in both the old session
     * and the target. The engine calls receive the negation of each enable state, e.g.
     * setAudioEnabled(!enableAudio).
     */
    private fun handleEquipmentInfo(info: UserEquipmentInfo?) {
        if (isSupervisor()) {
            return
        }
        info?.let {
            RtcLog.info("equipment original targetRoomId: ${it.targetPublishRoomId}" + " hashcode " + hashCode())
            if (it.targetPublishRoomId.isEmpty()) {
                return
            }
            val enableAudio: Boolean = it.audioState?.isMicrophoneEnabledLocally() ?: false
            val enableVideo: Boolean = it.cameraState?.isCameraEnabledLocally() ?: false

            RtcLog.info("equipmentObserver change enableAudio : $enableAudio " +
                    "" +
                    " lastAudioEnable:$lastAudioEnable" + "    " +
                    "enableVideo : $enableVideo  lastVideoEnable: $lastVideoEnable " +
                    " isStartPublishBefore : $publishStarted" + " targetRoomId: ${it.targetPublishRoomId}")

            RtcEventLog.setVideoFsmStatus(UserFsmStatus(it.cameraState?.camera_open, it.cameraState?.enable_push_video, it.cameraState?.has_auth, it.targetPublishRoomId))
            RtcEventLog.setAudioFsmStatus(UserFsmStatus(it.audioState?.microphone_open, it.audioState?.enable_push_audio, it.audioState?.has_auth, it.targetPublishRoomId))
            var needForceReset = false

            // Example: audio on, video off, target R, nothing published yet → the else branch sets
            // status 1 and calls switchStream(R, 1, !alwaysBroadcast). A later emission with video
            // on and the session equal to R calls setVideoEnabled(false), since lastVideoEnable
            // was false.
            if (enableAudio || enableVideo) {
                if (inBackground) {
                    needForceRestart = true
                }
                if (micAuthorized != (it.audioState?.has_auth ?: false)) {
                    micAuthorized = it.audioState?.has_auth ?: false
                    // On gaining mic authorization the target room gets the broadcaster role and
                    // the camera is cycled off then on before a reset is forced.
                    needForceReset = if (micAuthorized) {
                        setClientRole(it.targetPublishRoomId, ClientRole.CLIENT_ROLE_BROADCASTER)
                        micEngine?.setCameraEnabled(false)
                        micEngine?.setCameraEnabled(true)
                        true
                    } else {
                        false
                    }
                }
                if (cameraAuthorized != (it.cameraState?.has_auth ?: false)) {
                    cameraAuthorized = it.cameraState?.has_auth ?: false

                    if (cameraAuthorized) {
                        setClientRole(it.targetPublishRoomId, ClientRole.CLIENT_ROLE_BROADCASTER)
                        micEngine?.setCameraEnabled(true)
                        needForceReset = true
                    }
                }
                // Per-medium updates happen only when a stream is already published to this exact
                // room. A different target or a first emission takes the switchStream path
                // instead.
                if (publishStarted && micEngine?.getSessionId() == it.targetPublishRoomId) {
                    if (lastAudioEnable != enableAudio) {
                        lastAudioEnable = enableAudio
                        setAudioEnabled(!enableAudio)
                    }

                    if (lastVideoEnable != enableVideo) {
                        lastVideoEnable = enableVideo
                        setVideoEnabled(!enableVideo)
                    }
                } else {
                    publishStarted = true
                    // 切流时按当前状态发流，无需强制重置
                    needForceReset = false

                    // Bit 1 is audio and bit 2 is video, each set only when enabled and in the
                    // foreground. Example: both enabled in the foreground → 3; while backgrounded
                    // → 0.
                    var status = 0

                    if (enableAudio && !inBackground) {
                        status = status or 1
                    }

                    if (enableVideo && !inBackground) {
                        status = status or 2
                    }

                    micEngine?.switchStream(it.targetPublishRoomId, status, !alwaysBroadcast)
                    initLocalVideoTexture()
                }
                RtcLog.debug("needForceReset : $needForceReset")
                // Reapplies both media from the last known state. Example: lastAudioEnable true →
                // setAudioEnabled(false); null or false → setAudioEnabled(true).
                if (needForceReset) {
                    setAudioEnabled(lastAudioEnable != true)
                    setVideoEnabled(lastVideoEnable != true)
                }
            } else {
                publishStarted = false
                lastAudioEnable = false
                lastVideoEnable = false

                // When the engine's session differs from the target, the old session is muted too,
                // so neither room keeps playing remote audio contrary to alwaysBroadcast.
                if (micEngine?.getSessionId() != it.targetPublishRoomId) {
                    micEngine?.setRemoteAudioMuted(micEngine?.getSessionId(), !alwaysBroadcast)
                }
                micEngine?.setRemoteAudioMuted(it.targetPublishRoomId, !alwaysBroadcast)
            }
            // Runs for both branches, so the false values written just above are replaced by this
            // emission's actual states.
            lastAudioEnable = enableAudio
            lastVideoEnable = enableVideo
        }
    }

    /**
     * Prefers the view already cached on the local user's entity and otherwise asks the engine.
     * The engine's view is returned, not stored here.
     */
    private fun initLocalVideoTexture(): TextureView? {

        var textureView = getUser(resolveUid(currentUid)).localTextureView
        if (textureView == null) {
            RtcLog.debug("${tag} initLocalVideoTexture init local texture ")
            textureView = micEngine?.getLocalTextureView()
        }
        return textureView
    }

    /**
     * Order matters. The enable caches and LiveData containers are reset first, so role and
     * speaking updates have a container to write into. Both LiveData writes and joinRtcRoom's role
     * writes go through the same main handler when called off the main thread, so they run in that
     * order. Stream configs are applied before any channel is joined. The main room starts with
     * all remote video and audio set false and the deputies with true, and every room starts as a
     * silent audience.
     */
    private fun init(
        token: String,
        rtcAppId: String,
        rtcBid: String,
        alwaysBroadcast: Boolean,
        uid: String,
        streamConfig: StreamConfig?,
        dualStreamConfig: DualStreamConfig?,
        stepStreamConfig: StepStreamConfig?
    ) {
        remoteVideoEnabled = HashMap()
        remoteAudioEnabled = HashMap()
        runOnMainThread(Runnable {
            speakingUsersData.value = LinkedHashSet()
            clientRolesData.value = LinkedHashMap()
        })
        streamConfigMode = ClassroomSettingsManager.getCoreSettings().rtcSettings()?.previewHighQualitySwitch ?: 1
        initRtc(
            roomId, rtcAppId, rtcBid, alwaysBroadcast, resetPending
        )
        applyStreamConfigs(streamConfig, dualStreamConfig, stepStreamConfig)
        // initRtc always assigns an engine when none exists, so the assertion holds right after
        // it.
        val engine = micEngine!!
        engine.joinChannel(roomId, token, uid)
        setAllRemoteVideo(roomId, false)
        setAllRemoteAudio(roomId, false)
        joinRtcRoom(roomId, token, null, uid)
        setClientRole(roomId, ClientRole.CLIENT_ROLE_AUDIENCE_SILENT)
        for (deputyConfig in deputyConfigs) {
            engine.joinChannel(deputyConfig.rtc_room_id, deputyConfig.rtc_token, deputyConfig.rtc_uid)
            setAllRemoteVideo(deputyConfig.rtc_room_id, true)
            setAllRemoteAudio(deputyConfig.rtc_room_id, true)
            joinRtcRoom(deputyConfig.rtc_room_id, deputyConfig.rtc_token, null, deputyConfig.rtc_uid)
            setClientRole(deputyConfig.rtc_room_id, ClientRole.CLIENT_ROLE_AUDIENCE_SILENT)
        }
        RtcEventLog.logInit(roomId, token)
        // observeForever must run on the main thread, which MainScope's dispatcher provides.
        // releaseRoom removes the observer.
        launch {
            userInfoManager.getEquipmentInfoLiveData().observeForever(equipmentObserver)
        }
        //更新engine全局信息
        ClassroomInfoProvider.info = getEngineName()
        engineStateListener?.onEngineStateChanged()
    }

    /**
     * Registers the room with the engine and marks its role UNKNOWN until onUserStateChanged
     * reports a real role. If clientRolesData is null the role write is dropped.
     */
    private fun joinRtcRoom(roomId: String, token: String, roomLaunchId: String?, uid: String) {
        micEngine?.hasUser(roomId, token, roomLaunchId, uid)
        runOnMainThread(Runnable {
            (clientRolesData.value as MutableMap<String, ClientRole>?)?.let {
                it[roomId] = ClientRole.CLIENT_ROLE_UNKNOWN
                clientRolesData.value = it
            }
        })
    }

    /**
     * Open so subclasses can intercept role changes; handleEquipmentInfo, setSpeakerEnabled and
     * init all go through it.
     */
    open fun setClientRole(sessionId: String, clientRole: ClientRole) {
        micEngine?.setClientRole(sessionId, clientRole)
    }

    /**
     * Enabling promotes the main room to broadcaster right away. Disabling only clears the flag,
     * which later affects switchStream and remote muting, without demoting the role.
     */
    override fun setSpeakerEnabled(enabled: Boolean) {
        alwaysBroadcast = enabled
        if (enabled) {
            setClientRole(roomId, ClientRole.CLIENT_ROLE_BROADCASTER)
        }
        RtcLog.info("alwaysBroadcast : $enabled")
    }

    /**
     * Only LiveRoomInfo is handled. teacherId and the equipment rules are set before init, so
     * applyStreamConfigs sees the teacher. The RTC uid falls back to currentUid when the room's
     * rtc_uid is empty, and it is stored on the entity keyed by currentUid. inRoom is set first so
     * the reportDeviceState at the end actually reports.
     */
    override fun onEnterRoom(info: EnterRoomInfo) {
        if (info !is LiveRoomInfo) return
        inRoom = true
        dualStreamConfig = info.dualStreamConfig
        teacherId = info.roomInfo.teacher_id
        reportDualStreamConfig(info.dualStreamConfig, info.streamConfig)
        equipmentRulesData.postValue(LinkedHashMap<RtcEquipment, RtcConfRule>().apply {
            info.rtcConfRules.forEach {
                this[it.rtc_equip] = it
            }
        })
        val uid = if (!TextUtils.isEmpty(info.rtcConfig.rtc_uid)) {
            info.rtcConfig.rtc_uid
        } else {
            currentUid
        }
        getUser(currentUid).setRtcUid(uid)
        RtcLog.info("currentUid : $currentUid, rtc_uid : ${info.rtcConfig.rtc_uid}")

        info.deputyRooms.forEach {
            deputyConfigs.add(it)
        }
        init(
            info.rtcConfig.rtc_token, info.rtcConfig.rtc_app_id, info.rtcConfig.rtc_bid, alwaysBroadcast, uid,
            info.rtcConfig.default_stream_config, info.dualStreamConfig, info.rtcConfig.step_stream_config
        )
        RtcLog.info(
            "roomd: ${info.rtcConfig.rtc_room_id}   deputy:${info.deputyRooms?.map { it.rtc_room_id }}"
        )
        ClassRoomTimeLineLog.enterRoom()
        reportDeviceState()
    }

    /**
     * inRoom is cleared before release so reportDeviceState becomes a no-op. The returned
     * Completable is already complete; nothing here waits on the engine.
     */
    override fun onExitRoom(): Completable {
        inRoom = false
        releaseRoom()
        ClassRoomTimeLineLog.exitRoom()
        return Completable.complete()
    }

    /**
     * stopEngine runs while micEngine still exists. Remote audio is unmuted in the main and deputy
     * rooms before preview stops and the channel is left, and dropping the engine afterwards lets
     * the next initRtc build a fresh one. Clearing userEntities and nulling the role map makes
     * late callbacks create fresh entities and drop role updates.
     */
    open fun releaseRoom() {
        RtcLog.info("release" + " hashcode " + hashCode())
        publishStarted = false
        stopEngine()
        micEngine?.setRemoteAudioMuted(roomId, false)
        deputyConfigs.forEach {
            micEngine?.setRemoteAudioMuted(it.rtc_room_id, false)
        }
        micEngine?.stopPreview()
        micEngine?.leaveChannel()
        micEngine = null
        remoteAudioEnabled.clear()
        remoteVideoEnabled.clear()
        userEntities.clear()
        // LiveData.setValue throws off the main thread, so releaseRoom must run on the main thread.
        clientRolesData.value = null
        userInfoManager.getEquipmentInfoLiveData().removeObserver(equipmentObserver)
        RtcEventLog.logLeaveChannel()
    }

    /**
     * Delegates to EngineManager.tryDestroyEngine(true); micEngine itself is not cleared here.
     */
    override fun stopPreview() {
        EngineManager.tryDestroyEngine(true)
    }

    /**
     * Keeps an existing engine. Supervisors get a monitor engine, LiveCore-backed when LiveCore is
     * enabled and obtainable, otherwise the audio one. Other clients get the external engine when
     * enabled and provided, then LiveCore under the same condition, else AudioMicEngine, the only
     * one given deputyConfigs and useOtherStream. Whichever engine is built gets the listener
     * proxy.
     */
    open fun initRtc(roomId: String, rtcAppId: String, bid: String, teaching: Boolean, useOtherStream: Boolean) {
        if (micEngine != null) {
            return
        }
        RtcLog.info("base create roomId: $roomId rtcAppId: $rtcAppId  isMulti: $useOtherStream")

        micEngine = if (isSupervisor()) {
            if (ClassroomConfig.instance().featureConfig().rtcConfig().isLivecoreEnabled()
                    && null != LivecoreEngineProvider.obtainLivecore(ClassroomConfig.instance().context())) {
                MonitorLiveCoreMicEngine(
                        ClassroomConfig.instance().context(), false, rtcAppId, bid, null, engineCallBack, teaching)
            } else {
                MonitorAudioMicEngine(
                        ClassroomConfig.instance().context(), false, rtcAppId, bid, null, engineCallBack, teaching)
            }
        } else {
            if (ClassroomConfig.instance().featureConfig().rtcConfig().isExternalEngineEnabled()
                    && ClassroomConfig.instance().featureConfig().rtcConfig().externalEngine() != null) {
                ExternalMicEngine(
                    ClassroomConfig.instance().context(),
                    roomId,
                    rtcAppId,
                    bid,
                    engineCallBack,
                    false
                )

            } else {
                if (ClassroomConfig.instance().featureConfig().rtcConfig().isLivecoreEnabled()
                        && null != LivecoreEngineProvider.obtainLivecore(ClassroomConfig.instance().context())) {
                    LiveCoreMicEngine(ClassroomConfig.instance().context(), false, rtcAppId, bid, engineCallBack,
                            false)
                } else {
                    AudioMicEngine(
                        ClassroomConfig.instance().context(),
                        roomId,
                        bid,
                        deputyConfigs,
                        rtcAppId,
                        engineCallBack,
                        useOtherStream
                    )
                }
            }
        }
        micEngine?.setStreamChangeListener(streamChangeListenerProxy)
    }

    /**
     * Adds a uid to the set on the main thread, mutating the stored set and reassigning it so
     * observers fire. Duplicates and a null set cause no emission. The cast relies on init storing
     * a LinkedHashSet.
     */
    private fun MutableLiveData<Set<String>>.addSpeakingUser(uid: String) {
        runOnMainThread(Runnable {
            val speakingUsers = this.value as MutableSet<String>?
            if (speakingUsers != null && !speakingUsers.contains(uid)) {
                speakingUsers.add(uid)
                this.value = speakingUsers
            }
        })
    }

    /**
     * Mirror of addSpeakingUser: removal only emits when the uid was present.
     */
    private fun MutableLiveData<Set<String>>.removeSpeakingUser(uid: String) {
        runOnMainThread(Runnable {
            val speakingUsers = this.value as MutableSet<String>?
            if (speakingUsers != null && speakingUsers.contains(uid)) {
                speakingUsers.remove(uid)
                this.value = speakingUsers
            }
        })
    }

    /**
     * Clearing publishStarted makes the next equipment emission go through switchStream again
     * rather than per-medium updates.
     */
    override fun unsubscribeUser(roomId: String) {
        publishStarted = false
        micEngine?.setRemoteAudioMuted(roomId, false)
    }

    /**
     * Calls the engine's release and flips audioEnabled on each call; micEngine stays assigned.
     */
    override fun release() {
        micEngine?.release()
        audioEnabled = !audioEnabled
        RtcEventLog.logSwitchCamera(audioEnabled)
    }

    private fun resolveUid(uid: String) = uid

    override fun getUser(uid: String): RtcUserEntity {
        // An entity is created on first lookup, so any callback uid gains an entry until releaseRoom
        // clears the map.
        return userEntities.getOrPut(uid) { RtcUserEntity(uid) }
    }

    /**
     * Goes through updateAudioPublish without force, so it does nothing while the app is in the
     * background.
     */
    override fun setAudioEnabled(audioEnabled: Boolean) {
        updateAudioPublish(audioEnabled)
    }

    override fun setVideoEnabled(videoEnabled: Boolean) {
        updateVideoPublish(videoEnabled)
    }

    /**
     * Local uid is skipped, and a value equal to the one cached in remoteVideoEnabled returns
     * early. The engine is called before the entity check, so an unknown or offline user still
     * gets the engine call but no cache entry or notification. Example: the same false sent twice
     * to an offline user reaches the engine twice.
     */
    override fun setUserStreamEnabled(roomId: String, uid: String, audioEnabled: Boolean) {
        if (uid == currentUid) {
            return
        }

        //如果已经更新过了，就直接返回，避免多次调用关麦接口
        if (audioEnabled == remoteVideoEnabled[roomId]?.get(uid)) {
            return
        }

        micEngine?.setUserMuted(roomId, uid, audioEnabled)
        val userEntity = userEntities.get(uid)
        if (userEntity == null || userEntity.offline) {
            return
        }
        remoteVideoEnabled.getOrPut(roomId) { HashMap() }[uid] = audioEnabled

        getUser(resolveUid(uid)).notifyRemoteAudioMuteChanged(roomId, audioEnabled)

    }

    /**
     * Same shape as setUserStreamEnabled, but cached in remoteAudioEnabled, sent through
     * muteRemoteStream and notified as a video mute change.
     */
    override fun setPeerStreamEnabled(roomId: String, uid: String, videoEnabled: Boolean) {
        if (uid == currentUid) {
            return
        }

        //如果已经更新过了，就直接返回，避免多次调用关流接口
        if (videoEnabled == remoteAudioEnabled[roomId]?.get(uid)) {
            return
        }

        micEngine?.muteRemoteStream(roomId, uid, videoEnabled)
        val userEntity = userEntities.get(uid)
        if (userEntity == null || userEntity.offline) {
            return
        }
        remoteAudioEnabled.getOrPut(roomId) { HashMap() }[uid] = videoEnabled

        getUser(resolveUid(uid)).notifyRemoteVideoMuteChanged(roomId, videoEnabled)
    }

    /**
     * Clears the cache for every room, not just roomId, so any later per-user call is sent to the
     * engine again. Every non-local entity is notified for the given room.
     */
    open fun setAllRemoteAudio(roomId: String, audioEnabled: Boolean) {
        remoteAudioEnabled.clear()
        micEngine?.setRemoteAudioMuted(roomId, audioEnabled)
        userEntities.forEach { user ->
            if (user.key != currentUid) {
                user.value.notifyRemoteVideoMuteChanged(roomId, audioEnabled)
            }
        }
    }

    /**
     * Same pattern as setAllRemoteAudio, clearing remoteVideoEnabled and notifying audio mute
     * changes.
     */
    open fun setAllRemoteVideo(roomId: String, videoEnabled: Boolean) {
        remoteVideoEnabled.clear()
        micEngine?.setRemoteVideoEnabled(roomId, videoEnabled)
        userEntities.forEach { user ->
            if (user.key != currentUid) {
                user.value.notifyRemoteAudioMuteChanged(roomId, videoEnabled)
            }
        }
    }

    override fun setCameraEnabled(isEnable: Boolean) {
        micEngine?.setCameraEnabled(isEnable)
        statusType = if (!isEnable) StatusType.StatusTypeDisable else StatusType.StatusTypeEnable
    }

    /**
     * Open so subclasses can place views; here roomId is ignored and the view is stored per uid
     * only.
     */
    open fun setUserTextureView(roomId: String?, uid: String, textureView: TextureView?) {
        val userEntity = getUser(uid)
        userEntity.textureView = textureView
    }

    /**
     * Returns the engine's channel id, or an empty name when there is no engine or no id.
     */
    open fun getEngineName(): String {
        micEngine?.let {
            return it.getChannelId() ?: ""
        }
        return ""
    }

    /**
     * Reports device state, then re-reads the latest equipment info. Without info it returns
     * before needForceRestart is cleared. Otherwise it reapplies both media with the same negated
     * flags handleEquipmentInfo uses and resumes any pending media.
     */
    override fun onAppForeground() {
        inBackground = false
        reportDeviceState()
        RtcLog.info("onAppForeground needForceRestartFromBackground: $needForceRestart")
        val info = userInfoManager.getEquipmentInfoLiveData().value ?: return
        val audioEnable = info.audioState?.isMicrophoneEnabledLocally() ?: false
        val videoEnable = info.cameraState?.isCameraEnabledLocally() ?: false

        setVideoEnabled(!videoEnable)
        setAudioEnabled(!audioEnable)

        RtcLog.info("onAppForeground enableAudio:$audioEnable enableVideo:$videoEnable")
        if (pendingAudioResume) {
            resumeAudio()
        }
        if (pendingVideoResume) {
            resumeVideo()
        }
        needForceRestart = false
    }

    /**
     * inBackground is set first so later non-forced publish calls are skipped. The two forced
     * calls bypass that gate, passing true to enableLocalAudio and setMicMuted, and pending media
     * are then paused.
     */
    override fun onAppBackground() {
        inBackground = true
        RtcLog.info("onAppBackground")
        updateAudioPublish(audioEnable = true, force = true)
        updateVideoPublish(videoEnable = true, force = true)
        if (pendingVideoResume) {
            pauseVideo()
        }
        if (pendingAudioResume) {
            pauseAudio()
        }
        super<RoomLifecyclePriorityListener>.onAppBackground()
    }

    /**
     * Besides configuring the engine and logging, it stores width and height in strategyMode and
     * strategyPriority for later local video stats.
     */
    override fun setVideoResolution(width: Int, height: Int, frameRate: Int, bitRate: Int, strategy: ClassroomOnerStrategy?) {
        micEngine?.setRenderAreaWithStrategy(width, height, frameRate, bitRate, strategy)
        RtcEventLog.logRtcResolutionParamsWithStrategy(width, height, frameRate, bitRate, strategy)
        this.strategyMode = width
        this.strategyPriority = height
    }

    /**
     * The step config is chosen by streamConfigMode. Example: steps [A,B,C] with mode 1 → C, with
     * mode 2 → A; without one, setVideoConfig gets -1 sizes and false. The default config sets the
     * resolution and becomes currentStreamConfig, with its first two fields set to 0. The big dual
     * stream is used only without a default config, and a 320x240, 15 fps, 225 fallback applies
     * when neither exists.
     */
    private fun applyStreamConfigs(streamConfig: StreamConfig?, dualStreamConfig: DualStreamConfig?,
                                   stepStreamConfig: StepStreamConfig?) {
        val streamConfigV2 = when (streamConfigMode) {
            1 -> stepStreamConfig?.step_configs?.lastOrNull()
            2 -> stepStreamConfig?.step_configs?.firstOrNull()
            else -> null
        }
        if (null != streamConfigV2) {
            micEngine?.setVideoConfig(streamConfigV2.rtc_width, streamConfigV2.rtc_height,
                    streamConfigV2.frame_rate.toInt(), true)
        } else {
            micEngine?.setVideoConfig(-1, -1, -1, false)
        }

        this.defaultStreamConfig = streamConfig?.let {
            setVideoResolution(it.width, it.height, it.frame_rate, it.bit_rate)
            currentStreamConfig = StreamConfigV2(0, 0, it.width, it.height, it.frame_rate, it.bit_rate)
            currentStreamConfig
        }
        stepStreamConfig?.let {
            this.stepStreamConfigs = it.step_configs
        }

        // Here dualStreamConfig is the parameter, which shadows the field. enable_push_dual_stream
        // is passed to enableLocalAudio and enable_pull_fallback to enableLocalVideo. The small
        // stream config becomes the render area only when dual push is on.
        dualStreamConfig?.let { dualConfig ->
            dualConfig.enable_push_dual_stream?.let {
                micEngine?.enableLocalAudio(it)
            }
            dualConfig.enable_pull_fallback?.let {
                micEngine?.enableLocalVideo(it)
            }
            if (defaultStreamConfig == null) {
                dualConfig.big_stream_config?.let { it ->
                    setVideoResolution(it.width, it.height, it.frame_rate, it.bit_rate)
                }
            }

            if (dualConfig.enable_push_dual_stream) {
                dualConfig.small_stream_config?.let { smallStreamConfig ->
                    micEngine?.setRenderArea(smallStreamConfig.width, smallStreamConfig.height,
                            smallStreamConfig.frame_rate, smallStreamConfig.bit_rate)
                }
            }
        }
        if (defaultStreamConfig == null && dualStreamConfig?.big_stream_config == null) {
            val (width, height) = Pair(320, 240)
            setVideoResolution(width, height, 15, 225, null)
            val role = if (alwaysBroadcast) {
                ClassroomOnerDefines.ClientRole.CLIENT_ROLE_BROADCASTER
            } else {
                ClassroomOnerDefines.ClientRole.CLIENT_ROLE_AUDIENCE_SILENT
            }
            RtcEventLog.logStreamConfig(
                role.ordinal, 300,
                "$width,$height", 15, 225
            )
        }

        // 设置远端用户优先级
        if (ClassroomSettingsManager.getCoreSettings().rtcSettings()
                ?.teacherStreamHighPriority == true
        ) {
            micEngine?.setUserPriority(
                teacherId,
                ClassroomOnerDefines.OnerRemoteUserPriority.REMOTE_USER_PRIORITY_HIGH
            )
        }
    }

    /**
     * This method and the next map audio pause and resume to the engine's stopAudio and
     * startAudio.
     */
    private fun pauseAudio() {
        micEngine?.stopAudio()
    }

    private fun resumeAudio() {
        micEngine?.startAudio()
    }

    /**
     * Called by releaseRoom before the engine is dropped. It calls the engine's switchCamera and
     * clears pendingAudioResume.
     */
    open fun stopEngine() {
        micEngine?.switchCamera()
        pendingAudioResume = false
    }

    /**
     * Video pause and resume are both done through setVideoMirror, false to pause and true to
     * resume.
     */
    private fun pauseVideo() {
        micEngine?.setVideoMirror(false)
    }

    private fun resumeVideo() {
        micEngine?.setVideoMirror(true)
    }

    /**
     * Skipped while backgrounded unless forced; onAppBackground is the only forced caller.
     */
    private fun updateAudioPublish(audioEnable: Boolean, force: Boolean = false) {
        if (force || !inBackground) {
            micEngine?.enableLocalAudio(audioEnable)
        }
    }

    /**
     * Same gate as updateAudioPublish; the value goes to the engine's setMicMuted.
     */
    private fun updateVideoPublish(videoEnable: Boolean, force: Boolean = false) {
        if (force || !inBackground) {
            micEngine?.setMicMuted(videoEnable)
        }
    }

    /**
     * Logs the server's dual-stream settings: the big stream becomes the expected params and the
     * small stream the actual params. Missing flags count as false and missing configs as null.
     */
    private fun reportDualStreamConfig(
        dualStreamConfig: DualStreamConfig?,
        streamConfig: StreamResolutionConfig?
    ) {

        val enablePushDualStream = dualStreamConfig?.enable_push_dual_stream ?: false
        val enablePullDualStream = dualStreamConfig?.enable_pull_fallback ?: false
        var params: ResolutionParams? = null
        var expectedParams: ResolutionParams? = null
        dualStreamConfig?.big_stream_config?.let {
            expectedParams =
                ResolutionParams(it.width, it.height, it.frame_rate, it.bit_rate)
        }
        dualStreamConfig?.small_stream_config?.let {
            params =
                ResolutionParams(it.width, it.height, it.frame_rate, it.bit_rate)
        }
        RtcEventLog.logServerRtcParams(
            enablePushDualStream,
            enablePullDualStream,
            expectedParams,
            params,
            false,
            null,
            null
        )
    }

    /**
     * Runs inline when already on the main looper, else posts to the main handler. Posted work
     * therefore runs after the caller returns, in posting order.
     */
    private fun runOnMainThread(f: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            f.run()
        } else {
            mainHandler.post(f)
        }
    }

    private fun isSupervisor() = (clientType == ClientType.ClientTypeSupervisor)

    override fun setCanvasSize(width: Int, height: Int) {
        micEngine?.setVideoDimensions(width, height)
    }

    override fun getUserStreams(roomId: String): Map<String, UserStream> {
        return micEngine?.getUserStreams(roomId) ?: emptyMap()
    }

    override fun getAllUserStreams(): Map<String, Map<String, UserStream>> {
        return micEngine?.getAllUserStreams() ?: emptyMap()
    }

    override fun addStreamChangeListener(listener: IStreamChangeListener?) {
        streamChangeListenerProxy.addListener(listener)
    }

    /**
     * The volume is remembered before the engine call, so onStreamStateChanged can reapply it
     * later even if no engine exists now. The result is the engine's checkStreamState answer, or
     * false without an engine.
     */
    open fun setRemoteVolume(roomId: String, uid: String, volume: Int): Boolean {
        remoteVolumes.getOrPut(roomId) { HashMap() }[uid] = volume
        return micEngine?.checkStreamState(roomId, uid, volume) ?: false
    }


    /**
     * Picks a step config for the given view size, falling back to the first entry. Later entries
     * qualify when the view exceeds 75% of their display width or height, and among those the one
     * whose rtc aspect ratio is closest wins, with ties going to the later entry. Example: configs
     * [S, M(display 1280x720, rtc 1280x720)] with view 1280x720 → M, diff 0; with view 400x300,
     * 400≤960 and 300≤540 → S stays.
     */
    override fun setRemoteViewSize(width: Int, height: Int) {
        Logger.i(tag, "displayResolution $width $height")
        // A zero height makes the ratio Float.MAX_VALUE, so any candidate's diff stays finite and
        // the first candidate still passes the minDiff check.
        val ratio = if (height == 0) Float.MAX_VALUE else width.toFloat() / height
        val closestStreamConfig = stepStreamConfigs?.takeIf {
            it.isNotEmpty()
        }?.let { streamConfigList ->
            var minDiff = Float.MAX_VALUE
            streamConfigList.foldIndexed<StreamConfigV2, StreamConfigV2?>(streamConfigList.firstOrNull()) { i, last, current ->
                if (i == 0) {
                    return@foldIndexed current
                }
                if (width > current.display_width * 0.75 || height > current.display_height * 0.75) {
                    val currentRatio = if (current.rtc_height != 0)
                        current.rtc_width.toFloat() / current.rtc_height else Float.MAX_VALUE
                    val diff = abs(currentRatio - ratio)
                    if (diff <= minDiff) {
                        minDiff = diff
                        return@foldIndexed current
                    }
                }
                return@foldIndexed last
            }
        }
        // Only a config that differs from the one last applied is pushed to the engine, so
        // repeated calls with the same view size cost nothing.
        if (closestStreamConfig != null && closestStreamConfig != currentStreamConfig) {
            setVideoResolution(closestStreamConfig.rtc_width, closestStreamConfig.rtc_height,
                    closestStreamConfig.frame_rate, closestStreamConfig.bit_rate)
            currentStreamConfig = closestStreamConfig
        }
    }

    /**
     * Restores the default stream config's resolution if another config is current. Nothing
     * happens when no default exists or it is already applied.
     */
    override fun startPreview() {
        Logger.i(tag, "setToDefaultResolution")
        defaultStreamConfig?.takeIf {
            it != currentStreamConfig
        }?.let { config ->
            setVideoResolution(config.rtc_width, config.rtc_height, config.frame_rate, config.bit_rate)
            currentStreamConfig = config
        }
    }


    /**
     * Does nothing before onEnterRoom or after onExitRoom. Otherwise it syncs the app's own audio
     * and camera permission state to the event log and refreshes all permissions.
     */
    private fun reportDeviceState() {
        if (!inRoom) {
            return
        }
        RtcEventLog.syncStreamStatus(
            hasSelfAudioPermission(),
            hasSelfCameraPermission()
        )
        PermissionUtils.updateAllAuth()
    }


}
