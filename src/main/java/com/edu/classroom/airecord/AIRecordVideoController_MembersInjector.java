/*
 * Sets the player controller on AIRecordVideoController by writing the field directly.
 * injectMembers does nothing, so only the static injectPlayerController call fills the field.
 */
package com.edu.classroom.airecord;

import dagger.MembersInjector;

import com.edu.classroom.playback.SyncPlayerController;

public final class AIRecordVideoController_MembersInjector implements MembersInjector<AIRecordVideoController> {
  @Override
  public void injectMembers(AIRecordVideoController instance) {
  }

  public static void injectPlayerController(
      AIRecordVideoController instance, SyncPlayerController playerController) {
    instance.syncVideoManager = playerController;
  }
}
