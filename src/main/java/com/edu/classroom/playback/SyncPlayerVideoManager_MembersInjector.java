package com.edu.classroom.playback;

import c.b_2;

public final class SyncPlayerVideoManager_MembersInjector implements b_2<SyncPlayerVideoManager> {
  /**
   * Takes a primitive, so a caller passing a Long must make sure it is non-null.
   */
  public static void injectLongValue(SyncPlayerVideoManager instance, long longValue) {
    instance.longValue = longValue;
  }
}
