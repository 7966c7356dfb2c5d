package com.edu.classroom.user;

import c.b_2;

import com.edu.classroom.user.repo.UserRepository;

public final class UserInfoManager_MembersInjector implements b_2<UserInfoManager> {
  /**
   * Writes the field directly, so it must stay non-private. A null repository is stored without a
   * check.
   */
  public static void injectUserRepository(UserInfoManager instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
