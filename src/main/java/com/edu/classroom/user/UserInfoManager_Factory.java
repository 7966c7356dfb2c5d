/*
 * Builds UserInfoManager objects for Dagger in two phases: the constructor gets a user id and a
 * MessageDispatcher, and the userRepository field is set afterwards through
 * UserInfoManager_MembersInjector. get() runs buildUserInfoManager, which reads every provider
 * again on each call, so whether collaborators are shared depends on how those providers are
 * bound. Every method first asks PatchProxy, and when the returned result is supported, it returns
 * that value and skips the normal path.
 */
package com.edu.classroom.user;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.user.repo.UserRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class UserInfoManager_Factory implements Factory {
  // Robust hot-fix hook; each method defers to a loaded patch first.
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<String> userIdProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserInfoManager_Factory(Provider<String> userIdProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.userIdProvider = userIdProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Factory is used as a raw type here, so get() returns Object and the caller must cast it to
   * UserInfoManager.
   */
  @Override
  public Object get() {
    return buildUserInfoManager();
  }

  public UserInfoManager buildUserInfoManager() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9676);
    if (result.isSupported) {
      return (UserInfoManager) result.result;
    }
    // The repository is assigned only after construction, so the UserInfoManager constructor must
    // not rely on userRepository being set.
    UserInfoManager instance = newInstance(userIdProvider.get(), messageDispatcherProvider.get());
    UserInfoManager_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  public static UserInfoManager_Factory create(Provider<String> userIdProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<UserRepository> userRepositoryProvider) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{userIdProvider, messageDispatcherProvider, userRepositoryProvider}, null,
        changeQuickRedirect, true, 9677);
    if (result.isSupported) {
      return (UserInfoManager_Factory) result.result;
    }
    return new UserInfoManager_Factory(userIdProvider, messageDispatcherProvider, userRepositoryProvider);
  }

  /**
   * A manager made directly through newInstance has no repository until injectUserRepository is
   * called on it.
   */
  public static UserInfoManager newInstance(String userId,
      MessageDispatcher messageDispatcher) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, messageDispatcher}, null,
        changeQuickRedirect, true, 9678);
    if (result.isSupported) {
      return (UserInfoManager) result.result;
    }
    return new UserInfoManager(userId, messageDispatcher);
  }
}
