/*
 * Builds BaseTextAnswerViewModel objects from three injected dependencies: a message dispatcher, a
 * room manager and a text-answer manager. The constructor stores one provider for each. get calls
 * provideInstance, which resolves the providers and passes the values to newInstance. Both
 * provideInstance and newInstance first let Robust's PatchProxy take over the call when it reports
 * a supported patch.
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

public final class BaseTextAnswerViewModel_Factory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unlike the sibling factories, these fields are not final, but the constructor is the only
     * code shown that assigns them.
     */
    private Provider<MessageDispatcher> messageDispatcherProvider;
    private Provider<RoomManager> roomManagerProvider;
    private Provider<ITextAnswerManager> textAnswerManagerProvider;

    public BaseTextAnswerViewModel_Factory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<RoomManager> roomManagerProvider, Provider<ITextAnswerManager> textAnswerManagerProvider) {
        this.messageDispatcherProvider = messageDispatcherProvider;
        this.roomManagerProvider = roomManagerProvider;
        this.textAnswerManagerProvider = textAnswerManagerProvider;
    }

    @Override
    public Object get() {
        return provideInstance();
    }

    public BaseTextAnswerViewModel provideInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12566);
        if (proxy.isSupported) {
            return (BaseTextAnswerViewModel) proxy.result;
        }
        // The providers are read in argument order on every call, dispatcher first and text-answer
        // manager last. Each call therefore yields a separate view model built from whatever the
        // providers return then.
        return newInstance(this.messageDispatcherProvider.get(), this.roomManagerProvider.get(), this.textAnswerManagerProvider.get());
    }

    public static BaseTextAnswerViewModel newInstance(MessageDispatcher messageDispatcher, RoomManager roomManager, ITextAnswerManager iTextAnswerManager) {
        // The three dependencies are packed into the array so a patched implementation receives
        // the same arguments the constructor would.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcher, roomManager, iTextAnswerManager}, null, changeQuickRedirect, true, 12568);
        if (proxy.isSupported) {
            return (BaseTextAnswerViewModel) proxy.result;
        }
        // Reached only when no patch is supported. The argument order must match the
        // BaseTextAnswerViewModel constructor.
        return new BaseTextAnswerViewModel(messageDispatcher, roomManager, iTextAnswerManager);
    }
}
