/*
 * Member injector for LiveRoomManager; its injectMembers leaves the instance unchanged.
 */
package com.edu.classroom.room;

import dagger.MembersInjector;

public final class LiveRoomManager_MembersInjector implements MembersInjector<LiveRoomManager> {
  @Override
  public void injectMembers(LiveRoomManager instance) {
  }

}
