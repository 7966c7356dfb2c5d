/*
 * Assigns dependencies onto an AbsRoomManager's fields, with one static method per field:
 * repository, quality reporter, both listener sets and the statistics manager. The room-manager
 * factories below call these methods right after construction. The interface method injectMembers
 * leaves the instance unchanged.
 */
package com.edu.classroom.room;

import dagger.MembersInjector;

import com.edu.classroom.room.repo.RoomRepository;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.edu.classroom.room.statistics.RoomQualityReporter;

import java.util.Set;

public final class AbsRoomManager_MembersInjector implements MembersInjector<AbsRoomManager> {
  @Override
  public void injectMembers(AbsRoomManager instance) {
  }

  public static void injectRoomRepository(AbsRoomManager instance, RoomRepository roomRepository) {
    instance.repo = roomRepository;
  }

  public static void injectQualityReporter(AbsRoomManager instance,
      RoomQualityReporter qualityReporter) {
    instance.reporter = qualityReporter;
  }

  public static void injectLifecycleListeners(AbsRoomManager instance,
      Set<RoomLifecycleListener> lifecycleListeners) {
    // Stores the given set itself rather than a copy, so later changes to that set are seen
    // through the manager's field.
    instance.roomLifecycleListener = lifecycleListeners;
  }

  public static void injectPriorityListeners(AbsRoomManager instance,
      Set<RoomLifecyclePriorityListener> priorityListeners) {
    instance.roomLifecyclePriorityListener = priorityListeners;
  }

  public static void injectStatisticsManager(AbsRoomManager instance,
      IRoomEnvStatisticsManager statisticsManager) {
    instance.statisticsManager = statisticsManager;
  }
}
