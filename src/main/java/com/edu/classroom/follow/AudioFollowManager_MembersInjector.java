package com.edu.classroom.follow;

import c.b_2;

import com.edu.classroom.handler.PlayStatusHandler;

public final class AudioFollowManager_MembersInjector implements b_2<AudioFollowManager> {
  /**
   * Writes the field directly, so playStatusHandler must stay visible from this package. A null
   * handler is stored as is.
   */
  public static void injectPlayStatusHandler(AudioFollowManager instance,
      PlayStatusHandler playStatusHandler) {
    instance.playStatusHandler = playStatusHandler;
  }
}
