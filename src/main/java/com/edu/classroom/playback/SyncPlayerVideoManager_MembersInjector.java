/*
 * Sets baseTimestamp on a built SyncPlayerVideoManager; injectMembers does nothing, so the factory
 * calls injectLongValue itself.
 */
package com.edu.classroom.playback;

import dagger.MembersInjector;

public final class SyncPlayerVideoManager_MembersInjector implements MembersInjector<SyncPlayerVideoManager> {
  @Override
  public void injectMembers(SyncPlayerVideoManager instance) {
  }

  public static void injectLongValue(SyncPlayerVideoManager instance, long longValue) {
    instance.baseTimestamp = longValue;
  }
}
