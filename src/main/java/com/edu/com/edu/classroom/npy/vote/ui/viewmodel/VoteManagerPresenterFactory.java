/*
 * Supplies VoteSwitchViewModel instances for dependency injection. get delegates to
 * createPresenter, which takes a fresh value from each of the three providers and passes them to
 * newPresenter. create builds the factory itself from those providers. newPresenter can also be
 * called directly when the dependencies are already at hand. Each method first lets a PatchProxy
 * redirect supply the result if one is installed.
 */
package com.edu.com.edu.classroom.npy.vote.ui.viewmodel;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.vote.manager.VoteManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VoteManagerPresenterFactory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Providers are kept rather than instances, so each get call resolves its dependencies anew
     * under whatever scope the providers apply.
     */
    private final Provider<MessageDispatcher> messageDispatcherProvider;
    private final Provider<RoomManager> roomManagerProvider;
    private final Provider<VoteManager> voteManagerProvider;

    public VoteManagerPresenterFactory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<RoomManager> roomManagerProvider, Provider<VoteManager> voteManagerProvider) {
        this.messageDispatcherProvider = messageDispatcherProvider;
        this.roomManagerProvider = roomManagerProvider;
        this.voteManagerProvider = voteManagerProvider;
    }

    /**
     * The untyped Factory interface requires an Object return; the value is always what
     * createPresenter produced.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public VoteSwitchViewModel createPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10121);
        if (proxy.isSupported) {
            return (VoteSwitchViewModel) proxy.result;
        }
        // Providers are read in constructor order: dispatcher, room manager, then vote manager.
        return newPresenter(this.messageDispatcherProvider.get(), this.roomManagerProvider.get(), this.voteManagerProvider.get());
    }

    public static VoteManagerPresenterFactory create(Provider<MessageDispatcher> messageDispatcherProvider, Provider<RoomManager> roomManagerProvider, Provider<VoteManager> voteManagerProvider) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcherProvider, roomManagerProvider, voteManagerProvider}, null, changeQuickRedirect, true, 10122);
        if (proxy.isSupported) {
            return (VoteManagerPresenterFactory) proxy.result;
        }
        return new VoteManagerPresenterFactory(messageDispatcherProvider, roomManagerProvider, voteManagerProvider);
    }

    public static VoteSwitchViewModel newPresenter(MessageDispatcher messageDispatcher, RoomManager roomManager, VoteManager voteManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcher, roomManager, voteManager}, null, changeQuickRedirect, true, 10123);
        if (proxy.isSupported) {
            return (VoteSwitchViewModel) proxy.result;
        }
        // Builds a new view model on every call, so the factory itself caches nothing.
        return new VoteSwitchViewModel(messageDispatcher, roomManager, voteManager);
    }
}
