package com.edu.classroom.lynx.live;

import dagger.MembersInjector;

/**
 * Has no members. The room card manager of this view model is set through
 * LynxStudentBaseRoomViewModel_MembersInjector in the factory.
 */
public final class LynxStudentLiveViewModel_MembersInjector implements MembersInjector<LynxStudentLiveViewModel> {
  /** Nothing to inject: the room card manager is set by the factory. */
  @Override
  public void injectMembers(LynxStudentLiveViewModel instance) {
  }
}
