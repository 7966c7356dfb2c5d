package com.edu.classroom.lynx.base;

import dagger.MembersInjector;

import com.edu.classroom.card.api.IRoomCardManager;

public final class LynxStudentBaseRoomViewModel_MembersInjector implements
    MembersInjector<LynxStudentBaseRoomViewModel> {
  public static void injectRoomCardManager(LynxStudentBaseRoomViewModel instance,
      IRoomCardManager roomCardManager) {
    // The injected manager is stored in the field named cardManager.
    instance.cardManager = roomCardManager;
  }
}
