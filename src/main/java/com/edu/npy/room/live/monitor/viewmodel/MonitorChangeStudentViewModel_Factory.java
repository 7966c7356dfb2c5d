/*
 * Builds MonitorChangeStudentViewModel instances for Dagger from a RoomManager provider and an
 * IValidStreamManager provider. create() wraps the two providers in a new factory. Each get()
 * pulls one value from each provider and passes both to newInstance, which calls the view model
 * constructor. Every method first offers the call to the Robust PatchProxy, and when a patch
 * reports the call as supported, its result is returned and the normal body is skipped.
 */
package com.edu.npy.room.live.monitor.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class MonitorChangeStudentViewModel_Factory implements Factory<MonitorChangeStudentViewModel> {
  /**
   * Static hook handed to every PatchProxy.proxy call in this class; being public and static, it
   * can be assigned from outside without a factory instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<IValidStreamManager> validStreamManagerProvider;

  public MonitorChangeStudentViewModel_Factory(Provider<RoomManager> roomManagerProvider,
      Provider<IValidStreamManager> validStreamManagerProvider) {
    this.roomManagerProvider = roomManagerProvider;
    this.validStreamManagerProvider = validStreamManagerProvider;
  }

  @Override
  public MonitorChangeStudentViewModel get() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15452);
    if (proxy.isSupported) {
      return (MonitorChangeStudentViewModel) proxy.result;
    }
    // Both providers are queried on each call, so unless a patch takes over newInstance, every
    // get() builds a separate view model from what the providers return at that moment.
    return newInstance(roomManagerProvider.get(), validStreamManagerProvider.get());
  }

  public static MonitorChangeStudentViewModel_Factory create(Provider<RoomManager> roomManagerProvider, Provider<IValidStreamManager> validStreamManagerProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roomManagerProvider, validStreamManagerProvider}, null, changeQuickRedirect, true, 15453);
    if (proxy.isSupported) {
      return (MonitorChangeStudentViewModel_Factory) proxy.result;
    }
    return new MonitorChangeStudentViewModel_Factory(roomManagerProvider, validStreamManagerProvider);
  }

  public static MonitorChangeStudentViewModel newInstance(RoomManager roomManager, IValidStreamManager validStreamManager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roomManager, validStreamManager}, null, changeQuickRedirect, true, 15454);
    if (proxy.isSupported) {
      return (MonitorChangeStudentViewModel) proxy.result;
    }
    // Argument order must match the constructor: room manager first, stream manager second.
    return new MonitorChangeStudentViewModel(roomManager, validStreamManager);
  }
}
