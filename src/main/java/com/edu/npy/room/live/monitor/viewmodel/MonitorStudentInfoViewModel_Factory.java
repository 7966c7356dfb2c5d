/*
 * Supplies MonitorStudentInfoViewModel objects to Dagger by combining a RoomManager provider with
 * a MessageDispatcher provider. The static create() only stores the providers in a new factory.
 * get() resolves both providers on each call and forwards the values to newInstance, which invokes
 * the constructor. Each method starts with a PatchProxy check so a loaded Robust patch can return
 * its own result instead.
 */
package com.edu.npy.room.live.monitor.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class MonitorStudentInfoViewModel_Factory implements Factory<MonitorStudentInfoViewModel> {
  /**
   * Shared by all instances; PatchProxy.proxy receives it on each call to decide whether a patch
   * intercepts that method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  public MonitorStudentInfoViewModel_Factory(Provider<RoomManager> roomManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider) {
    this.roomManagerProvider = roomManagerProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
  }

  @Override
  public MonitorStudentInfoViewModel get() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15468);
    if (proxy.isSupported) {
      return (MonitorStudentInfoViewModel) proxy.result;
    }
    // No caching happens here; any reuse of a single view model depends on what calls get().
    return newInstance(roomManagerProvider.get(), messageDispatcherProvider.get());
  }

  public static MonitorStudentInfoViewModel_Factory create(Provider<RoomManager> roomManagerProvider, Provider<MessageDispatcher> messageDispatcherProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roomManagerProvider, messageDispatcherProvider}, null, changeQuickRedirect, true, 15469);
    if (proxy.isSupported) {
      return (MonitorStudentInfoViewModel_Factory) proxy.result;
    }
    return new MonitorStudentInfoViewModel_Factory(roomManagerProvider, messageDispatcherProvider);
  }

  /**
   * Static, so other code can build the view model directly from already resolved dependencies
   * without going through the providers.
   */
  public static MonitorStudentInfoViewModel newInstance(RoomManager roomManager, MessageDispatcher messageDispatcher) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roomManager, messageDispatcher}, null, changeQuickRedirect, true, 15470);
    if (proxy.isSupported) {
      return (MonitorStudentInfoViewModel) proxy.result;
    }
    return new MonitorStudentInfoViewModel(roomManager, messageDispatcher);
  }
}
