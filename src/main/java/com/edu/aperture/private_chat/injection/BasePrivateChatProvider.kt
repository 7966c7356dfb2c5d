/*
 * Turns a feed of private-chat messages into stream open and close calls and listener updates.
 * start installs an observer on the feed. Each accepted message goes through processMessage, which
 * sets the shared status, records the affected uids in allowedUids or pendingUids, stores the
 * message and notifies listeners. A Close message uses those lists to undo what the earlier Open
 * or InProgress did. Subclasses define what opening and closing a stream means.
 */
package com.edu.aperture.private_chat.injection

import com.edu.aperture.private_chat.dispatcher.PrivateChatFeed
import com.edu.aperture.private_chat.logDataChange
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.log.ApertureLog
import com.edu.classroom.private_chat.IPrivateChatProvider
import com.edu.classroom.private_chat.PrivateChatDataChangeListener
import com.edu.classroom.private_chat.PrivateChatMessage
import com.edu.classroom.private_chat.PrivateChatStatus
import com.edu.classroom.private_chat.PrivateChatUser
import com.edu.classroom.room.RoomManager
import com.edu.classroom.texture_manager.VideoTextureManager
import com.edu.classroom.user.api.IUserInfoManager

abstract class BasePrivateChatProvider(
    private val roomManager: RoomManager,
    private val userInfoManager: IUserInfoManager,
    private val dispatcher: PrivateChatFeed,
    private val videoTextureManager: VideoTextureManager
) : IPrivateChatProvider {

    private val listeners = mutableListOf<PrivateChatDataChangeListener>()

    /**
     * Starts Close, so isInPrivateChat is false until a non-Close message is processed.
     */
    private var status = PrivateChatStatus.Close

    /**
     * Each incoming message is compared against this to drop repeats and to detect a switch to
     * another chat.
     */
    var currentMessage: PrivateChatMessage? = null
        private set

    /**
     * Participants closed while the current user is a bystander; on Close they are unclosed and
     * the list is emptied.
     */
    private val pendingUids = mutableListOf<String>()
    /**
     * Partners opened while the current user takes part. On Close they are closed again, except
     * the teacher, and the list is emptied.
     */
    private val allowedUids = mutableListOf<String>()

    abstract fun setStreamOpen(uid: String, open: Boolean)
    abstract fun setStreamClosed(uid: String, closed: Boolean)

    override fun start() {
        dispatcher.setObserver { message ->
            if (message == currentMessage) {
                return@setObserver
            }
            // Example: chat A is InProgress and chat B arrives Open. A Close for A runs first and
            // undoes A's changes, then B registers its uids.
            if (message.isRelevantMessage()) {
                // A different chat replaces the running one: close the running one first
                PrivateChatMessage(
                    currentMessage?.chatId ?: "", PrivateChatStatus.Close,
                    PrivateChatUser(""), PrivateChatUser("")
                ).processMessage()
                message.processMessage()
            } else {
                message.processMessage()
            }
        }
        dispatcher.start()
    }

    private fun PrivateChatMessage.processMessage() {
        ApertureLog.logDataChange(this)
        status = chatStatus
        when (status) {
            PrivateChatStatus.Open -> {
                registerUids()
            }
            PrivateChatStatus.Close -> {
                if (pendingUids.isNotEmpty()) {
                    pendingUids.forEach { uid ->
                        setStreamClosed(uid, false)
                    }
                    pendingUids.clear()
                }
                if (allowedUids.isNotEmpty()) {
                    allowedUids.forEach { uid ->
                        if (!isTeacher(uid)) {
                            setStreamOpen(uid, false)
                        }
                    }
                    allowedUids.clear()
                }
            }
            PrivateChatStatus.InProgress -> {
                // Open has already registered these uids, so registering them again would open or
                // close them twice.
                if (currentMessage?.chatStatus != PrivateChatStatus.Open) {
                    registerUids()
                }
            }
            else -> {
            }
        }
        // Set after the branch so the InProgress check above reads the previous message.
        currentMessage = this
        notifyListeners(this)
    }

    /**
     * A switch needs three things: a non-Close message, an active current chat and a different
     * chatId.
     */
    private fun PrivateChatMessage.isRelevantMessage(): Boolean {
        if (chatStatus == PrivateChatStatus.Close) {
            return false
        }
        if (currentMessage?.chatStatus == null || currentMessage?.chatStatus == PrivateChatStatus.Close) {
            return false
        }
        return chatId != currentMessage?.chatId
    }

    private fun notifyListeners(message: PrivateChatMessage) {
        listeners.forEach {
            it.onDataChanged(message)
        }
    }

    private fun PrivateChatMessage.registerUids() {
        // A participant opens the other participant's stream; anyone else closes both
        // participants' streams.
        if (isCurrentUserFirst()) {
            setStreamOpen(secondUser.uid, true)
            allowedUids.add(secondUser.uid)
        } else if (isCurrentUserSecond()) {
            setStreamOpen(firstUser.uid, true)
            allowedUids.add(firstUser.uid)
        } else {
            setStreamClosed(firstUser.uid, true)
            setStreamClosed(secondUser.uid, true)
            pendingUids.add(secondUser.uid)
            pendingUids.add(firstUser.uid)
        }
    }

    fun isTeacher(uid: String): Boolean {
        // Returns false while room info has no value, so no uid counts as teacher until the room
        // is loaded.
        roomManager.roomInfo.value?.let {
            return uid == it.teacher_id
        }
        return false
    }

    private fun PrivateChatMessage.isCurrentUserFirst(): Boolean {
        ClassroomConfig.getInstance().accountInfo.userIdProvider
            .invoke().let {
                return it == firstUser.uid
            }
    }

    private fun PrivateChatMessage.isCurrentUserSecond(): Boolean {
        ClassroomConfig.getInstance().accountInfo.userIdProvider
            .invoke().let {
                return it == secondUser.uid
            }
    }

    override fun isInPrivateChat(): Boolean {
        return status != PrivateChatStatus.Close
    }

    /**
     * True only for partners registered while the current user took part, until the next Close.
     */
    override fun isChattingWith(uid: String): Boolean {
        return allowedUids.contains(uid)
    }

    override fun addDataChangeListener(listener: PrivateChatDataChangeListener) {
        listeners.add(listener)
    }

    override fun release() {
        dispatcher.stop()
        listeners.clear()
    }

}
