/*
 * Produces NpyPlaybackTextAnswerViewModel objects from five dependencies: a message dispatcher, a
 * room manager, a text-answer manager, a play-status handler and a user-info manager. create or
 * the constructor keeps one provider for each. get calls provideInstance, which resolves all five
 * and forwards them to newInstance. create, provideInstance and newInstance each offer the call to
 * Robust's PatchProxy first, and return the patch's result when isSupported is true.
 */
package com.edu.npy.answer.ui.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class NpyPlaybackTextAnswerViewModel_Factory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Provider<MessageDispatcher> messageDispatcherProvider;
    /**
     * Field declaration order differs from the constructor's parameter order. Only the
     * constructor's order matters for wiring.
     */
    private final Provider<PlayStatusHandler> playStatusHandlerProvider;
    private final Provider<RoomManager> roomManagerProvider;
    private final Provider<ITextAnswerManager> textAnswerManagerProvider;
    private final Provider<IUserInfoManager> userInfoManagerProvider;

    @Override
    public Object get() {
        return provideInstance();
    }

    /**
     * Positional mapping: provider to dispatcher, provider2 to room manager, provider3 to
     * text-answer manager, provider4 to play-status handler and provider5 to user info. create
     * passes its arguments in this same order.
     */
    public NpyPlaybackTextAnswerViewModel_Factory(Provider<MessageDispatcher> provider, Provider<RoomManager> provider2, Provider<ITextAnswerManager> provider3, Provider<PlayStatusHandler> provider4, Provider<IUserInfoManager> provider5) {
        this.messageDispatcherProvider = provider;
        this.roomManagerProvider = provider2;
        this.textAnswerManagerProvider = provider3;
        this.playStatusHandlerProvider = provider4;
        this.userInfoManagerProvider = provider5;
    }

    public NpyPlaybackTextAnswerViewModel provideInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12605);
        if (proxy.isSupported) {
            return (NpyPlaybackTextAnswerViewModel) proxy.result;
        }
        // The five providers are queried on every call in constructor order, with the play-status
        // handler fourth and user info last. Each call builds a new view model unless a patch
        // returns something else.
        return newInstance(this.messageDispatcherProvider.get(), this.roomManagerProvider.get(), this.textAnswerManagerProvider.get(), this.playStatusHandlerProvider.get(), this.userInfoManagerProvider.get());
    }

    public static NpyPlaybackTextAnswerViewModel_Factory create(Provider<MessageDispatcher> provider, Provider<RoomManager> provider2, Provider<ITextAnswerManager> provider3, Provider<PlayStatusHandler> provider4, Provider<IUserInfoManager> provider5) {
        // All five providers go into the patch argument array. Without a supported patch, a new
        // factory is created on each call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{provider, provider2, provider3, provider4, provider5}, null, changeQuickRedirect, true, 12606);
        if (proxy.isSupported) {
            return (NpyPlaybackTextAnswerViewModel_Factory) proxy.result;
        }
        return new NpyPlaybackTextAnswerViewModel_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static NpyPlaybackTextAnswerViewModel newInstance(MessageDispatcher messageDispatcher, RoomManager roomManager, ITextAnswerManager iTextAnswerManager, PlayStatusHandler playStatusHandler, IUserInfoManager iUserInfoManager) {
        // The resolved dependencies are offered to a patch in the same order they would reach the
        // constructor.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcher, roomManager, iTextAnswerManager, playStatusHandler, iUserInfoManager}, null, changeQuickRedirect, true, 12607);
        if (proxy.isSupported) {
            return (NpyPlaybackTextAnswerViewModel) proxy.result;
        }
        // The argument order must match the NpyPlaybackTextAnswerViewModel constructor. The
        // play-status handler sits between the text-answer manager and the user-info manager.
        return new NpyPlaybackTextAnswerViewModel(messageDispatcher, roomManager, iTextAnswerManager, playStatusHandler, iUserInfoManager);
    }
}
