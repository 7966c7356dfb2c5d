/*
 * Builds NpyTextAnswerViewModel objects from three dependencies: a message dispatcher, a room
 * manager and a text-answer manager. create or the constructor keeps one provider for each. get
 * calls provideInstance, which resolves the providers and passes their values to newInstance.
 * create, provideInstance and newInstance each first offer the call to Robust's PatchProxy,
 * returning the patched result when isSupported is set.
 */
package com.edu.npy.answer.ui.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class NpyTextAnswerViewModel_Factory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Provider<MessageDispatcher> messageDispatcherProvider;
    private final Provider<RoomManager> roomManagerProvider;
    private final Provider<ITextAnswerManager> textAnswerManagerProvider;

    @Override
    public Object get() {
        return provideInstance();
    }

    /**
     * Positional mapping: provider is the dispatcher, provider2 the room manager and provider3 the
     * text-answer manager. create relies on this same order.
     */
    public NpyTextAnswerViewModel_Factory(Provider<MessageDispatcher> provider, Provider<RoomManager> provider2, Provider<ITextAnswerManager> provider3) {
        this.messageDispatcherProvider = provider;
        this.roomManagerProvider = provider2;
        this.textAnswerManagerProvider = provider3;
    }

    public NpyTextAnswerViewModel provideInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12621);
        if (proxy.isSupported) {
            return (NpyTextAnswerViewModel) proxy.result;
        }
        // All three providers are queried on every call, in constructor order. A throw from an
        // earlier provider stops the later ones from being asked.
        return newInstance(this.messageDispatcherProvider.get(), this.roomManagerProvider.get(), this.textAnswerManagerProvider.get());
    }

    public static NpyTextAnswerViewModel_Factory create(Provider<MessageDispatcher> provider, Provider<RoomManager> provider2, Provider<ITextAnswerManager> provider3) {
        // Without a supported patch, each create call returns a separate factory holding the given
        // providers.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{provider, provider2, provider3}, null, changeQuickRedirect, true, 12622);
        if (proxy.isSupported) {
            return (NpyTextAnswerViewModel_Factory) proxy.result;
        }
        return new NpyTextAnswerViewModel_Factory(provider, provider2, provider3);
    }

    public static NpyTextAnswerViewModel newInstance(MessageDispatcher messageDispatcher, RoomManager roomManager, ITextAnswerManager iTextAnswerManager) {
        // The resolved dependencies are passed to a patch in the same order the constructor takes
        // them.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcher, roomManager, iTextAnswerManager}, null, changeQuickRedirect, true, 12623);
        if (proxy.isSupported) {
            return (NpyTextAnswerViewModel) proxy.result;
        }
        // Reached only when no patch handles the call. The arguments must follow the
        // NpyTextAnswerViewModel constructor's order.
        return new NpyTextAnswerViewModel(messageDispatcher, roomManager, iTextAnswerManager);
    }
}
