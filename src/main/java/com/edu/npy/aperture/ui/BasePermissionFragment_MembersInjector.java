/*
 * Assigns a ClientType and an IUserInfoManager into a BasePermissionFragment. The constructor or
 * create stores two providers, and injectMembers pulls one value from each and hands it to the
 * matching static setter. The setters also work alone, so injectors for subclasses can fill these
 * two fields directly.
 */
package com.edu.npy.aperture.ui;

import dagger.MembersInjector;

import com.edu.classroom.user.api.IUserInfoManager;

import edu.drariza.common.ClientType;

import javax.inject.Provider;

public final class BasePermissionFragment_MembersInjector implements MembersInjector<BasePermissionFragment> {
  private final Provider<ClientType> clientTypeProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  public BasePermissionFragment_MembersInjector(Provider<ClientType> clientTypeProvider,
      Provider<IUserInfoManager> userInfoManagerProvider) {
    this.clientTypeProvider = clientTypeProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  public static MembersInjector<BasePermissionFragment> create(Provider<ClientType> clientTypeProvider,
      Provider<IUserInfoManager> userInfoManagerProvider) {
    return new BasePermissionFragment_MembersInjector(clientTypeProvider, userInfoManagerProvider);
  }

  @Override
  public void injectMembers(BasePermissionFragment instance) {
    // Client type is fetched and set before the user info manager; if a provider's get throws, the
    // later field stays unassigned.
    injectClientType(instance, clientTypeProvider.get());
    injectUserInfoManager(instance, userInfoManagerProvider.get());
  }

  public static void injectClientType(BasePermissionFragment instance,
      ClientType clientType) {
    instance.clientType = clientType;
  }

  public static void injectUserInfoManager(BasePermissionFragment instance,
      IUserInfoManager userInfoManager) {
    instance.userInfoManager = userInfoManager;
  }
}
