/*
 * Supplies PlaybackHandUpManagerImpl objects through the Dagger Factory interface from four
 * providers: message dispatcher, user-info manager, room manager and hand-up repository. create()
 * builds the factory around those providers, get() forwards to createInstance() to resolve them,
 * and the static newInstance() calls the constructor. Every one of these methods first hands its
 * inputs to the Robust PatchProxy and uses the patch result when isSupported is true. The shape
 * and order of calls match the live manager's factory; only the product type and the patch
 * constants differ.
 */
package com.edu.classroom.tools.handup.manager;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.tools.handup.repo.HandUpRepository;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackHandUpManagerImpl_Factory implements Factory {
  // Robust hotfix hook: when a patch supports a method, its result replaces the original body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Assigned once in the constructor; each createInstance() call asks the provider again, so every
   * new manager can receive a fresh or a shared dependency as that provider decides.
   */
  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<HandUpRepository> handUpRepositoryProvider;

  @Override
  public Object get() {
    return createInstance();
  }

  public PlaybackHandUpManagerImpl_Factory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<IUserInfoManager> userInfoManagerProvider, Provider<RoomManager> roomManagerProvider, Provider<HandUpRepository> handUpRepositoryProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.handUpRepositoryProvider = handUpRepositoryProvider;
  }

  public PlaybackHandUpManagerImpl createInstance() {
    // An instance-level proxy call: this factory is the target and no arguments are passed, so a
    // patch decides without seeing the dependencies.
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9557);
    // The four provider reads run only when no patch handles the call, left to right in
    // constructor order.
    return _tmp.isSupported ? (PlaybackHandUpManagerImpl) _tmp.result : newInstance(messageDispatcherProvider.get(), userInfoManagerProvider.get(), roomManagerProvider.get(), handUpRepositoryProvider.get());
  }

  /**
   * Static construction point for the factory; the providers are offered to the patch unresolved,
   * so no dependency is fetched here.
   */
  public static PlaybackHandUpManagerImpl_Factory create(Provider<MessageDispatcher> messageDispatcherProvider, Provider<IUserInfoManager> userInfoManagerProvider, Provider<RoomManager> roomManagerProvider, Provider<HandUpRepository> handUpRepositoryProvider) {
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[] { messageDispatcherProvider, userInfoManagerProvider, roomManagerProvider, handUpRepositoryProvider }, null, changeQuickRedirect, true, 9558);
    return _tmp.isSupported ? (PlaybackHandUpManagerImpl_Factory) _tmp.result : new PlaybackHandUpManagerImpl_Factory(messageDispatcherProvider, userInfoManagerProvider, roomManagerProvider, handUpRepositoryProvider);
  }

  public static PlaybackHandUpManagerImpl newInstance(MessageDispatcher paramMessageDispatcher, IUserInfoManager paramIUserInfoManager, RoomManager paramRoomManager, HandUpRepository paramHandUpRepository) {
    // Null target and a true static flag; the already-resolved dependencies are passed so a patch
    // can use them.
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[] { paramMessageDispatcher, paramIUserInfoManager, paramRoomManager, paramHandUpRepository }, null, changeQuickRedirect, true, 9559);
    // Without a patch, a new manager is built on every call; this method keeps no cache.
    return _tmp.isSupported ? (PlaybackHandUpManagerImpl) _tmp.result : new PlaybackHandUpManagerImpl(paramMessageDispatcher, paramIUserInfoManager, paramRoomManager, paramHandUpRepository);
  }
}
