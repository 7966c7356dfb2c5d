package com.edu.classroom.lynx.live;

import c.b_2;

/**
 * Has no members. The room card manager of this view model is set through
 * LynxStudentBaseRoomViewModel_MembersInjector in the factory.
 */
public final class LynxStudentLiveViewModel_MembersInjector implements b_2<LynxStudentLiveViewModel> {
}
