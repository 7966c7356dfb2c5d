/*
 * Writes the ISyncPlayStatusManager dependency straight into the syncPlayStatusManager field of a
 * PlaybackMessageManager. injectMembers does nothing, so only the static
 * injectSyncPlayStatusManager sets the field.
 */
package com.edu.classroom.message;

import dagger.MembersInjector;

import com.edu.classroom.playback.ISyncPlayStatusManager;

public final class PlaybackMessageManager_MembersInjector implements MembersInjector<PlaybackMessageManager> {
  @Override
  public void injectMembers(PlaybackMessageManager instance) {
  }

  public PlaybackMessageManager_MembersInjector() {
  }

  public static void injectSyncPlayStatusManager(PlaybackMessageManager instance,
      ISyncPlayStatusManager syncPlayStatusManager) {
    instance.syncPlayStatusManager = syncPlayStatusManager;
  }
}
