/*
 * Dagger members injector for AIRecordRoomRepository whose injectMembers makes no assignments to
 * the instance.
 */
package com.edu.classroom.room.repo;

import dagger.MembersInjector;

public final class AIRecordRoomRepository_MembersInjector implements
    MembersInjector<AIRecordRoomRepository> {
  @Override
  public void injectMembers(AIRecordRoomRepository instance) {
  }
}
