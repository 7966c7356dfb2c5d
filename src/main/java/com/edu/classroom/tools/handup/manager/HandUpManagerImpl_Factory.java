/*
 * Supplies HandUpManagerImpl objects through the Dagger Factory interface, built from four
 * providers: a message dispatcher, a user-info manager, a room manager and a hand-up repository.
 * get() hands off to createInstance(), which first offers the call to the Robust PatchProxy and
 * otherwise reads one value from each provider. Those values go to the static newInstance(), which
 * offers them to PatchProxy again before calling the constructor, so a patch can take over either
 * step on its own.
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

public final class HandUpManagerImpl_Factory implements Factory {
  // Robust hotfix hook: when a patch supports a method, its result replaces the original body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Held as providers, not values, so each dependency is fetched only when a manager is built;
   * whether it is shared between managers depends on the provider.
   */
  private Provider<MessageDispatcher> messageDispatcherProvider;

  private Provider<IUserInfoManager> userInfoManagerProvider;

  private Provider<RoomManager> roomManagerProvider;

  private Provider<HandUpRepository> handUpRepositoryProvider;

  public HandUpManagerImpl_Factory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<IUserInfoManager> userInfoManagerProvider, Provider<RoomManager> roomManagerProvider, Provider<HandUpRepository> handUpRepositoryProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.handUpRepositoryProvider = handUpRepositoryProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public HandUpManagerImpl createInstance() {
    // An instance method, so the factory itself is the patch target and the static flag is false;
    // the empty array forwards no arguments.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9551);
    // A patched result skips every provider call; otherwise the providers are read in
    // constructor-parameter order.
    return proxy.isSupported ? (HandUpManagerImpl) proxy.result : newInstance(messageDispatcherProvider.get(), userInfoManagerProvider.get(), roomManagerProvider.get(), handUpRepositoryProvider.get());
  }

  public static HandUpManagerImpl newInstance(MessageDispatcher paramMessageDispatcher, IUserInfoManager paramIUserInfoManager, RoomManager paramRoomManager, HandUpRepository paramHandUpRepository) {
    // As a static method it passes a null target and a true flag, and hands all four dependencies
    // to the patch so it can build or swap the manager from them.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { paramMessageDispatcher, paramIUserInfoManager, paramRoomManager, paramHandUpRepository }, null, changeQuickRedirect, true, 9553);
    return proxy.isSupported ? (HandUpManagerImpl) proxy.result : new HandUpManagerImpl(paramMessageDispatcher, paramIUserInfoManager, paramRoomManager, paramHandUpRepository);
  }
}
