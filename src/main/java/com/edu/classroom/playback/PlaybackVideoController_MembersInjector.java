package com.edu.classroom.playback;

import c.b_2;

public final class PlaybackVideoController_MembersInjector implements b_2<PlaybackVideoController> {
  /**
   * Writes the field directly, so it must stay non-final and visible within this package.
   */
  public static void injectController(PlaybackVideoController instance,
                                      SyncPlayerController controller) {
    instance.syncPlayerController = controller;
  }
}
