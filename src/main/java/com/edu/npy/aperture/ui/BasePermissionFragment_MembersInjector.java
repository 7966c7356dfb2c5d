package com.edu.npy.aperture.ui;

import dagger.MembersInjector;

import com.edu.classroom.user.api.IUserInfoManager;

import edu.drariza.common.ClientType;

/**
 * Writes dependencies straight into BasePermissionFragment fields; nothing is checked, so a null
 * is stored as given.
 */
public final class BasePermissionFragment_MembersInjector implements MembersInjector<BasePermissionFragment> {
  public static void injectClientType(BasePermissionFragment instance,
      ClientType clientType) {
    instance.clientType = clientType;
  }

  public static void injectUserInfoManager(BasePermissionFragment instance,
      IUserInfoManager userInfoManager) {
    instance.userInfoManager = userInfoManager;
  }
}
