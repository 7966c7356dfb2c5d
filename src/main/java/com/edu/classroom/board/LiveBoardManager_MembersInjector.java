/*
 * MembersInjector for LiveBoardManager whose injectMembers leaves the instance unchanged.
 */
package com.edu.classroom.board;

import dagger.MembersInjector;

public final class LiveBoardManager_MembersInjector implements MembersInjector<LiveBoardManager> {
  @Override
  public void injectMembers(LiveBoardManager instance) {
  }
}
