/*
 * Sets UserInfoManager.userRepository by direct field assignment; injectMembers changes nothing,
 * so the factory calls injectUserRepository itself after construction.
 */
package com.edu.classroom.user;

import dagger.MembersInjector;

import com.edu.classroom.user.repo.UserRepository;

public final class UserInfoManager_MembersInjector implements MembersInjector<UserInfoManager> {
  @Override
  public void injectMembers(UserInfoManager instance) {
  }

  public static void injectUserRepository(UserInfoManager instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
