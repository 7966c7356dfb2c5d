/*
 * Holds the shared state of a mic-competition state machine for one room: the room id and link
 * type (writable only by subclasses), the on-mic info map, the status listeners and the last sync
 * time. It is its own CoroutineScope and hands out the context of a private MainScope, so
 * coroutines started on it run on the main dispatcher. reset() returns the room state to its
 * starting values so the instance can serve another room.
 */
package com.edu.aperture

import com.edu.classroom.IMessageMergeManager
import com.edu.classroom.IMicCompeteFsmManager
import com.edu.classroom.IMicCompeteStatusListener
import com.edu.classroom.LinkType
import com.edu.classroom.decoder.LinkMicDecoder
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext

abstract class AbstractMicFsmManager(
        private var messageDispatcher: MessageDispatcher,
        private var linkMicDecoder: LinkMicDecoder)
    : IMicCompeteFsmManager, CoroutineScope {
    /**
     * Coroutines launched on this object use this scope's context, through the coroutineContext
     * override at the end of the class.
     */
    private val scope = MainScope()
    private val logTag = "MicFsmManagerImpl"
    var roomId = ""
        protected set
    var linkType: LinkType = LinkType.UNKNOWN
        protected set
    /**
     * Reading this or messageMergeManager before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playStatusHandler: PlayStatusHandler
    private var lastSyncTime = 0L
    lateinit var messageMergeManager: IMessageMergeManager
    private val onMicInfos = HashMap<String, IMicCompeteStatusListener.UserOnMicInfo>()
    private val statusListeners: MutableList<IMicCompeteStatusListener> = mutableListOf()

    override fun onAppBackground() {
        super.onAppBackground()
    }

    override fun onAppForeground() {
        super.onAppForeground()
    }

    /**
     * Listeners, the lateinit handlers and the coroutine scope are left as they are; only per-room
     * data is cleared.
     */
    open fun reset() {
        onMicInfos.clear()
        lastSyncTime = 0
        roomId = ""
        linkType = LinkType.UNKNOWN
    }

    // region implement CoroutineScope
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    // endregion
}
