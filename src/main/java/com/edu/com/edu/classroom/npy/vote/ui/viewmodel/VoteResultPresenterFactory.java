/*
 * Supplies FsmVoteViewModel instances for dependency injection. get delegates to createPresenter,
 * which pulls a message dispatcher and a room manager from their providers and passes them to
 * newPresenter. create builds the factory from the two providers, and newPresenter can be used
 * directly when both dependencies are at hand. Each method first defers to a PatchProxy redirect
 * when one handles the call.
 */
package com.edu.com.edu.classroom.npy.vote.ui.viewmodel;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VoteResultPresenterFactory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Providers are held rather than instances, so each get resolves its dependencies afresh.
     */
    private final Provider<MessageDispatcher> messageDispatcherProvider;
    private final Provider<RoomManager> roomManagerProvider;

    public VoteResultPresenterFactory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<RoomManager> roomManagerProvider) {
        this.messageDispatcherProvider = messageDispatcherProvider;
        this.roomManagerProvider = roomManagerProvider;
    }

    /**
     * Returns Object to satisfy the untyped Factory interface; the value is the FsmVoteViewModel
     * built by createPresenter.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public FsmVoteViewModel createPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10113);
        if (proxy.isSupported) {
            return (FsmVoteViewModel) proxy.result;
        }
        return newPresenter(this.messageDispatcherProvider.get(), this.roomManagerProvider.get());
    }

    public static VoteResultPresenterFactory create(Provider<MessageDispatcher> messageDispatcherProvider, Provider<RoomManager> roomManagerProvider) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcherProvider, roomManagerProvider}, null, changeQuickRedirect, true, 10114);
        if (proxy.isSupported) {
            return (VoteResultPresenterFactory) proxy.result;
        }
        return new VoteResultPresenterFactory(messageDispatcherProvider, roomManagerProvider);
    }

    public static FsmVoteViewModel newPresenter(MessageDispatcher messageDispatcher, RoomManager roomManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcher, roomManager}, null, changeQuickRedirect, true, 10115);
        if (proxy.isSupported) {
            return (FsmVoteViewModel) proxy.result;
        }
        // A new view model is constructed on every call.
        return new FsmVoteViewModel(messageDispatcher, roomManager);
    }
}
