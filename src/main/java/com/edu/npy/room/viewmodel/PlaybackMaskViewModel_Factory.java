/*
 * Builds PlaybackMaskViewModel instances for Dagger from five providers: message dispatcher, room
 * manager, sync player controller, app log and message manager. createFactory() stores the
 * providers in a new factory, and get() routes to provideViewModel(). That method resolves each
 * provider and forwards the values to createViewModel(), the one place the constructor is called.
 * Each method first consults the Robust PatchProxy and returns a patched result when one is
 * supported.
 */
package com.edu.npy.room.viewmodel;

import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageManager;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaybackMaskViewModel_Factory implements Factory {
  public static ChangeQuickRedirect quickRedirect;
  private final Provider<IAppLog> appLogProvider;
  private final Provider<MessageDispatcher> messageDispatcherProvider;
  private final Provider<MessageManager> messageManagerProvider;
  private final Provider<RoomManager> roomManagerProvider;
  private final Provider<SyncPlayerController> syncPlayerControllerProvider;

  @Override
  public Object get() {
    return provideViewModel();
  }

  /**
   * The parameter order here matches createFactory() and createViewModel(); the three lists must
   * stay aligned because each passes its arguments by position to the next.
   */
  public PlaybackMaskViewModel_Factory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<RoomManager> roomManagerProvider, Provider<SyncPlayerController> syncPlayerControllerProvider, Provider<IAppLog> appLogProvider, Provider<MessageManager> messageManagerProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.syncPlayerControllerProvider = syncPlayerControllerProvider;
    this.appLogProvider = appLogProvider;
    this.messageManagerProvider = messageManagerProvider;
  }

  public PlaybackMaskViewModel provideViewModel() {
    // An unsupported proxy result means no patch is active, so control continues to the normal
    // construction below.
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 16382);
    if (localPatchProxyResult.isSupported) {
      return (PlaybackMaskViewModel)localPatchProxyResult.result;
    }
    // The providers are resolved in parameter order on every call and nothing is cached in the
    // factory, so two get() calls share dependencies only when the bindings are scoped.
    return createViewModel(this.messageDispatcherProvider.get(), this.roomManagerProvider.get(), this.syncPlayerControllerProvider.get(), this.appLogProvider.get(), this.messageManagerProvider.get());
  }

  public static PlaybackMaskViewModel_Factory createFactory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<RoomManager> roomManagerProvider, Provider<SyncPlayerController> syncPlayerControllerProvider, Provider<IAppLog> appLogProvider, Provider<MessageManager> messageManagerProvider)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { messageDispatcherProvider, roomManagerProvider, syncPlayerControllerProvider, appLogProvider, messageManagerProvider }, null, quickRedirect, true, 16383);
    if (localPatchProxyResult.isSupported) {
      return (PlaybackMaskViewModel_Factory)localPatchProxyResult.result;
    }
    // Only wraps the providers; nothing is resolved until the first get().
    return new PlaybackMaskViewModel_Factory(messageDispatcherProvider, roomManagerProvider, syncPlayerControllerProvider, appLogProvider, messageManagerProvider);
  }

  public static PlaybackMaskViewModel createViewModel(MessageDispatcher messageDispatcher, RoomManager roomManager, SyncPlayerController syncPlayerController, IAppLog appLog, MessageManager messageManager)
  {
    // Boxes the five dependencies for the proxy in the same order as the parameters.
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { messageDispatcher, roomManager, syncPlayerController, appLog, messageManager }, null, quickRedirect, true, 16384);
    if (localPatchProxyResult.isSupported) {
      return (PlaybackMaskViewModel)localPatchProxyResult.result;
    }
    return new PlaybackMaskViewModel(messageDispatcher, roomManager, syncPlayerController, appLog, messageManager);
  }

}
