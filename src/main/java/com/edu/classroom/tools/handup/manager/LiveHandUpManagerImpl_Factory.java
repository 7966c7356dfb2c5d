/*
 * Supplies LiveHandUpManagerImpl objects through the Dagger Factory interface from the same four
 * dependencies as the other hand-up managers: dispatcher, user info, room and repository. The
 * static create() wraps four providers in a new factory, and get() on that factory produces a
 * manager by way of createInstance() and newInstance(). Each of these three methods first passes
 * its arguments to the Robust PatchProxy and falls back to its own body only when no patch
 * supports the call. The providers are set once in the constructor and are read again on each
 * createInstance() call.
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

public final class LiveHandUpManagerImpl_Factory implements Factory {
  // Robust hotfix hook: when a patch supports a method, its result replaces the original body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Final and set only in the constructor, so every manager this factory builds draws on the same
   * four providers.
   */
  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<HandUpRepository> handUpRepositoryProvider;

  @Override
  public Object get() {
    return createInstance();
  }

  public LiveHandUpManagerImpl_Factory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<IUserInfoManager> userInfoManagerProvider, Provider<RoomManager> roomManagerProvider, Provider<HandUpRepository> handUpRepositoryProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.handUpRepositoryProvider = handUpRepositoryProvider;
  }

  public LiveHandUpManagerImpl createInstance() {
    // The factory is the patch target with no arguments, so a patch here can replace the whole
    // build, provider reads included.
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9554);
    // Provider reads happen only on the unpatched path, one per dependency, in the constructor's
    // order.
    return _tmp.isSupported ? (LiveHandUpManagerImpl) _tmp.result : newInstance(messageDispatcherProvider.get(), userInfoManagerProvider.get(), roomManagerProvider.get(), handUpRepositoryProvider.get());
  }

  /**
   * The entry point for wiring this factory: the providers go to the patch first, and a supported
   * patch may return a different factory object.
   */
  public static LiveHandUpManagerImpl_Factory create(Provider<MessageDispatcher> messageDispatcherProvider, Provider<IUserInfoManager> userInfoManagerProvider, Provider<RoomManager> roomManagerProvider, Provider<HandUpRepository> handUpRepositoryProvider) {
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[] { messageDispatcherProvider, userInfoManagerProvider, roomManagerProvider, handUpRepositoryProvider }, null, changeQuickRedirect, true, 9555);
    return _tmp.isSupported ? (LiveHandUpManagerImpl_Factory) _tmp.result : new LiveHandUpManagerImpl_Factory(messageDispatcherProvider, userInfoManagerProvider, roomManagerProvider, handUpRepositoryProvider);
  }

  public static LiveHandUpManagerImpl newInstance(MessageDispatcher paramMessageDispatcher, IUserInfoManager paramIUserInfoManager, RoomManager paramRoomManager, HandUpRepository paramHandUpRepository) {
    // A static call with a null target; the resolved dependencies, not their providers, are
    // offered to the patch.
    PatchProxyResult _tmp = PatchProxy.proxy(new Object[] { paramMessageDispatcher, paramIUserInfoManager, paramRoomManager, paramHandUpRepository }, null, changeQuickRedirect, true, 9556);
    // The plain path calls the constructor directly, so callers that already hold the four
    // dependencies can skip the providers entirely.
    return _tmp.isSupported ? (LiveHandUpManagerImpl) _tmp.result : new LiveHandUpManagerImpl(paramMessageDispatcher, paramIUserInfoManager, paramRoomManager, paramHandUpRepository);
  }
}
