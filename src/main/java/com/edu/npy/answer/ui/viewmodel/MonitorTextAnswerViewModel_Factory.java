/*
 * Produces MonitorTextAnswerViewModel objects from four dependencies: a message dispatcher, a room
 * manager, a text-answer manager and a user-info manager. create or the constructor stores one
 * provider for each. get calls provideInstance, which resolves all four providers and forwards the
 * values to newInstance. create, provideInstance and newInstance each let Robust's PatchProxy
 * replace the call first, returning its result when isSupported is true.
 */
package com.edu.npy.answer.ui.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class MonitorTextAnswerViewModel_Factory implements Factory {
    /**
     * Shared by every PatchProxy call in this class, both the instance method and the static ones.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Provider<MessageDispatcher> messageDispatcherProvider;
    private final Provider<RoomManager> roomManagerProvider;
    private final Provider<ITextAnswerManager> textAnswerManagerProvider;
    private final Provider<IUserInfoManager> userInfoManagerProvider;

    @Override
    public Object get() {
        return provideInstance();
    }

    /**
     * Positional mapping: provider goes to messageDispatcherProvider, provider2 to
     * roomManagerProvider, provider3 to textAnswerManagerProvider and provider4 to
     * userInfoManagerProvider. create uses the same order.
     */
    public MonitorTextAnswerViewModel_Factory(Provider<MessageDispatcher> provider, Provider<RoomManager> provider2, Provider<ITextAnswerManager> provider3, Provider<IUserInfoManager> provider4) {
        this.messageDispatcherProvider = provider;
        this.roomManagerProvider = provider2;
        this.textAnswerManagerProvider = provider3;
        this.userInfoManagerProvider = provider4;
    }

    public MonitorTextAnswerViewModel provideInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12590);
        if (proxy.isSupported) {
            return (MonitorTextAnswerViewModel) proxy.result;
        }
        // The providers are asked in the constructor's parameter order. If one throws, the later
        // ones are not queried and no view model is built.
        return newInstance(this.messageDispatcherProvider.get(), this.roomManagerProvider.get(), this.textAnswerManagerProvider.get(), this.userInfoManagerProvider.get());
    }

    public static MonitorTextAnswerViewModel_Factory create(Provider<MessageDispatcher> provider, Provider<RoomManager> provider2, Provider<ITextAnswerManager> provider3, Provider<IUserInfoManager> provider4) {
        // The providers are handed to any patch as an array. Without a patch, each create call
        // returns a distinct factory, not a shared one.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{provider, provider2, provider3, provider4}, null, changeQuickRedirect, true, 12591);
        if (proxy.isSupported) {
            return (MonitorTextAnswerViewModel_Factory) proxy.result;
        }
        return new MonitorTextAnswerViewModel_Factory(provider, provider2, provider3, provider4);
    }

    public static MonitorTextAnswerViewModel newInstance(MessageDispatcher messageDispatcher, RoomManager roomManager, ITextAnswerManager iTextAnswerManager, IUserInfoManager iUserInfoManager) {
        // The array holds the four resolved dependencies in constructor order, so a patch sees
        // exactly what the constructor below would receive.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageDispatcher, roomManager, iTextAnswerManager, iUserInfoManager}, null, changeQuickRedirect, true, 12592);
        if (proxy.isSupported) {
            return (MonitorTextAnswerViewModel) proxy.result;
        }
        // The argument order here must follow the MonitorTextAnswerViewModel constructor:
        // dispatcher, room, text-answer manager, then user info.
        return new MonitorTextAnswerViewModel(messageDispatcher, roomManager, iTextAnswerManager, iUserInfoManager);
    }
}
