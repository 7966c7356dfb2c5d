/*
 * Adapts one RTC engine proxy, obtained from EngineManager, to the MicEngine interface for a main
 * room and optional extra rooms. The constructor configures the proxy and registers a
 * ProxyOnerEngineHandler whose delegate wraps the inner ClassroomOnerEngineHandler. Engine events
 * therefore come back into that inner class, which forwards them to mOnerEngineCallBack and
 * streamChangeListener. publishRoomId holds the publishing room: switchStream sets it, and
 * setRemoteAudioMuted and stopPreview reset it. The per-room, per-user UserStream records in
 * userStreams are changed through runOnMainThread, and leaveChannel clears them along with the
 * cached client roles.
 */
package com.edu.classroom.rtc.manager.engine

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.TextureView
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.monitor.reportServiceStatus
import com.edu.classroom.base.rtccommon.IDebugOnerUserStatusListener
import com.edu.classroom.base.rtccommon.IOnerProxyEngineHandlerProvider
import com.edu.classroom.base.rtccommon.WrappedEngine
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.utils.EnvironmentUtils
import com.edu.classroom.base.utils.NetQualityUtil
import com.edu.classroom.base.utils.WeakReferenceWrapper
import com.edu.classroom.compat.IClassroomOnerEngineHandler
import com.edu.classroom.compat.IOnerSDKProxy
import com.edu.classroom.compat.oner.ClassroomOnerAudioProfile
import com.edu.classroom.compat.oner.ClassroomOnerAudioScenario
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas
import com.edu.classroom.rtc.api.ClassroomOnerStrategy
import com.edu.classroom.rtc.api.IStreamChangeListener
import com.edu.classroom.rtc.api.OnerExtraLog
import com.edu.classroom.rtc.api.ResolutionParams
import com.edu.classroom.rtc.api.RtcEventLog
import com.edu.classroom.rtc.api.RtcLog
import com.edu.classroom.rtc.api.RtcLogHelper
import com.edu.classroom.rtc.api.UserStream
import com.edu.classroom.rtc.api.engine.MicEngine
import com.edu.classroom.rtc.api.entity.ClientRole
import com.edu.classroom.rtc.manager.RtcEntityUtils
import edu.drariza.common.RtcConfig
import org.json.JSONObject

/**
 * The constructor does all engine setup, so sdkProxy is ready when a subclass body runs; bid is
 * used only by removeStream in init, extraRoomInfos only in stopPreview, and isMulti only when the
 * engine is fetched.
 */
abstract class AbsClassroomRTCEngine(
    val context: Context,
    val mainRoomId: String,
    private val bid: String,
    private val extraRoomInfos: HashSet<RtcConfig>?,
    private val rtcAppId: String,
    val mOnerEngineCallBack: OnerEngineCallBack,
    isMulti: Boolean
) : MicEngine {

    private val roleName = "student"

    /**
     * Last client role the engine accepted for each room id; setOnerClientRole compares against it
     * to skip repeated calls, and leaveChannel empties it.
     */
    private var userRoles: HashMap<String, ClassroomOnerDefines.ClientRole> = HashMap()
    /**
     * Only read when enableLocalVideo logs it; being private and never reassigned here, it keeps
     * its disabled value.
     */
    private var subscribeFallback =
        ClassroomOnerDefines.OnerSubscribeFallbackOptions.SUBSCRIBE_FALLBACK_OPTIONS_DISABLED
    /**
     * Only read when enableLocalAudio logs it; it keeps its disabled value for the life of the
     * object.
     */
    private var publishFallback = ClassroomOnerDefines.OnerPublishFallbackOptions.STREAM_FALLBACK_OPTION_DISABLED

    /**
     * Receives join, first-frame and publish-type events, and leaveChannel clears it.
     */
    val logHelper = RtcLogHelper()
    /**
     * Room id to (uid to UserStream); getUserStreams and getAllUserStreams hand out copies, while
     * getOrCreateUserStream and onUserOffline change it inside runOnMainThread blocks.
     */
    val userStreams = HashMap<String, HashMap<String, UserStream>>()
    /**
     * Bound to the main looper; runOnMainThread and the first-frame view binding post work through
     * it.
     */
    var mainHandler = Handler(Looper.getMainLooper())
        private set
    var sampleInterval: Int = 100
        private set
    val timeoutMs = 10000
    /**
     * Chooses the enableSpeaker path; it stays true when the settings have no rtcSettings.
     */
    private var useNewApi: Boolean = true
    /**
     * Read once from the uid provider at construction; onNetworkQuality compares against it and
     * getLocalTextureView puts it in the local canvas.
     */
    var localUserId: String =
        ClassroomConfig.get().accountConfig.uidProvider.invoke()
        private set
    /**
     * When settings report high-quality audio, init sets the audio profile; it defaults to false
     * when rtcSettings is null.
     */
    private var henableDual: Boolean = false


    /**
     * Taken from the wrapped engine; when it is null, init registers no event handler, so none of
     * the inner-class callbacks arrive.
     */
    private var proxyEngineHandler: IOnerProxyEngineHandlerProvider? = null
    val sdkProxy: IOnerSDKProxy
    /**
     * Stored in this engine as well as wrapped by createWeakProxy for proxyHandler, so this object
     * keeps its own reference to the handler.
     */
    private lateinit var mProxyEngineHandler: IClassroomOnerEngineHandler
    /**
     * Read from config in init; the update methods and onUserOffline report per-user flag changes
     * to it.
     */
    var mDebugUserStateListener: IDebugOnerUserStatusListener? = null
        private set
    /**
     * Null before the first publish, an empty string after a stop, and otherwise the room
     * switchStream last published to; getSessionId returns it.
     */
    private var publishRoomId: String? = null
    /**
     * Null until setStreamChangeListener runs; every call to it here goes through runOnMainThread.
     */
    var streamChangeListener: IStreamChangeListener? = null
        private set

    /**
     * In this class only switchStream writes these three, setting true and zeros.
     */
    var isPublished = false
    var lastVideoTime = 0L
    var lastAudioTime = 0L
    /** Stream metadata (the NTP time) goes out at most once in this many ms... */
    val filterMsCount = 1000L
    /** ...and only within this many ms of the first one after publishing starts. */
    val noVideoMsCount = 10000L


    /**
     * setMicMuted skips its setAudioMuted call only when this is true and the mic is being muted;
     * this class only ever sets it to false, in switchCamera.
     */
    private var syncFlagMirror = false
    /**
     * Holds the last argument passed to setAudioMuted, recorded even when that request is dropped.
     */
    private var needPublish = false
    /**
     * Holds the last value passed to setMicMuted; switchCamera reads it.
     */
    private var needHidePreview = false
    /**
     * While true, setAudioMuted drops mute requests but still applies unmute requests; this class
     * never sets it.
     */
    private var needMuteAudio = false

    /**
     * engineLifeStart runs before getEngine, and leaveChannel balances it with engineLifeEnd and
     * tryDestroyEngine.
     */
    init {
        // A shared engine is requested unless the config asks for an independent one.
        val useSingleEngine =
            !ClassroomConfig.get().rtcEngineConfig.isIndependentEngine
        EngineManager.engineLifeStart()
        // The !! throws NullPointerException when EngineManager returns no engine, so construction
        // fails in that case.
        val wrappedEngine: WrappedEngine =
            EngineManager.getEngine(context, rtcAppId, useSingleEngine, isMulti)!!
        useNewApi =
            ClassroomSettingsManager.getCoreSettings().rtcSettings()?.isUseNewApi() ?: true
        henableDual =
            ClassroomSettingsManager.getCoreSettings().rtcSettings()?.isHighQualityAudio() ?: false
        proxyEngineHandler = wrappedEngine.proxyEngineHandler
        sdkProxy = wrappedEngine.engine

        // The engine only talks to proxyHandler, which passes events on to the wrapped inner
        // handler.
        val proxyHandler = ProxyOnerEngineHandler()
        mProxyEngineHandler = ClassroomOnerEngineHandler()

        // The delegate is attached before the handler is registered with the engine, so events
        // find a delegate from the first one on.
        proxyHandler.setDelegate(WeakReferenceWrapper.createWeakProxy(mProxyEngineHandler))
        proxyEngineHandler?.setEngineHandler(proxyHandler)

        // The remaining calls set up the proxy before any room is joined; enableLocalAudio and
        // enableLocalVideo later toggle the enableAudio and muteLocalAudio states set here.
        sdkProxy.removeStream(bid)
        sdkProxy.setChannelProfile(ClassroomOnerDefines.ChannelProfile.CHANNEL_PROFILE_LIVE_BROADCASTING)

        // hardware encoding is switched off unless the config allows it
        sdkProxy.getStreamState("{\"agora\": [{\"rtc.min_playout_delay\": 50}, {\"che.audio.specify.codec\": \"OPUSFB\"}" +
                (if (ClassroomConfig.get().deviceConfig.hardwareEncodingProvider.invoke()) ""
                else ",{\"che.hardware_encoding\": 0}") + "] }")

        sdkProxy.setMuteAll(true)
        sdkProxy.enableAudio(false)
        sdkProxy.muteLocalAudio(false)
        sdkProxy.unsubscribeStream(EnvironmentUtils.getFilesDirectory(context, true).absolutePath)
        sdkProxy.setParameter(300, 3)
        // Only the high-quality-audio setting changes the profile; otherwise the engine keeps its
        // own.
        if (henableDual) {
            sdkProxy.setAudioProfile(
                ClassroomOnerAudioProfile.DEFAULT,
                ClassroomOnerAudioScenario.CHATROOM_ENTERTAINMENT
            )
        }
        // Read once, so a listener set in config after construction is not picked up.
        mDebugUserStateListener = ClassroomConfig.get()
            .rtcConfig
            .onerConfig
            .debugUserStatusListener

    }

    /**
     * Returns a copy, so callers cannot change the stored map; an unknown room gives an empty map.
     */
    override fun getUserStreams(roomId: String): Map<String, UserStream> {
        return copyUserStreams(roomId)
    }

    /**
     * HashMap(s) copies the entries but not the UserStream objects, so later updateVideo and
     * updateAudio calls show through; a null roomId finds nothing, because only non-null room ids
     * are stored, and yields an empty map.
     */
    open fun copyUserStreams(roomId: String?): HashMap<String, UserStream> {
        val s = userStreams[roomId]
        val snew = s?.let {
            HashMap(s)
        } ?: HashMap<String, UserStream>()
        return snew
    }

    /**
     * Only the outer map is copied; the per-room maps inside are the live ones.
     */
    override fun getAllUserStreams(): Map<String, Map<String, UserStream>> {
        return HashMap(userStreams)
    }

    override fun setStreamChangeListener(listener: IStreamChangeListener) {
        streamChangeListener = listener
    }

    /**
     * Left empty, so the profile is set only by init when high-quality audio is on.
     */
    override fun setAudioProfile(profile: Int) {
    }

    /**
     * Forwards to createRoom with the arguments in the order roomId, userId, token.
     */
    override fun joinChannel(roomId: String, token: String?, userId: String?) {
        sdkProxy.createRoom(roomId, userId, token)
    }

    /**
     * Token join first, then joinChannel; an exception is logged and swallowed, and the method
     * still records the join start and returns true.
     */
    override fun hasUser(roomId: String, token: String?, uid: String?, extra: String?): Boolean {
        try {
            sdkProxy.joinRoomWithToken(token, roomId, extra)
            val ret = sdkProxy.joinChannel(roomId, uid)
            RtcEventLog.onEngineEvent(ret)
        } catch (e: Exception) {
            e.printStackTrace()
            RtcEventLog.logExceptionError(e.toString())
        }
        logHelper.onJoinChannelBegin(roomId, 0)
        return true
    }

    /**
     * Called for the main room and every extra room; userStreams is cleared on the main thread,
     * and publishRoomId becomes empty, so the next switchStream demotes no earlier room.
     */
    override fun stopPreview() {
        sdkProxy.setLogFile2(mainRoomId)
        extraRoomInfos?.forEach {
            sdkProxy.setLogFile2(it.rtc_room_id)
        }
        runOnMainThread {
            userStreams.clear()
        }
        publishRoomId = ""
    }

    /**
     * streamType is a bit mask: value 2 asks for audio and value 1 for camera. For streamType 2
     * that gives setMicMuted(false) and enableSpeaker(true); for 3 it gives setMicMuted(false) and
     * enableSpeaker(false).
     */
    override fun switchStream(roomId: String, streamType: Int, force: Boolean): Boolean {
        logHelper.onLinkmicBegin(streamType)
        // When moving from a published room "A" to "B", room "A" gets getRemoteVideoState and is
        // demoted to silent audience; a null or empty previous id skips this.
        if (roomId != publishRoomId) { // 防止房间号不一样
            val s = publishRoomId
            if (!s.isNullOrEmpty()) {
                RtcLog.info("startpublish diff currentPublishRoomId: $s  target: $roomId")
                sdkProxy.getRemoteVideoState(s)
                setClientRole(s, ClientRole.CLIENT_ROLE_AUDIENCE_SILENT)
            }
        }
        // Without force the target room's role is left as it is.
        if (force) {
            setClientRole(roomId, ClientRole.CLIENT_ROLE_BROADCASTER)
        }
        val enableAudio = (streamType and 2) == 2
        val enableCamera = (streamType and 1) == 1
        // The mirror is only opened here, never closed; switchCamera closes it.
        if (ClassroomConfig.get().rtcConfig.onerConfig.isLocalMirror) {
            setMirrorMode(ClassroomOnerDefines.MirrorMode.OPEN_MIRROR_MODE)
        }
        // Resets the publish state and timers before the mute calls below.
        isPublished = true
        lastVideoTime = 0
        lastAudioTime = 0
        setMicMuted(!enableAudio)
        enableSpeaker(!enableCamera)
        // Runs after the mute state is applied, so the room is sent with the new settings in
        // place.
        sdkProxy.sendMessage(roomId)
        RtcEventLog.logStartPublish(!enableAudio, !enableCamera)
        // Set last, so the comparison above sees the previous room.
        publishRoomId = roomId
        return true
    }

    /**
     * Only an existing UserStream gets its audio flag updated; no record is created for an unknown
     * user, and a null roomId makes no calls at all.
     */
    override fun setUserMuted(roomId: String?, uid: String?, muted: Boolean) {
        if (roomId == null) return
        sdkProxy.joinChannelMuted(roomId, uid, muted)
        userStreams[roomId]?.get(uid)?.let {
            updateUserAudioStreamStatus(roomId, uid, !muted)
        }
        RtcEventLog.muteRemoteAudio(roomId, uid, muted)
    }

    /**
     * Demotes the room only when muted is true, but always mutes through setMicMuted(true) and
     * enableSpeaker(true) and clears publishRoomId; a null roomId is passed as an empty string.
     */
    override fun setRemoteAudioMuted(roomId: String?, muted: Boolean) {
        if (muted) {
            setClientRole(roomId, ClientRole.CLIENT_ROLE_AUDIENCE_SILENT)
        }
        setMicMuted(true)
        enableSpeaker(true)
        sdkProxy.getRemoteVideoState(roomId ?: "")
        RtcEventLog.logStopPublish()
        publishRoomId = ""
    }

    /**
     * The only engine call here is getConnectionState; the engine is released in leaveChannel.
     */
    override fun release() {
        sdkProxy.getConnectionState()
    }

    open fun setMirrorMode(mirrorMode: ClassroomOnerDefines.MirrorMode) {
        sdkProxy.setMirrorMode(mirrorMode)
        RtcEventLog.logSwitchMirrorMode(mirrorMode)
    }

    override fun setRenderAreaWithStrategy(
        width: Int,
        height: Int,
        fps: Int,
        bitrate: Int,
        strategy: ClassroomOnerStrategy?
    ) {
        sdkProxy.setVideoEncoderConfig(width, height, fps, bitrate, RtcEntityUtils.convertResolutionStrategy(strategy))
    }

    /**
     * Each call creates a new render view, binds it as the local canvas under the current
     * publishRoomId (null or empty when not publishing) and reports it to the callback.
     */
    override fun getLocalTextureView(): TextureView? {
        val textureView = sdkProxy.createRenderView(context)
        sdkProxy.setupLocalVideo2(
            ClassroomOnerVideoCanvas(
                textureView,
                3,
                publishRoomId, localUserId
            )
        )
        mOnerEngineCallBack.onLocalViewCreated(publishRoomId, textureView, 0)
        return textureView
    }

    /**
     * Null or empty ids map to mainRoomId: null gives mainRoomId, "r1" stays "r1".
     */
    private fun resolveRoomId(roomId: String?): String {
        return if (roomId.isNullOrEmpty()) mainRoomId else roomId
    }

    /**
     * If the last setMicMuted call passed true, the mirror is closed and audio is unmuted through
     * setAudioMuted(false).
     */
    override fun switchCamera() {
        if (sdkProxy == null) return
        if (needHidePreview) {
            setMirrorMode(ClassroomOnerDefines.MirrorMode.CLOSE_MIRROR_MODE)
            setAudioMuted(false)
        }
        RtcEventLog.logStopLocalPreview()
        syncFlagMirror = false
    }

    override fun startAudio() {
        if (sdkProxy == null) return
        setAudioMuted(false)
    }

    /**
     * This mute can be dropped by setAudioMuted while needMuteAudio is true.
     */
    override fun stopAudio() {
        if (sdkProxy == null) return
        setAudioMuted(true)
    }

    /**
     * Calls publishStream with the muted flag; an existing UserStream gets its video flag set to
     * !muted, and unknown users get no record.
     */
    override fun muteRemoteStream(roomId: String?, uid: String?, muted: Boolean) {
        if (roomId == null) return
        sdkProxy.publishStream(roomId, uid, muted)
        userStreams[roomId]?.get(uid)?.let {
            updateUserVideoStreamStatus(roomId, uid, !muted)
        }
        RtcEventLog.muteRemoteVideo(roomId, uid, muted)
    }

    /**
     * Routes to setSpeakerphoneRoute on the proxy and logs the route.
     */
    override fun setCameraEnabled(enable: Boolean) {
        sdkProxy.setSpeakerphoneRoute(enable)
        RtcEventLog.logSpeakerphoneRoute(enable)
    }

    /**
     * Calls muteLocalStream for the whole room with enabled as given.
     */
    override fun setRemoteVideoEnabled(roomId: String?, enabled: Boolean) {
        if (roomId == null) return
        sdkProxy.muteLocalStream(roomId, enabled)
        RtcEventLog.muteAllVideo(roomId, enabled)
    }

    /**
     * Room-wide call to muteRemoteStream; a null roomId is ignored.
     */
    override fun setRemoteMuted(roomId: String?, muted: Boolean) {
        if (roomId == null) return
        sdkProxy.muteRemoteStream(roomId, muted)
        RtcEventLog.muteAllAudio(roomId, muted)
    }

    override fun destroy() {
    }

    // The stream step the manager picks (size and frame rate); disabled leaves the engine's profile.
    override fun setVideoConfig(width: Int, height: Int, frameRate: Int, enabled: Boolean) {
        if (enabled) sdkProxy.setVideoProfile(width, height, frameRate)
    }

    // As the live-core engine: the local video on or off.
    override fun setVideoMirror(mirror: Boolean) {
        sdkProxy.enableLocalVideo(mirror)
    }

    override fun startPreview() {
        sdkProxy.startPreview2()
    }

    override fun setVideoDimensions(width: Int, height: Int) {
        sdkProxy.setVideoResolution(width, height)
    }

    /**
     * Toggles enableAudio, which init set to false; the publishFallback value logged here is
     * always the disabled one.
     */
    override fun enableLocalAudio(enable: Boolean) {
        sdkProxy.enableAudio(enable)
        RtcEventLog.enableSendDual(enable)
        OnerExtraLog.rtcInfoLog.logPublishFallback(publishFallback.value)
    }

    /**
     * Passes enable to muteLocalAudio, whose initial value init set to false.
     */
    override fun enableLocalVideo(enable: Boolean) {
        sdkProxy.muteLocalAudio(enable)
        RtcEventLog.enableReceiveDual(enable)
        OnerExtraLog.rtcInfoLog.logSubscribeFallback(subscribeFallback.value)
    }

    /**
     * A null token returns false with no engine call; otherwise success means joinChannelWithUid
     * returned 0.
     */
    override fun checkStreamState(
        token: String?,
        roomId: String?,
        participant_rule: Int,
    ): Boolean {
        if (token == null) return false
        RtcEventLog.logUserOffline(token, roomId, participant_rule)
        return sdkProxy.joinChannelWithUid(
            token,
            roomId,
            participant_rule
        ) == 0
    }

    override fun setRenderArea(x: Int, y: Int, width: Int, height: Int) {
        sdkProxy.setCropRegion(x, y, width, height)
        RtcEventLog.logRtcLowResolutionParams(ResolutionParams(x, y, width, height))
    }

    /**
     * A null role is ignored; otherwise the role is converted and passed on.
     */
    override fun setClientRole(roomId: String?, role: ClientRole?) {
        if (role == null) return
        setOnerClientRole(roomId, RtcEntityUtils.convertClientRole(role))
    }


    /**
     * Setting BROADCASTER on "A" twice returns at the cache check the second time without logging.
     * When the engine returns non-zero, the cache is left alone, so the next call retries, and the
     * event is still logged.
     */
    private fun setOnerClientRole(roomId: String?, role: ClassroomOnerDefines.ClientRole) {
        if (roomId == null) return
        if (userRoles[roomId] == role) return
        if (sdkProxy.setClientRole(roomId, role) == 0) {
            userRoles[roomId] = role
            mOnerEngineCallBack.onClientRoleChanged(roomId, role.ordinal)
        }
        RtcEventLog.setClientRole(roomId, role)
    }

    /**
     * Used by enableSpeaker when useNewApi is false, with the argument inverted.
     */
    open fun enableRemoteAudio(enable: Boolean) {
        sdkProxy.enableRemoteAudioPlayback(enable)
        mOnerEngineCallBack.onRemoteAudioEnabled(enable)
        RtcEventLog.logEnableRemoteAudio(enable)
    }

    /**
     * On the new API, muteAllRemoteAudio(enabled) is called; otherwise
     * enableRemoteAudio(!enabled), so true means remote audio off on both paths. logHelper drops
     * type 1 when true and adds it when false.
     */
    override fun enableSpeaker(enabled: Boolean) {
        if (useNewApi) {
            sdkProxy.muteAllRemoteAudio(enabled)
            mOnerEngineCallBack.onLocalAudioMuted(enabled)
        } else {
            enableRemoteAudio(!enabled)
        }
        RtcEventLog.muteAudio(enabled)
        if (enabled) logHelper.removePublishType(1) else logHelper.addTargetType(1)
    }

    /**
     * needPublish is written before the early return, so a dropped request is still recorded.
     */
    fun setAudioMuted(audioMuted: Boolean) {
        needPublish = audioMuted
        if (needMuteAudio && audioMuted) {
            return
        }
        applyAudioMuted(audioMuted)
    }

    /**
     * Applies the mute on the engine, then tells the callback and logs it.
     */
    private fun applyAudioMuted(muted: Boolean) {
        sdkProxy.muteLocalAudioStream(muted)
        mOnerEngineCallBack.onLocalAudioStreamMuted(muted)
        RtcEventLog.logMuteLocalAudioStream(muted)
    }

    /**
     * setMicMuted(true) with syncFlagMirror false leads to setAudioMuted(false);
     * setMicMuted(false) leads to setAudioMuted(true). logHelper drops type 2 when muted and adds
     * it otherwise.
     */
    override fun setMicMuted(micMuted: Boolean) {
        needHidePreview = micMuted
        sdkProxy.enableSpeakerphone(micMuted)
        mOnerEngineCallBack.onLocalVideoMuted(micMuted)
        if (!syncFlagMirror || !micMuted) setAudioMuted(!micMuted)
        RtcEventLog.muteVideo(micMuted)
        if (micMuted) logHelper.removePublishType(2) else logHelper.addTargetType(2)
    }

    /**
     * Returns the proxy's getVersion result, or an empty string when it is null.
     */
    override fun getChannelId(): String {
        return sdkProxy.getVersion() ?: ""
    }

    /**
     * Releases the engine life before clearing local state; the emptied role cache means the next
     * setOnerClientRole for any room reaches the engine.
     */
    override fun leaveChannel() {
        logHelper.clear()
        EngineManager.engineLifeEnd()
        EngineManager.tryDestroyEngine()
        RtcEventLog.logEngineDestroy()
        userRoles.clear()
        userStreams.clear()
    }

    /**
     * Binds the view as a canvas for channelId and uid through updateRemoteVideo.
     */
    fun setupRemoteView(
        onerEngine: IOnerSDKProxy,
        channelId: String,
        textureView: TextureView,
        uid: String?
    ) {
        onerEngine.updateRemoteVideo(
            channelId, ClassroomOnerVideoCanvas(
                textureView,
                1,
                channelId, uid
            )
        )
        RtcEventLog.startPlayUser(uid)
    }

    /**
     * Binds through setupRemoteVideo under mainRoomId with a null canvas room;
     * onFirstRemoteScreenFrame uses it for screen frames.
     */
    fun setupLocalView(onerEngine: IOnerSDKProxy, textureView: TextureView, uid: String?) {
        onerEngine.setupRemoteVideo(
            mainRoomId, ClassroomOnerVideoCanvas(
                textureView,
                1,
                null, uid
            )
        )
        RtcEventLog.startPlayUser(uid)
    }

    /**
     * Returns null before any publish and an empty string after a stop.
     */
    override fun getSessionId(): String? {
        return publishRoomId
    }

    override fun setUserPriority(uid: String, priority: ClassroomOnerDefines.OnerRemoteUserPriority) {
        sdkProxy.setRemoteUserPriority(uid, priority)
        RtcEventLog.logRemoteUserPriority(uid, priority)
    }

    /**
     * The record change runs on the main thread, possibly later, while the debug listener is told
     * right away on the calling thread; a missing record is created.
     */
    fun updateUserVideoStreamStatus(roomId: String, uid: String?, vedioOn: Boolean) {
        runOnMainThread {
            getOrCreateUserStream(roomId, uid).updateVideo(vedioOn)
        }
        mDebugUserStateListener?.onUserFlagChanged(roomId, vedioOn, uid ?: "")
    }

    /**
     * Same pattern as the video update, reporting through onUserStateChanged.
     */
    fun updateUserAudioStreamStatus(roomId: String, uid: String?, audioOn: Boolean) {
        runOnMainThread {
            getOrCreateUserStream(roomId, uid).updateAudio(audioOn)
        }
        mDebugUserStateListener?.onUserStateChanged(roomId, audioOn, uid ?: "")
    }

    /**
     * 获取或创建用户流信息
     */
    private fun getOrCreateUserStream(roomId: String, uid: String?): UserStream {
        // Creates the room map the first time a room is seen.
        var streams = userStreams[roomId]
        if (streams == null) {
            streams = HashMap()
            userStreams[roomId] = streams
        }
        // A missing entry starts with both flags false and is stored under uid, or under an empty
        // key when uid is null.
        val stream = streams[uid] ?: UserStream(uid ?: "", hasVideo = false, hasAudio = false)
        streams[uid ?: ""] = stream
        return stream
    }

    /**
     * On the main thread the block runs at once; from other threads it is posted and runs later,
     * after the caller returns.
     */
    fun runOnMainThread(runnable: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable()
        } else {
            mainHandler.post { runnable() }
        }
    }

    /**
     * Receives engine events through proxyHandler and forwards them, mostly resolving room ids
     * with resolveRoomId and moving listener calls onto the main thread.
     */
    inner class ClassroomOnerEngineHandler : IClassroomOnerEngineHandler() {

        override fun onMediaEngineLoadSuccess() {
            mOnerEngineCallBack.onEngineReady()
        }

        override fun onNetworkQuality(roomId: String?, userId: String?, txQuality: Int, rxQuality: Int) {
            // The callback is skipped for a null userId, but such a report still reaches the
            // signal-quality branch, because TextUtils.equals(null, localUserId) is false.
            userId?.let { mOnerEngineCallBack.onStreamError(resolveRoomId(roomId), userId, txQuality, rxQuality) }
            // Only the local user's txQuality feeds the RTT; every other user's rxQuality feeds the
            // signal quality.
            if (TextUtils.equals(userId, localUserId)) {
                NetQualityUtil.setRtt(txQuality)
            } else {
                NetQualityUtil.setSignalQuality(rxQuality)
            }
        }

        /**
         * Every state and reason is reported to the listener as onConnectionLost.
         */
        override fun onConnectionStateChanged(
            roomId: String?,
            uid: String?,
            state: Int,
            reason: Int
        ) {
            runOnMainThread {
                streamChangeListener?.onConnectionLost()
            }
        }

        /**
         * The callback gets the resolved room id, while logHelper gets the raw one.
         */
        override fun onJoinChannelSuccess(roomId: String, userId: String, elapsed: Int) {
            val resolvedRoomId = resolveRoomId(roomId)
            mOnerEngineCallBack.onStreamReceived(resolvedRoomId, userId, elapsed)
            logHelper.onJoinChannelSuccess(roomId, 0)
        }

        override fun onLeaveChannel(roomId: String, userId: String, stats: IClassroomOnerEngineHandler.RtcStats) {
            mOnerEngineCallBack.onEngineStopped()
        }

        override fun onRejoinChannelSuccess(roomId: String?, userId: String?, elapsed: Int) {
            mOnerEngineCallBack.onStreamRecovery(resolveRoomId(roomId), userId, elapsed)
        }

        /**
         * The callback gets the raw roomId, while the listener gets the resolved id and an empty
         * string for a null uid.
         */
        override fun onUserJoined(roomId: String?, uid: String?, elapsed: Int) {
            mOnerEngineCallBack.onStreamStatus(roomId, uid, elapsed)
            runOnMainThread {
                streamChangeListener?.onStreamAdded(resolveRoomId(roomId), uid ?: "")
            }
        }

        /**
         * View binding happens only when the callback reports a remote stream for uid, and it is
         * always posted, even on the main thread; the !! throws if no render view is created. Size
         * and video flag are updated either way.
         */
        override fun onFirstRemoteVideoFrame(
            roomId: String?,
            uid: String?,
            width: Int,
            height: Int,
            elapsed: Int
        ) {
            val resolvedRoomId = resolveRoomId(roomId)
            if (mOnerEngineCallBack.hasRemoteStream(uid)) {
                mainHandler.post {
                    val renderView = sdkProxy.createRenderView(context)!!
                    setupRemoteView(sdkProxy, resolvedRoomId, renderView, uid)
                    mOnerEngineCallBack.onRemoteViewBound(resolvedRoomId, uid, renderView, elapsed)
                }
            }
            runOnMainThread {
                streamChangeListener?.onStreamSizeChanged(resolvedRoomId, width, height)
                updateUserVideoStreamStatus(resolvedRoomId, uid, true)
            }
        }

        /**
         * The view is created and bound only when the callback reports a remote stream for uid.
         */
        override fun onFirstRemoteScreenFrame(uid: String?, width: Int, height: Int, elapsed: Int) {
            // The view is bound under mainRoomId.
            if (mOnerEngineCallBack.hasRemoteStream(uid)) {
                mainHandler.post {
                    val renderView = sdkProxy.createRenderView(context)!!
                    setupLocalView(sdkProxy, renderView, uid)
                    mOnerEngineCallBack.onRemoteViewBound(mainRoomId, uid, renderView, elapsed)
                }
            }
            logHelper.onFirstRemoteScreenFrame()
        }

        override fun onScreenStreamRemove(userId: String?, streamId: String?) {
            logHelper.onScreenStreamRemove()
        }

        /**
         * Reports elapsed as onWarningCode, then asks the listener to reset its streams.
         */
        override fun onFirstLocalAudioFrame(elapsed: Int) {
            mOnerEngineCallBack.onWarningCode(elapsed)
            runOnMainThread {
                streamChangeListener?.onStreamsReset()
            }
            logHelper.onFirstLocalAudioFrame()
        }

        /**
         * Reported to the listener as a state change of the local user in mainRoomId.
         */
        override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {
            logHelper.onFirstLocalVideoFrame()
            runOnMainThread {
                streamChangeListener?.onStreamStateChanged(mainRoomId, localUserId)
            }
        }

        /**
         * Reports the time to the first audio frame, then marks the user's audio on.
         */
        override fun onFirstRemoteAudioFrame(roomId: String?, uid: String?, elapsed: Int) {
            reportServiceStatus("first_audio_frame", elapsed, null)
            mOnerEngineCallBack.onStreamStateChanged(resolveRoomId(roomId), uid, elapsed)
            runOnMainThread {
                streamChangeListener?.onStreamTypeChanged(resolveRoomId(roomId), uid ?: "")
                updateUserAudioStreamStatus(resolveRoomId(roomId), uid, true)
            }
        }

        override fun onError(roomId: String?, uid: String?, err: Int) {
            mOnerEngineCallBack.onError(err)
        }

        override fun onRemoteRoleChanged(roomId: String?, uid: String?, role: Int) {
            mOnerEngineCallBack.onRoleChanged(role)
        }

        override fun onRemoteRtcStats(roomId: String?, uid: String?, stats: IClassroomOnerEngineHandler.RtcStats?) {
            mOnerEngineCallBack.onRtcStats(resolveRoomId(roomId), stats)
        }

        /**
         * Inside this main-thread block the update calls run inline, so both flags go false and
         * the debug listener hears of them before the record is removed and onUserEvent fires.
         */
        override fun onUserOffline(roomId: String?, uid: String?, reason: Int) {
            mOnerEngineCallBack.onStreamPublishResult(resolveRoomId(roomId), uid, reason)
            runOnMainThread {
                updateUserVideoStreamStatus(resolveRoomId(roomId), uid, false)
                updateUserAudioStreamStatus(resolveRoomId(roomId), uid, false)
                userStreams[resolveRoomId(roomId)]?.remove(uid ?: "")
                mDebugUserStateListener?.onUserEvent(
                    resolveRoomId(roomId),
                    uid ?: ""
                )
            }
        }

        /**
         * Passes !enabled as the muted value.
         */
        override fun onUserEnableAudio(roomId: String?, uid: String?, enabled: Boolean) {
            mOnerEngineCallBack.onMuteChanged(resolveRoomId(roomId), uid, !enabled)
        }

        /**
         * Passes enabled unchanged, unlike the audio case above.
         */
        override fun onUserEnableVideo(roomId: String?, uid: String?, enabled: Boolean) {
            mOnerEngineCallBack.onAudioMuted(resolveRoomId(roomId), uid, enabled)
        }

        override fun onRtcStats(roomId: String?, stats: IClassroomOnerEngineHandler.RtcStats?) {
            runOnMainThread {
                streamChangeListener?.onRtcStats(
                    resolveRoomId(roomId),
                    stats
                )
            }
        }

        override fun onAudioVolumeIndication(
            list: Array<out IClassroomOnerEngineHandler.AudioVolumeInfo>?,
            total: Int
        ) {
            mOnerEngineCallBack.onAudioVolumeIndication(list, total)
        }

        /**
         * The three device and stop events are reported as onRoleChanged with 0, 1 and 2.
         */
        override fun onAudioDeviceReady() {
            mOnerEngineCallBack.onRoleChanged(0)
        }

        override fun onVideoDeviceReady(roomId: String?, userId: String?) {
            mOnerEngineCallBack.onRoleChanged(1)
        }

        override fun onEngineStopped() {
            mOnerEngineCallBack.onRoleChanged(2)
        }

        /**
         * A null payload is dropped; the extra log data is appended to elements before sending.
         */
        override fun onLogReport(name: String?, elements: JSONObject?) {
            if (elements == null) return
            try {
                OnerExtraLog.appendTo(elements)
                ESDKMonitor.sendLog(name ?: "", elements)
            } catch (e: Exception) {
                // failures while reporting logs are ignored
            }
        }

        override fun onRemoteVideoStats(
            roomId: String?,
            stats: IClassroomOnerEngineHandler.RemoteVideoStats?
        ) {
            mOnerEngineCallBack.onRemoteVideoStats(resolveRoomId(roomId), stats)
        }

        override fun onRemoteAudioStats(roomId: String?, stats: IClassroomOnerEngineHandler.RemoteAudioStats?) {
            mOnerEngineCallBack.onRemoteAudioStats(resolveRoomId(roomId), stats)
        }

        override fun onLocalVideoStats(stats: IClassroomOnerEngineHandler.LocalVideoStats?) {
            mOnerEngineCallBack.onLocalVideoStats(stats)
        }

        override fun onLocalAudioStats(stats: IClassroomOnerEngineHandler.LocalAudioStats?) {
            mOnerEngineCallBack.onLocalAudioStats(stats)
        }

        /**
         * Forwards the old and new network types to onNetworkQuality.
         */
        override fun onNetworkTypeChanged(oldType: Int, newType: Int) {
            mOnerEngineCallBack.onNetworkQuality(oldType, newType)
        }

        /**
         * A null result is dropped.
         */
        override fun onVideoEffectHandDetectResult(result: IClassroomOnerEngineHandler.OnerHandDetectResult?) {
            result?.let {
                mOnerEngineCallBack.onHandDetectResult(result)
            }
        }

    }


}
