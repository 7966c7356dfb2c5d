/*
 * Writes LiveRoomRepository's statisticsManager field directly. injectMembers makes no
 * assignments, so the static injectEnvStatisticsManager is the only method in this class that
 * fills the field.
 */
package com.edu.classroom.room.repo;

import dagger.MembersInjector;

import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;

public final class LiveRoomRepository_MembersInjector implements
    MembersInjector<LiveRoomRepository> {
  @Override
  public void injectMembers(LiveRoomRepository instance) {
  }

  public static void injectEnvStatisticsManager(LiveRoomRepository instance,
      IRoomEnvStatisticsManager envStatisticsManager) {
    instance.statisticsManager = envStatisticsManager;
  }
}
