package com.edu.classroom.lynx.base;

import dagger.MembersInjector;

import com.edu.classroom.card.api.IRoomCardManager;

public final class LynxStudentBaseRoomViewModel_MembersInjector implements
    MembersInjector<LynxStudentBaseRoomViewModel> {
  /** The card manager is set by the view model factories through injectRoomCardManager; this injector holds no provider of its own. */
  @Override
  public void injectMembers(LynxStudentBaseRoomViewModel instance) {
  }
  public static void injectRoomCardManager(LynxStudentBaseRoomViewModel instance,
      IRoomCardManager roomCardManager) {
    // The injected manager is stored in the field named cardManager.
    instance.cardManager = roomCardManager;
  }
}
