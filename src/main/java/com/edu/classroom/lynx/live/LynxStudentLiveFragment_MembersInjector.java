package com.edu.classroom.lynx.live;

import dagger.MembersInjector;

import com.edu.classroom.lynx.base.ViewModelFactory;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;

/**
 * Writes the fields directly, so viewModelFactory and roomEnvStatisticsManager must stay reachable
 * from this package. Neither setter checks its argument.
 */
public final class LynxStudentLiveFragment_MembersInjector implements MembersInjector<LynxStudentLiveFragment> {
    public static void injectViewModelFactory(LynxStudentLiveFragment instance, ViewModelFactory<LynxStudentLiveViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectRoomEnvStatisticsManager(LynxStudentLiveFragment instance, IRoomEnvStatisticsManager roomEnvStatisticsManager) {
        instance.roomEnvStatisticsManager = roomEnvStatisticsManager;
    }
}
