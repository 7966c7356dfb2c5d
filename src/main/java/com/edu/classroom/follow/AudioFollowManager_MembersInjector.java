/*
 * Writes AudioFollowManager's playStatusHandler field directly; injectMembers leaves the instance
 * unchanged, so the factory calls injectPlayStatusHandler itself.
 */
package com.edu.classroom.follow;

import dagger.MembersInjector;

import com.edu.classroom.handler.PlayStatusHandler;

public final class AudioFollowManager_MembersInjector implements MembersInjector<AudioFollowManager> {
  @Override
  public void injectMembers(AudioFollowManager instance) {
  }

  public static void injectPlayStatusHandler(AudioFollowManager instance,
      PlayStatusHandler playStatusHandler) {
    instance.playStatusHandler = playStatusHandler;
  }
}
