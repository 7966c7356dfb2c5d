/*
 * MembersInjector for PlaybackBoardManager; its injectMembers assigns nothing to the instance.
 */
package com.edu.classroom.board;

import dagger.MembersInjector;

public final class PlaybackBoardManager_MembersInjector implements MembersInjector<PlaybackBoardManager> {
  @Override
  public void injectMembers(PlaybackBoardManager instance) {
  }
}
