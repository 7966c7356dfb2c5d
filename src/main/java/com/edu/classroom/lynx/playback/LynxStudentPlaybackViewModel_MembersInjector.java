package com.edu.classroom.lynx.playback;

import dagger.MembersInjector;

/**
 * Declares no inject methods. The only injected view model member is set through
 * LynxStudentBaseRoomViewModel_MembersInjector.
 */
public final class LynxStudentPlaybackViewModel_MembersInjector implements MembersInjector<LynxStudentPlaybackViewModel> {
  /** Nothing to inject: the room card manager is set by the factory. */
  @Override
  public void injectMembers(LynxStudentPlaybackViewModel instance) {
  }
}
