/*
 * Holds the single setter for PlaybackCoursewareManagerImpl's messageProvider field, which
 * PlaybackCoursewareManagerImpl_Factory calls after the base injections; injectMembers itself
 * assigns nothing.
 */
package com.edu.classroom.courseware;

import dagger.MembersInjector;

import com.edu.classroom.message.MessageProvider;

public final class PlaybackCoursewareManagerImpl_MembersInjector implements MembersInjector<PlaybackCoursewareManagerImpl> {
  @Override
  public void injectMembers(PlaybackCoursewareManagerImpl instance) {
  }

  public static void injectMessageProvider(PlaybackCoursewareManagerImpl instance,
      MessageProvider messageProvider) {
    instance.messageProvider = messageProvider;
  }
}
