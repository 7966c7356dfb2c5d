/*
 * Exposes private-chat lifecycle and queries by forwarding each call to the injected provider, so
 * the behaviour comes from whichever provider is supplied. release disposes the local composite
 * before releasing the provider.
 */
package com.edu.aperture.private_chat.manager

import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.private_chat.IPrivateChatManager
import com.edu.classroom.private_chat.IPrivateChatProvider
import com.edu.classroom.private_chat.PrivateChatDataChangeListener
import io.reactivex.disposables.CompositeDisposable

@ClassroomScope
class PrivateChatManagerImpl(
    private val roomId: String,
    private val provider: IPrivateChatProvider
) : IPrivateChatManager {

    private val disposables by lazy { CompositeDisposable() }

    override fun start() {
        provider.start()
    }

    override fun addDataChangeListener(listener: PrivateChatDataChangeListener) {
        provider.addDataChangeListener(listener)
    }

    override fun isInPrivateChat(): Boolean {
        return provider.isInPrivateChat()
    }

    override fun isChattingWith(uid: String) = provider.isChattingWith(uid)

    override fun release() {
        disposables.dispose()
        provider.release()
    }

}
