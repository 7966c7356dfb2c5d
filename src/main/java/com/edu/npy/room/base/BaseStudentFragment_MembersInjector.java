package com.edu.npy.room.base;

import dagger.MembersInjector;

import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.board.BoardManager;
import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.room.RoomManager;

/**
 * Writes the four fields directly, so they must stay non-private. Null values are stored as given.
 */
public final class BaseStudentFragment_MembersInjector implements MembersInjector<BaseStudentFragment> {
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
