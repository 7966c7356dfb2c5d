/*
 * Fills the logging and manager fields of a BaseStudentFragment from providers passed to the
 * constructor. injectMembers takes one value from each provider per call, in the order app log,
 * room manager, board manager, courseware manager. It passes each value to a static setter that
 * assigns the fragment's field directly, and those setters can also be called alone to set one
 * field.
 */
package com.edu.npy.room.base;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.board.BoardManager;
import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.room.RoomManager;

/**
 * There is no static create method here, so instances come only from the public constructor.
 */
public final class BaseStudentFragment_MembersInjector implements MembersInjector<BaseStudentFragment> {
    private final Provider<IAppLog> appLogProvider;
    private final Provider<RoomManager> roomManagerProvider;
    private final Provider<BoardManager> boardManagerProvider;
    private final Provider<CoursewareManager> coursewareManagerProvider;

    public BaseStudentFragment_MembersInjector(Provider<IAppLog> appLogProvider,
            Provider<RoomManager> roomManagerProvider, Provider<BoardManager> boardManagerProvider,
            Provider<CoursewareManager> coursewareManagerProvider) {
        this.appLogProvider = appLogProvider;
        this.roomManagerProvider = roomManagerProvider;
        this.boardManagerProvider = boardManagerProvider;
        this.coursewareManagerProvider = coursewareManagerProvider;
    }

    @Override
    public void injectMembers(BaseStudentFragment instance) {
        injectAppLog(instance, appLogProvider.get());
        injectRoomManager(instance, roomManagerProvider.get());
        injectBoardManager(instance, boardManagerProvider.get());
        injectCoursewareManager(instance, coursewareManagerProvider.get());
    }

    public static void injectAppLog(BaseStudentFragment instance, IAppLog appLog) {
        instance.appLog = appLog;
    }

    public static void injectRoomManager(BaseStudentFragment instance, RoomManager roomManager) {
        instance.roomManager = roomManager;
    }

    public static void injectBoardManager(BaseStudentFragment instance, BoardManager boardManager) {
        instance.boardManager = boardManager;
    }

    public static void injectCoursewareManager(BaseStudentFragment instance,
                                               CoursewareManager coursewareManager) {
        instance.coursewareManager = coursewareManager;
    }
}
