/*
 * LiveQuizManagerImpl has no fields of its own to set here; injectMembers is empty.
 */
package com.edu.classroom.quiz;

import dagger.MembersInjector;

public final class LiveQuizManagerImpl_MembersInjector implements MembersInjector<LiveQuizManagerImpl> {
  @Override
  public void injectMembers(LiveQuizManagerImpl instance) {
  }
}
