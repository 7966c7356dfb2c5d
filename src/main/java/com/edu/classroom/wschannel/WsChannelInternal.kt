/*
 * Keeps the websocket channel state in the main process and links three collaborators: the channel
 * manager receives numbered WsManagerItem commands (0 register, 1 disconnect, 2 app state, 3
 * refresh, 4 parameter change), incoming bytes and socket states go on to the message processor,
 * and processed items go to the dispatcher, which holds the per-channel listener map. init must
 * run first; registering, unregistering, connecting, disconnecting and isConnected all throw
 * IllegalStateException before it.
 */
package com.edu.classroom.wschannel

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import com.edu.classroom.wschannel.app.IChannelApp
import com.edu.classroom.wschannel.app.OnWsChannelReceiveListener
import com.edu.classroom.wschannel.manage.IWsChannelManagerListener
import com.edu.classroom.wschannel.manage.WsChannelManager
import com.edu.classroom.wschannel.manage.WsManagerItem
import com.edu.classroom.wschannel.model.ChannelApp
import com.edu.classroom.wschannel.model.SocketState
import com.edu.classroom.wschannel.process.IWsProcessorListener
import com.edu.classroom.wschannel.process.ProcessedItem
import com.edu.classroom.wschannel.process.WsChannelDispatcher
import com.edu.classroom.wschannel.process.WsMessageProcessor
import com.edu.classroom.wschannel.utils.Utils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * receiveListeners maps a channel id to a copy-on-write set, so the listeners can be iterated
 * while others are added or removed. requestInfos keeps the last accepted WsRequestInfo for each
 * connected channel id, and connect checks it to choose between registering and updating. lock
 * serializes that check and update across concurrent connect calls.
 */
class WsChannelInternal : LifeCycleMonitor.AppStateListener,
    IWsChannelManagerListener, IWsProcessorListener {
    /**
     * 是否已初始化
     */
    @Volatile
    private var initialized = false

    /**
     * 消息分发器
     */
    private lateinit var channelDispatcher: WsChannelDispatcher
    /**
     * 连接管理器
     */
    private lateinit var channelManager: WsChannelManager
    /**
     * 消息处理器
     */
    private lateinit var messageProcessor: WsMessageProcessor
    /**
     * 各个通道的监听器
     */
    private val receiveListeners: MutableMap<Int, CopyOnWriteArraySet<OnWsChannelReceiveListener>> = ConcurrentHashMap()
    /**
     * 每个通道对应的请求信息
     */
    private val requestInfos: MutableMap<Int, WsRequestInfo> = ConcurrentHashMap()

    /**
     * 多次调用连接时防止并发修改
     */
    private val lock = Any()

    /**
     * 初始化
     */
    fun init(application: Application) {
        // Each method here first offers the call to PatchProxy; when the result is supported, the
        // method returns at once and its own body does not run.
        if (PatchProxy.proxy(
                arrayOf(application),
                this,
                changeQuickRedirect,
                false,
                9850
            ).isSupported
        ) {
            return
        }
        // A repeat call after a completed init returns here, so the collaborators and lifecycle
        // callbacks are not created again.
        if (initialized) return
        // 只有在主进程才会初始化
        if (!Utils.isMainProcess(application, Utils.getProcessName(application))) {
            // In a non-main process, initialized stays false, so each later call that runs
            // checkInitialized throws there.
            return
        }
        initialized = true
        WsChannelLog.info("WsChannelInternal.init")

        // The manager and the processor both receive this object as their listener, so their
        // callbacks arrive in the override methods at the end of this class.
        channelManager = WsChannelManager(application, this)
        messageProcessor = WsMessageProcessor(this)
        // The dispatcher is handed the same receiveListeners map instance that registerListener
        // and unregisterListener change.
        channelDispatcher = WsChannelDispatcher(receiveListeners)

        // 注册 app 生命周期
        val callbacks = LifeCycleMonitor()
        // Foreground and background events arrive here and become app states 2 and 1 through
        // sendAppState.
        callbacks.addAppStateListener(this)
        application.registerActivityLifecycleCallbacks(callbacks)

        // 同步信息给 app
        syncSocketState()
    }

    /**
     * 注册监听器
     */
    fun registerListener(channelId: Int, listener: OnWsChannelReceiveListener?) {
        if (PatchProxy.proxy(
                arrayOf(channelId, listener),
                this,
                changeQuickRedirect,
                false,
                9851
            ).isSupported
        ) {
            return
        }
        checkInitialized()
        // A null listener is ignored without error, but only after the initialization check has
        // passed.
        listener ?: return
        val extras = Bundle().apply {
            putInt("channelId", channelId)
        }
        WsChannelLog.info(">>>WsChannelInternal.registerLister", extras)
        // The lookup and the put are two steps, so they run under a lock on the map; without it,
        // two first registrations for one channel could each create a set and one listener would
        // be lost.
        val listeners = synchronized(receiveListeners) {
            receiveListeners[channelId]
                ?: CopyOnWriteArraySet<OnWsChannelReceiveListener>().also { receiveListeners[channelId] = it }
        }
        // The set ignores duplicates, so registering the same listener twice for a channel keeps
        // one entry.
        listeners.add(listener)
    }

    /**
     * 取消注册监听器
     */
    fun unregisterListener(channelId: Int, listener: OnWsChannelReceiveListener?) {
        if (PatchProxy.proxy(
                arrayOf(channelId, listener),
                this,
                changeQuickRedirect,
                false,
                9852
            ).isSupported
        ) {
            return
        }
        checkInitialized()
        listener ?: return
        val extras = Bundle().apply {
            putInt("channelId", channelId)
        }
        WsChannelLog.info(">>>WsChannelInternal.unregisterLister", extras)
        // An unknown channel id does nothing, and a set emptied here stays in the map.
        receiveListeners[channelId]?.remove(listener)
    }

    /**
     * 连接通道
     */
    fun connect(info: WsRequestInfo) {
        if (PatchProxy.proxy(
                arrayOf(info),
                this,
                changeQuickRedirect,
                false,
                9853
            ).isSupported
        ) {
            return
        }
        checkInitialized()
        WsChannelLog.debug(">>>WsChannelInternal.connect()")
        // Holding the lock makes the containsKey check and the following write one step, so two
        // concurrent connects for a new channel cannot both send a register command.
        synchronized(lock) {
            if (requestInfos.containsKey(info.channelId)) { // 已连接
                // Example: the first connect for channel 5 sends command 0, and a later connect
                // for 5 before disconnect(5) sends command 4 with the new info; reconnect takes
                // the same lock again, which reentrant synchronized allows.
                reconnect(info)
                return
            }

            // 没连接过该通道
            val app = buildChannelApp(info)
            // buildChannelApp has already run and may throw IllegalArgumentException; in that case
            // the info is not stored and nothing is sent.
            requestInfos[info.channelId] = info
            sendRegisterApp(app)
        }
    }

    /**
     * 断开连接
     */
    fun disconnect(channelId: Int) {
        if (PatchProxy.proxy(
                arrayOf(channelId),
                this,
                changeQuickRedirect,
                false,
                9854
            ).isSupported
        ) {
            return
        }
        WsChannelLog.info(">>>WsChannelInternal.disconnect()")
        // Initialization is checked inside disconnectChannel, so this still throws before init.
        disconnectChannel(channelId)
    }

    /**
     * 是否处于连接状态
     */
    fun isConnected(channelId: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(channelId),
            this,
            changeQuickRedirect,
            false,
            9856
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Each call also pushes the current states of all channels to the dispatcher through
        // syncSocketState before answering.
        checkInitialized()
        // 同步连接状态
        syncSocketState()
        // The answer is read from WsConstants, not from requestInfos.
        return WsConstants.isChannelConnected(channelId)
    }

    /**
     * 主动触发 websocket 连接刷新
     */
    fun sendChannelRefresh(channelId: Int) {
        if (PatchProxy.proxy(
                arrayOf(channelId),
                this,
                changeQuickRedirect,
                false,
                9857
            ).isSupported
        ) {
            return
        }
        // Command 3 carries only the channel id; unlike the other public methods, this one does
        // not call checkInitialized.
        val item = WsManagerItem(3)
        item.channelId = channelId
        channelManager.handleItem(item)
    }

    /**
     * 同步各个通道状态
     */
    private fun syncSocketState() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                9858
            ).isSupported
        ) {
            return
        }
        WsChannelLog.debug("WsChannelInternal.syncSocketState()")
        // The states are copied into a new ArrayList, so later additions or removals in
        // WsConstants do not change the list that is sent.
        val item = ProcessedItem("edu.drariza.wschannel.syncconnectstate").also { it.data = ArrayList(WsConstants.states().values) }
        this@WsChannelInternal.channelDispatcher.dispatch(item)
    }

    /**
     * 发送注册消息
     */
    private fun sendRegisterApp(app: IChannelApp?) {
        if (PatchProxy.proxy(
                arrayOf(app),
                this,
                changeQuickRedirect,
                false,
                9859
            ).isSupported
        ) {
            return
        }
        // 为空直接返回
        app ?: return
        val extras = Bundle().apply {
            putString("wsApp", app.toString())
        }
        WsChannelLog.info("WsChannelInternal.sendRegisterApp()", extras)
        // Command 0 carries the built app; a null app has already returned before logging.
        val item = WsManagerItem(0).also { it.app = app }
        channelManager.handleItem(item)
    }

    /**
     * 取消注册某个 app
     */
    private fun disconnectChannel(channelId: Int) {
        if (PatchProxy.proxy(
                arrayOf(channelId),
                this,
                changeQuickRedirect,
                false,
                9860
            ).isSupported
        ) {
            return
        }
        checkInitialized()
        // The channel is marked disconnecting, removed from requestInfos and marked disconnected
        // before the manager gets command 1, so a later connect for the same id registers again
        // instead of updating.
        WsConstants.markDisconnecting(channelId)
        requestInfos.remove(channelId)
        WsConstants.markDisconnected(channelId)
        val item = WsManagerItem(1).also { it.channelId = channelId }
        channelManager.handleItem(item)
    }

    /**
     * 发送 app 端状态
     */
    private fun sendAppState(appState: Int) {
        if (PatchProxy.proxy(
                arrayOf(appState),
                this,
                changeQuickRedirect,
                false,
                9861
            ).isSupported
        ) {
            return
        }
        // Only states 1 to 3 pass; onAppBackground sends 1 and onAppForeground sends 2, while 0 or
        // 4 would return here without logging or sending.
        if (appState <= 0 || appState > 3) {
            return
        }
        val extras = Bundle().apply {
            putInt("appState", appState)
        }
        WsChannelLog.info("WsChannelInternal.sendAppState()", extras)
        val item = WsManagerItem(2).also { it.appState = appState }
        channelManager.handleItem(item)
    }

    /**
     * 通道已存在时更新参数
     */
    private fun reconnect(info: WsRequestInfo) {
        if (PatchProxy.proxy(
                arrayOf(info),
                this,
                changeQuickRedirect,
                false,
                9862
            ).isSupported
        ) {
            return
        }
        val extras = Bundle().apply {
            putString("wsRequestInfo", info.toString())
        }
        WsChannelLog.info("WsChannelInternal.reconnect()", extras)
        // The app is rebuilt and the stored info replaced under the same lock as connect, so the
        // stored info and the command sent to the manager come from the same request.
        synchronized(lock) {
            // If the new info is invalid, the exception leaves the old stored info in place.
            val app = buildChannelApp(info)
            requestInfos[info.channelId] = info
            sendParameterChange(app)
        }
    }

    /**
     * 发送参数变化消息
     */
    private fun sendParameterChange(app: IChannelApp?) {
        if (PatchProxy.proxy(
                arrayOf(app),
                this,
                changeQuickRedirect,
                false,
                9863
            ).isSupported
        ) {
            return
        }

        // 为空直接返回
        app ?: return
        WsChannelLog.debug("WsChannelInternal.sendParameterChange()")
        // Command 4 carries the rebuilt app for a channel that is already in requestInfos.
        val item = WsManagerItem(4).also { it.app = app }
        channelManager.handleItem(item)
    }

    private fun checkInitialized() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                9864
            ).isSupported
        ) {
            return
        }
        // Throws while initialized is false, which includes every call in a non-main process.
        if (!initialized) {
            throw IllegalStateException("please init WsChannelAgent first")
        }
    }

    /**
     * 根据请求信息构建 ChannelApp，参数不合法时抛出异常
     */
    private fun buildChannelApp(info: WsRequestInfo): ChannelApp {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(info),
            this,
            changeQuickRedirect,
            false,
            9866
        )
        if (result.isSupported) {
            return result.result as ChannelApp
        }
        // Each extra entry becomes key=value, and the pieces are joined with &; for example,
        // entries a to 1 and b to 2 give a=1&b=2 in the map's iteration order, and an empty map
        // gives an empty string.
        val extra = info.extra
        val extraList = mutableListOf<String>()
        for (entry in extra.entries) {
            extraList.add("${entry.key}=${entry.value}")
        }

        // Checks run in this order, and the first failure throws IllegalArgumentException: aid,
        // deviceId, installId, fpid, appKey, appVersion, channelId; numbers must be above zero and
        // strings non-empty.
        val aid = info.aid
        if (aid <= 0) {
            throw IllegalArgumentException("aid == 0 ,please set aid first")
        }

        val deviceId = info.deviceId
        if (com.bytedance.common.utility.StringUtils.isEmpty(deviceId)) {
            throw IllegalArgumentException("deviceId is empty ,please set deviceId first")
        }

        val installId = info.installId
        if (com.bytedance.common.utility.StringUtils.isEmpty(installId)) {
            throw IllegalArgumentException("installId is empty ,please set installId first")
        }

        val fpid = info.fpid
        if (fpid <= 0) {
            throw IllegalArgumentException("fpid <= 0 ,please set fpid first")
        }

        val appKey = info.appKey
        if (com.bytedance.common.utility.StringUtils.isEmpty(appKey)) {
            throw IllegalArgumentException("appKey is empty,please set appKey first")
        }

        val version = info.appVersion
        if (version <= 0) {
            throw IllegalArgumentException("appVersion <= 0 ,please set appVersion first")
        }

        val channelId = info.channelId
        if (channelId <= 0) {
            throw IllegalArgumentException("channelId <= 0 ,please set channelId first")
        }
        // Platform is passed on without validation, and access is always 0.
        return ChannelApp.ChannelAppBuilder()
            .setAppId(aid) //.aid
            .setDeviceId(deviceId) //.did
            .setInstallId(installId) //.iid
            .setFpid(fpid) //.fpid
            .setAppKey(appKey) //.appkey
            .setPlatform(info.platform) //.platform
            .setAppVersion(version) //.version
            .setAccess(0) //.access
            .setChannelId(channelId) //.channel_id
            .setExtra(TextUtils.join("&", extraList.toTypedArray())) //.extra
            .build()
    }

    override fun onBinaryReceived(channelId: Int, data: ByteArray) {
        if (PatchProxy.proxy(
                arrayOf(channelId, data),
                this,
                changeQuickRedirect,
                false,
                9867
            ).isSupported
        ) {
            return;
        }
        // Raw bytes are handed to the processor unchanged; this object does not decode them.
        messageProcessor.onBinaryReceived(channelId, data)
    }

    override fun onStateChanged(socketState: SocketState) {
        if (PatchProxy.proxy(
                arrayOf(socketState),
                this,
                changeQuickRedirect,
                false,
                9868
            ).isSupported
        ) {
            return
        }
        messageProcessor.onStateChanged(socketState)
    }

    override fun onItemProcessed(item: ProcessedItem) {
        if (PatchProxy.proxy(
                arrayOf(item),
                this,
                changeQuickRedirect,
                false,
                9869
            ).isSupported
        ) {
            return
        }
        // Each processed item is passed to the dispatcher, which holds the receiveListeners map.
        channelDispatcher.dispatch(item)
    }

    /**
     * 回到前台
     */
    override fun onAppForeground() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                9870
            ).isSupported
        ) {
            return
        }
        sendAppState(2)
    }

    /**
     * 回到后台
     */
    override fun onAppBackground() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                9871
            ).isSupported
        ) {
            return
        }
        sendAppState(1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
