/*
 * Sets the playStatusHandler field on a built PlaybackQuizManagerImpl; injectMembers is empty, so
 * the playback quiz factory calls injectPlayStatusHandler directly after the base fields are
 * injected.
 */
package com.edu.classroom.quiz;

import dagger.MembersInjector;

import com.edu.classroom.handler.PlayStatusHandler;

public final class PlaybackQuizManagerImpl_MembersInjector implements MembersInjector<PlaybackQuizManagerImpl> {
  @Override
  public void injectMembers(PlaybackQuizManagerImpl instance) {
  }

  public static void injectPlayStatusHandler(PlaybackQuizManagerImpl instance,
      PlayStatusHandler playStatusHandler) {
    instance.playStatusHandler = playStatusHandler;
  }
}
