/*
 * Assigns the SyncPlayerController field of an already built PlaybackVideoController;
 * injectMembers does nothing, so callers must use injectController directly.
 */
package com.edu.classroom.playback;

import dagger.MembersInjector;

public final class PlaybackVideoController_MembersInjector implements MembersInjector<PlaybackVideoController> {
  @Override
  public void injectMembers(PlaybackVideoController instance) {
  }

  public static void injectController(PlaybackVideoController instance,
                                      SyncPlayerController controller) {
    instance.syncPlayerController = controller;
  }
}
