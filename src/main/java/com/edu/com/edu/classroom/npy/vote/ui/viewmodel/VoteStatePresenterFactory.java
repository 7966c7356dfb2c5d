/*
 * Supplies VoteViewModel instances for dependency injection. get delegates to createPresenter,
 * which pulls a message dispatcher and a room manager from their providers and hands them to
 * newPresenter. create builds the factory from the two providers, and newPresenter can be called
 * directly with ready dependencies. Each method first defers to a PatchProxy redirect when one
 * handles the call.
 */
package com.edu.com.edu.classroom.npy.vote.ui.viewmodel;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VoteStatePresenterFactory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Providers are held rather than instances, so each get resolves its dependencies afresh.
     */
    private final Provider<MessageDispatcher> messageDispatcherProvider;
    private final Provider<RoomManager> roomManagerProvider;

    public VoteStatePresenterFactory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<RoomManager> roomManagerProvider) {
        this.messageDispatcherProvider = messageDispatcherProvider;
        this.roomManagerProvider = roomManagerProvider;
    }

    /**
     * Returns Object to satisfy the untyped Factory interface; the value is the VoteViewModel
     * built by createPresenter.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public VoteViewModel createPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10096);
        if (proxy.isSupported) {
            return (VoteViewModel) proxy.result;
        }
        return newPresenter(this.messageDispatcherProvider.get(), this.roomManagerProvider.get());
    }

    public static VoteStatePresenterFactory create(Provider<MessageDispatcher> messageDispatcherProvider, Provider<RoomManager> roomManagerProvider) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcherProvider, roomManagerProvider}, null, changeQuickRedirect, true, 10097);
        if (proxy.isSupported) {
            return (VoteStatePresenterFactory) proxy.result;
        }
        return new VoteStatePresenterFactory(messageDispatcherProvider, roomManagerProvider);
    }

    public static VoteViewModel newPresenter(MessageDispatcher messageDispatcher, RoomManager roomManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcher, roomManager}, null, changeQuickRedirect, true, 10098);
        if (proxy.isSupported) {
            return (VoteViewModel) proxy.result;
        }
        // A new view model is constructed on every call.
        return new VoteViewModel(messageDispatcher, roomManager);
    }
}
