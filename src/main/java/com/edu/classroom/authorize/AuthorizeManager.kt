/*
 * Turns "fsm" messages from a MessageDispatcher into a stream of GroupAuth for one room.
 * Construction registers a keyed observer. Each message's encoded auth data is decoded in a
 * coroutine on a main scope. A decoded result selects this room's GroupAuth, or an empty one, and
 * pushes it into a BehaviorSubject. observeGroupAuth exposes that subject read-only, so new
 * subscribers get the latest value at once. Messages with no auth data and decodes that return
 * null publish nothing.
 */
package com.edu.classroom.authorize

import com.edu.classroom.authorize.api.IAuthorizeManager
import com.edu.classroom.authorize.decoder.AuthDataDecoder
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.AuthData
import edu.drariza.common.Fsm
import edu.drariza.common.GroupAuth
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AuthorizeManager(
        private val roomId: String,
        private val messageDispatcher: MessageDispatcher,
        private val authDataDecoder: AuthDataDecoder
) : IAuthorizeManager, CoroutineScope {
    /**
     * launch uses this scope through coroutineContext, so decoding starts on the main dispatcher.
     */
    private val scope: CoroutineScope = MainScope()

    /**
     * A BehaviorSubject replays its last GroupAuth to each new subscriber.
     */
    private val groupAuthPublisher: BehaviorSubject<GroupAuth> by lazy { BehaviorSubject.create<GroupAuth>() }

    /**
     * Kotlin runs initializers in declaration order, so scope and the subject above already exist
     * when the observer is registered. Moving this block above them would let a message arrive
     * before they are initialized.
     */
    init {
        initMessageObserver()
    }

    override val coroutineContext: CoroutineContext
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 976)
            if (result.isSupported) {
                return (result.result as CoroutineContext)
            }
            return scope.coroutineContext
        }

    private fun initMessageObserver() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 973).isSupported) {
            return
        }
        messageDispatcher.addKeyedObserver("fsm", object : MessageObserver<Fsm> {

            // Defers to the MessageObserver default.
            override val isRawData: Boolean get() {
                val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 980)
                if (result.isSupported) {
                    return (result.result as Boolean)
                }
                return super.isRawData
            }

            override fun onMessage(message: Fsm) {
                handleFsm(message)
            }

            private fun handleFsm(fsm: Fsm?) {
                if (PatchProxy.proxy(arrayOf<Any?>(fsm), this, patchRedirect, false, 979).isSupported) {
                    return
                }
                // Auth data arrives encoded inside the FSM message and is decoded off the message path.
                fsm?.auth_data?.data?.let { data ->
                    this@AuthorizeManager.launch {
                        // Decoding runs inside the launched coroutine rather than in the message
                        // callback.
                        val authData = authDataDecoder.decodeAsync(data)
                        if (authData != null) publishGroupAuth(authData)
                    }
                }
            }
        })
    }

    private fun publishGroupAuth(data: AuthData) {
        if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 974).isSupported) {
            return
        }
        // If the map has no entry for roomId, an empty GroupAuth is published. Subscribers then
        // see the room's auth cleared instead of keeping the previous value.
        val groupAuth = data.GroupAuthMap[roomId] ?: GroupAuth.Builder().build()
        groupAuthPublisher.onNext(groupAuth)
    }

    override fun observeGroupAuth(): Observable<GroupAuth> {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 975)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return (result.result as Observable<GroupAuth>)
        }
        // hide() stops callers from casting back to the subject and calling onNext.
        return groupAuthPublisher.hide()
    }
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
