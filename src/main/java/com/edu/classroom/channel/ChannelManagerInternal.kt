/*
 * Joins the two incoming channels to the registered listeners. Messages from the priority channel
 * and from the general poll both go into MessageRouter. The router calls back
 * onRouterMessageReceived, which hands each message to every listener. Connection states from the
 * priority channel skip the router and go straight to the listeners. init builds the channel
 * objects and must come before startChannel and stopChannel.
 */
package com.edu.classroom.channel

import android.app.Application
import android.os.Bundle
import com.edu.classroom.channel.api.dispatch.IMessageRouterListener
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.channel.channel.ChannelSettings
import com.edu.classroom.channel.channel.IPriorityChannelListener
import com.edu.classroom.channel.channel.PriorityServiceChannelManager
import com.edu.classroom.channel.channel.poll.GeneralPollChannel
import com.edu.classroom.channel.channel.poll.IGeneralChannelListener
import com.edu.classroom.channel.monitor.ChannelQualityMonitor
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Channel层对外的实现接口*/
internal class ChannelManagerInternal : IMessageRouterListener, IPriorityChannelListener, IGeneralChannelListener {

    /**
     * Volatile so that a thread calling startChannel or stopChannel sees the flag that init set on
     * another thread.
     */
    @Volatile
    private var initialized = false

    private lateinit var messageRouter: MessageRouter
    private lateinit var priorityChannelManager: PriorityServiceChannelManager
    private lateinit var generalPollChannel: GeneralPollChannel

    /**
     * A copy-on-write set ignores duplicates, and each loop below walks a snapshot, so registering
     * or unregistering inside a callback does not throw.
     */
    private val listeners = CopyOnWriteArraySet<IChannelListener>()

    fun init(context: Application) {
        initialized = true
        ChannelLog.instance.info(">>>ChannelManagerInternal.init()")
        // Each init call replaces all three objects and passes this object as their listener.
        priorityChannelManager = PriorityServiceChannelManager(context, this)
        generalPollChannel = GeneralPollChannel(this)
        messageRouter = MessageRouter(this)
    }

    fun registerListener(listener: IChannelListener?) {
        listener ?: return
        ChannelLog.instance.info("ChannelManagerInternal.registerConnectStateListener()",
            bundle = Bundle().apply {
                putString("listener", listener.toString())
            })
        listeners.add(listener)
    }

    fun unregisterListener(listener: IChannelListener?) {
        listener ?: return
        ChannelLog.instance.info("ChannelManagerInternal.unregisterChannelLister()", bundle = Bundle().apply {
            putString("listener", listener.toString())
        })
        listeners.remove(listener)
        // Runs whenever the set is empty after removal, including when an unregistered listener is
        // removed from an already empty set.
        if (listeners.size == 0) {
            ChannelLog.instance.info("ChannelManagerInternal.release")
            ChannelQualityMonitor.sendChannelQualityLog()
        }
    }

    fun startChannel(channelRequestInfo: ChannelRequestInfo) {
        checkInit()
        ChannelLog.instance.info("ChannelManagerInternal.startChannel()", bundle = Bundle().apply {
            putString("frontierUrl", channelRequestInfo.appId)
            putString("priorityUrl", channelRequestInfo.deviceId)
            putString("generalUrl", channelRequestInfo.userId)
        })
        // Stored globally before either channel starts, and kept for later requests until the next
        // startChannel replaces it.
        ChannelSettings.messageDecoder = channelRequestInfo.decoder

        // The priority channel takes appId and deviceId, and the general poll takes userId.
        priorityChannelManager.startPriorityChannel(channelRequestInfo.appId, channelRequestInfo.deviceId)
        generalPollChannel.startGeneralPoll(channelRequestInfo.userId)
    }

    fun stopChannel() {
        checkInit()
        ChannelLog.instance.info("ChannelManagerInternal.stopChannel()")
        // Stops in the reverse order of startChannel: the general poll first, then the priority
        // channel.
        generalPollChannel.stopGeneralPoll()
        priorityChannelManager.stopPriorityChannel()
    }

    private fun checkInit() {
        if (!initialized) {
            ChannelLog.instance.error("ChannelManagerInternal.checkInit")
            throw IllegalStateException("please init ChannelManagerAgent first")
        }
    }

    /**
     * General poll messages take the same path through messageRouter as priority messages do.
     */
    override fun onMessage(message: ClassroomMessage) {
        ChannelLog.instance.debug("ChannelManagerInternal.onGeneralMessageReceived()")
        messageRouter.route(message)
    }

    override fun onPriorityMessageReceived(message: ClassroomMessage) {
        ChannelLog.instance.debug("ChannelManagerInternal.onPriorityMessageReceived()")
        messageRouter.route(message)
    }

    override fun onConnectStateReceived(state: Int) {
        ChannelLog.instance.debug("ChannelManagerInternal.onPriorityChannelConnectStateReceive()")
        for (l in listeners) {
            l?.onConnectStateChanged(state)
        }
    }

    /**
     * If one listener throws, the exception propagates and the listeners after it in the snapshot
     * get nothing.
     */
    override fun onRouterMessageReceived(message: ClassroomMessage) {
        ChannelLog.instance.debug("ChannelManagerInternal.onRouterMessageReceived()")
        for (l in listeners) {
            l?.onMessageReceived(message)
        }
    }
}
