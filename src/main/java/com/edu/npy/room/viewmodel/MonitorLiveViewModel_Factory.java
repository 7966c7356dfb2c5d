/*
 * Builds MonitorLiveViewModel instances for Dagger from seven injected providers. createFactory()
 * wraps the providers in a factory, and each get() goes through provideViewModel(). That method
 * resolves all seven providers and passes the values to the static createViewModel(), which
 * constructs the view model. Every method first asks the Robust PatchProxy whether a patch
 * replaces its body, and returns that result instead if so.
 */
package com.edu.npy.room.viewmodel;

import com.edu.classroom.IApertureController;
import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.card.api.IRoomCardManager;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.tools.stopwatch.IStopwatchManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MonitorLiveViewModel_Factory implements Factory {
  public static ChangeQuickRedirect quickRedirect;
  private final Provider<IAppLog> appLogProvider;
  private final Provider<IApertureController> apertureControllerProvider;
  private final Provider<MessageDispatcher> messageDispatcherProvider;
  private final Provider<IRoomCardManager> roomCardManagerProvider;
  private final Provider<RoomManager> roomManagerProvider;
  /**
   * Supplies the single String argument, which is passed unchanged as the third constructor
   * argument.
   */
  private final Provider<String> stringProvider;
  private final Provider<IStopwatchManager> stopwatchManagerProvider;

  @Override
  public Object get() {
    return provideViewModel();
  }

  /**
   * The providers are only stored here; none is resolved until provideViewModel() runs.
   */
  public MonitorLiveViewModel_Factory(Provider<RoomManager> roomManagerProvider, Provider<IAppLog> appLogProvider, Provider<String> stringProvider, Provider<MessageDispatcher> messageDispatcherProvider, Provider<IRoomCardManager> iRoomCardManagerProvider, Provider<IApertureController> iApertureControllerProvider, Provider<IStopwatchManager> iStopwatchManagerProvider) {
    this.roomManagerProvider = roomManagerProvider;
    this.appLogProvider = appLogProvider;
    this.stringProvider = stringProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.roomCardManagerProvider = iRoomCardManagerProvider;
    this.apertureControllerProvider = iApertureControllerProvider;
    this.stopwatchManagerProvider = iStopwatchManagerProvider;
  }

  public MonitorLiveViewModel provideViewModel() {
    // The argument array is empty because this instance method takes no parameters; a supported
    // result skips all provider lookups.
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 16363);
    if (localPatchProxyResult.isSupported) {
      return (MonitorLiveViewModel)localPatchProxyResult.result;
    }
    // Each provider's get() is called once per view model, so unscoped bindings give every view
    // model new dependencies while scoped ones are shared.
    return createViewModel(this.roomManagerProvider.get(), this.appLogProvider.get(), this.stringProvider.get(), this.messageDispatcherProvider.get(), this.roomCardManagerProvider.get(), this.apertureControllerProvider.get(), this.stopwatchManagerProvider.get());
  }

  public static MonitorLiveViewModel_Factory createFactory(Provider<RoomManager> roomManagerProvider, Provider<IAppLog> appLogProvider, Provider<String> stringProvider, Provider<MessageDispatcher> messageDispatcherProvider, Provider<IRoomCardManager> iRoomCardManagerProvider, Provider<IApertureController> iApertureControllerProvider, Provider<IStopwatchManager> iStopwatchManagerProvider)
  {
    // Static methods pass null as the receiver and true as the static flag, and box their
    // arguments in parameter order.
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { roomManagerProvider, appLogProvider, stringProvider, messageDispatcherProvider, iRoomCardManagerProvider, iApertureControllerProvider, iStopwatchManagerProvider }, null, quickRedirect, true, 16364);
    if (localPatchProxyResult.isSupported) {
      return (MonitorLiveViewModel_Factory)localPatchProxyResult.result;
    }
    return new MonitorLiveViewModel_Factory(roomManagerProvider, appLogProvider, stringProvider, messageDispatcherProvider, iRoomCardManagerProvider, iApertureControllerProvider, iStopwatchManagerProvider);
  }

  /**
   * Can be called directly with values that are already resolved, skipping the providers; it runs
   * its own patch check, so a patch can replace construction whether or not a factory is used.
   */
  public static MonitorLiveViewModel createViewModel(RoomManager roomManager, IAppLog appLog, String string, MessageDispatcher messageDispatcher, IRoomCardManager iRoomCardManager, IApertureController iApertureController, IStopwatchManager iStopwatchManager)
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { roomManager, appLog, string, messageDispatcher, iRoomCardManager, iApertureController, iStopwatchManager }, null, quickRedirect, true, 16365);
    if (localPatchProxyResult.isSupported) {
      return (MonitorLiveViewModel)localPatchProxyResult.result;
    }
    return new MonitorLiveViewModel(roomManager, appLog, string, messageDispatcher, iRoomCardManager, iApertureController, iStopwatchManager);
  }

}
