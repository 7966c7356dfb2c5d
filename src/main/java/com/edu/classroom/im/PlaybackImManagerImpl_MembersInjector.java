/*
 * Members injector for PlaybackImManagerImpl whose injectMembers leaves the instance unchanged.
 */
package com.edu.classroom.im;

import dagger.MembersInjector;

public final class PlaybackImManagerImpl_MembersInjector implements MembersInjector<PlaybackImManagerImpl> {
  @Override
  public void injectMembers(PlaybackImManagerImpl instance) {
  }

}
