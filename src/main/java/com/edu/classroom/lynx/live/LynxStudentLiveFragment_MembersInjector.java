package com.edu.classroom.lynx.live;

import dagger.MembersInjector;

import com.edu.classroom.lynx.base.ViewModelFactory;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;

/**
 * Writes the fields directly, so viewModelFactory and roomEnvStatisticsManager must stay reachable
 * from this package. Neither setter checks its argument.
 */
public final class LynxStudentLiveFragment_MembersInjector implements MembersInjector<LynxStudentLiveFragment> {
  /** The component sets the fields through the static inject methods; this injector holds no provider of its own. */
  @Override
  public void injectMembers(LynxStudentLiveFragment instance) {
  }
    public static void injectViewModelFactory(LynxStudentLiveFragment instance, ViewModelFactory<LynxStudentLiveViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectRoomEnvStatisticsManager(LynxStudentLiveFragment instance, IRoomEnvStatisticsManager roomEnvStatisticsManager) {
        instance.roomEnvStatisticsManager = roomEnvStatisticsManager;
    }
}
