/*
 * Member injector for PlaybackRoomManager; its injectMembers makes no change to the instance.
 */
package com.edu.classroom.room;

import dagger.MembersInjector;

public final class PlaybackRoomManager_MembersInjector implements MembersInjector<PlaybackRoomManager> {
  @Override
  public void injectMembers(PlaybackRoomManager instance) {
  }

}
