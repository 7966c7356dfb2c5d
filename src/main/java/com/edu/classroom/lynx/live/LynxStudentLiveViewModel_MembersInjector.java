package com.edu.classroom.lynx.live;

import dagger.MembersInjector;

/**
 * Has no members. The room card manager of this view model is set through
 * LynxStudentBaseRoomViewModel_MembersInjector in the factory.
 */
public final class LynxStudentLiveViewModel_MembersInjector implements MembersInjector<LynxStudentLiveViewModel> {
}
