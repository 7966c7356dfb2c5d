package com.edu.classroom.lynx.base;

import dagger.MembersInjector;

import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.room.RoomManager;

public final class LynxBaseStudentFragment_MembersInjector implements
    MembersInjector<LynxBaseStudentFragment> {
  /** The components set the fields through the static inject methods; this injector holds no provider of its own. */
  @Override
  public void injectMembers(LynxBaseStudentFragment instance) {
  }
  /**
   * These are plain field assignments with no checks; whatever is passed, including null, is
   * stored.
   */
  public static void injectAppLog(LynxBaseStudentFragment instance, IAppLog appLog) {
    instance.appLog = appLog;
  }

  public static void injectRoomManager(LynxBaseStudentFragment instance, RoomManager roomManager) {
    instance.roomManager = roomManager;
  }
}
