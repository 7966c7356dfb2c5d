/*
 * Dagger factory that builds MessageMonitorViewModel from a RoomManager and a MessageDispatcher
 * obtained through providers. get() pulls one of each from its providers and passes them to the
 * static newInstance, which calls the view-model constructor with the room manager first. create()
 * only wraps the two providers in a new factory. Each method first lets PatchProxy supply the
 * result instead when a patch reports the call supported.
 */
package com.edu.npy.room.live.monitor.messagemonitor.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class MessageMonitorViewModel_Factory implements Factory<MessageMonitorViewModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Provider<MessageDispatcher> messageDispatcherProvider;
    private final Provider<RoomManager> roomManagerProvider;

    /**
     * Parameter order is room manager then dispatcher, matching create, newInstance and the
     * view-model constructor, even though the fields are declared the other way round.
     */
    public MessageMonitorViewModel_Factory(Provider<RoomManager> roomManagerProvider, Provider<MessageDispatcher> messageDispatcherProvider) {
        this.roomManagerProvider = roomManagerProvider;
        this.messageDispatcherProvider = messageDispatcherProvider;
    }

    @Override
    public MessageMonitorViewModel get() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15381);
        if (proxyResult.isSupported) {
            return (MessageMonitorViewModel) proxyResult.result;
        }
        // Every get() builds a new view model and re-queries both providers, so any sharing of the
        // dependencies comes only from how those providers are scoped.
        return newInstance(this.roomManagerProvider.get(), this.messageDispatcherProvider.get());
    }

    public static MessageMonitorViewModel_Factory create(Provider<RoomManager> roomManagerProvider, Provider<MessageDispatcher> messageDispatcherProvider) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomManagerProvider, messageDispatcherProvider}, null, changeQuickRedirect, true, 15382);
        if (proxyResult.isSupported) {
            return (MessageMonitorViewModel_Factory) proxyResult.result;
        }
        MessageMonitorViewModel_Factory messageMonitorViewModel_Factory = new MessageMonitorViewModel_Factory(roomManagerProvider, messageDispatcherProvider);
        return messageMonitorViewModel_Factory;
    }

    /**
     * Takes both dependencies directly and does no provider lookups, so the caller decides which
     * instances the view model receives.
     */
    public static MessageMonitorViewModel newInstance(RoomManager roomManager, MessageDispatcher messageDispatcher) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomManager, messageDispatcher}, null, changeQuickRedirect, true, 15383);
        if (proxyResult.isSupported) {
            return (MessageMonitorViewModel) proxyResult.result;
        }
        MessageMonitorViewModel messageMonitorViewModel = new MessageMonitorViewModel(roomManager, messageDispatcher);
        return messageMonitorViewModel;
    }
}
