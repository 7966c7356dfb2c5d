/*
 * Creates LynxStudentPlaybackViewModel instances from eight providers. Seven values go to the
 * constructor, and the room card manager is set afterwards through the base view model's members
 * injector. create() only stores the providers, and every get() call reads each of them again to
 * build a new view model. newInstance() is the constructor-only path, which takes values instead
 * of providers.
 */
package com.edu.classroom.lynx.playback;

import dagger.internal.Factory;

import com.edu.classroom.IApertureController;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.card.api.IRoomCardManager;
import com.edu.classroom.lynx.base.LynxStudentBaseRoomViewModel_MembersInjector;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

/**
 * Declared with the raw Factory type, so get() returns Object; callers that need the exact type
 * can use createViewModel().
 */
public final class LynxStudentPlaybackViewModel_Factory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Provider<IApertureController> apertureController;
    private final Provider<IApertureProvider> apertureProvider;
    private final Provider<IAppLog> appLog;
    private final Provider<MessageDispatcher> messageDispatcher;
    /**
     * In the playback component this is the scoped RoomCardManagerImpl provider, so every view
     * model made there shares one card manager.
     */
    private final Provider<IRoomCardManager> roomCardManager;
    private final Provider<String> roomId;
    private final Provider<RoomManager> roomManager;
    private final Provider<SyncPlayerController> syncPlayerController;

    /**
     * Makes the Provider path return a fully built view model, with the card manager already set.
     */
    @Override // javax.inject.Provider
    public Object get() {
        return createViewModel();
    }

    /**
     * Stores the providers without calling them; nothing is resolved until createViewModel runs.
     */
    public LynxStudentPlaybackViewModel_Factory(Provider<RoomManager> roomManagerProvider, Provider<MessageDispatcher> messageDispatcherProvider, Provider<IAppLog> appLogProvider, Provider<SyncPlayerController> syncPlayerControllerProvider, Provider<String> roomIdProvider, Provider<IApertureController> apertureControllerProvider, Provider<IApertureProvider> apertureProviderProvider, Provider<IRoomCardManager> roomCardManagerProvider) {
        this.roomManager = roomManagerProvider;
        this.messageDispatcher = messageDispatcherProvider;
        this.appLog = appLogProvider;
        this.syncPlayerController = syncPlayerControllerProvider;
        this.roomId = roomIdProvider;
        this.apertureController = apertureControllerProvider;
        this.apertureProvider = apertureProviderProvider;
        this.roomCardManager = roomCardManagerProvider;
    }

    /**
     * Builds a new instance on each call and calls get() on all eight providers once. The card
     * manager is set after the constructor returns, so the constructor cannot rely on it.
     */
    public LynxStudentPlaybackViewModel createViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7221);
        if (result.isSupported) {
            return (LynxStudentPlaybackViewModel) result.result;
        }
        // All arguments are positional; roomId is the only String, taken from the component's
        // constant roomId provider.
        LynxStudentPlaybackViewModel instance = newInstance(this.roomManager.get(), this.messageDispatcher.get(), this.appLog.get(), this.syncPlayerController.get(), this.roomId.get(), this.apertureController.get(), this.apertureProvider.get());
        // This step is what separates this path from newInstance, which leaves the card manager
        // unset.
        LynxStudentBaseRoomViewModel_MembersInjector.injectRoomCardManager(instance, this.roomCardManager.get());
        return instance;
    }

    public static LynxStudentPlaybackViewModel_Factory create(Provider<RoomManager> roomManagerProvider, Provider<MessageDispatcher> messageDispatcherProvider, Provider<IAppLog> appLogProvider, Provider<SyncPlayerController> syncPlayerControllerProvider, Provider<String> roomIdProvider, Provider<IApertureController> apertureControllerProvider, Provider<IApertureProvider> apertureProviderProvider, Provider<IRoomCardManager> roomCardManagerProvider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManagerProvider, messageDispatcherProvider, appLogProvider, syncPlayerControllerProvider, roomIdProvider, apertureControllerProvider, apertureProviderProvider, roomCardManagerProvider}, null, changeQuickRedirect, true, 7222);
        if (result.isSupported) {
            return (LynxStudentPlaybackViewModel_Factory) result.result;
        }
        return new LynxStudentPlaybackViewModel_Factory(roomManagerProvider, messageDispatcherProvider, appLogProvider, syncPlayerControllerProvider, roomIdProvider, apertureControllerProvider, apertureProviderProvider, roomCardManagerProvider);
    }

    /**
     * Builds with the seven constructor values only; a view model made here alone has no room card
     * manager injected.
     */
    public static LynxStudentPlaybackViewModel newInstance(RoomManager roomManager, MessageDispatcher messageDispatcher, IAppLog appLog, SyncPlayerController syncPlayerController, String roomId, IApertureController apertureController, IApertureProvider apertureProvider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManager, messageDispatcher, appLog, syncPlayerController, roomId, apertureController, apertureProvider}, null, changeQuickRedirect, true, 7223);
        if (result.isSupported) {
            return (LynxStudentPlaybackViewModel) result.result;
        }
        return new LynxStudentPlaybackViewModel(roomManager, messageDispatcher, appLog, syncPlayerController, roomId, apertureController, apertureProvider);
    }
}
