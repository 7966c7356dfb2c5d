package com.edu.classroom.quiz;

import c.b_2;

import com.edu.classroom.handler.PlayStatusHandler;

public final class PlaybackQuizManagerImpl_MembersInjector implements b_2<PlaybackQuizManagerImpl> {
  public static void injectPlayStatusHandler(PlaybackQuizManagerImpl instance,
      PlayStatusHandler playStatusHandler) {
    instance.playStatusHandler = playStatusHandler;
  }
}
