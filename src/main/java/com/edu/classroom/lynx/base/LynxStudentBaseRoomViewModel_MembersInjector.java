package com.edu.classroom.lynx.base;

import c.b_2;

import com.edu.classroom.card.api.IRoomCardManager;

public final class LynxStudentBaseRoomViewModel_MembersInjector implements
    b_2<LynxStudentBaseRoomViewModel> {
  public static void injectRoomCardManager(LynxStudentBaseRoomViewModel instance,
      IRoomCardManager roomCardManager) {
    // The injected manager is stored in the field named cardManager.
    instance.cardManager = roomCardManager;
  }
}
