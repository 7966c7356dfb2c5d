/*
 * Builds CqcInfoViewModel objects from three providers. get and provideInstance pull one value
 * from each provider per call and pass them to newInstance, so every call yields a new view model
 * with freshly requested dependencies. create and newInstance are static entry points for callers
 * that already hold providers or finished instances. Each of those methods first consults
 * PatchProxy.proxy and returns its result when isSupported is set, skipping the normal body.
 */
package com.edu.npy.cqc.ui.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.cqc.ui.manager.CqcManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class CqcInfoViewModel_Factory implements Factory {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object get() {
        return provideInstance();
    }

    private final Provider<MessageDispatcher> messageDispatcherProvider;

    private final Provider<RoomManager> roomManagerProvider;

    private final Provider<CqcManager> cqcManagerProvider;

    public CqcInfoViewModel_Factory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<RoomManager> roomManagerProvider, Provider<CqcManager> cqcManagerProvider) {
        this.messageDispatcherProvider = messageDispatcherProvider;
        this.roomManagerProvider = roomManagerProvider;
        this.cqcManagerProvider = cqcManagerProvider;
    }

    /**
     * Providers are queried in a fixed order: the MessageDispatcher provider, then the RoomManager
     * provider, then the CqcManager provider. A failing provider stops the build before any view
     * model exists.
     */
    public CqcInfoViewModel provideInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13344);
        if (patchProxyResult.isSupported) {
            return (CqcInfoViewModel) patchProxyResult.result;
        }
        return newInstance(messageDispatcherProvider.get(), roomManagerProvider.get(), cqcManagerProvider.get());
    }

    public static CqcInfoViewModel_Factory create(Provider<MessageDispatcher> messageDispatcherProvider, Provider<RoomManager> roomManagerProvider, Provider<CqcManager> cqcManagerProvider) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{messageDispatcherProvider, roomManagerProvider, cqcManagerProvider}, null, changeQuickRedirect, true, 13345);
        if (patchProxyResult.isSupported) {
            return (CqcInfoViewModel_Factory) patchProxyResult.result;
        }
        return new CqcInfoViewModel_Factory(messageDispatcherProvider, roomManagerProvider, cqcManagerProvider);
    }

    /**
     * Static, so a view model can be built from ready instances without a factory object. The
     * three arguments reach the constructor in the same order they are received.
     */
    public static CqcInfoViewModel newInstance(MessageDispatcher messageDispatcher, RoomManager roomManager, CqcManager cqcManager) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{messageDispatcher, roomManager, cqcManager}, null, changeQuickRedirect, true, 13346);
        if (patchProxyResult.isSupported) {
            return (CqcInfoViewModel) patchProxyResult.result;
        }
        return new CqcInfoViewModel(messageDispatcher, roomManager, cqcManager);
    }
}
